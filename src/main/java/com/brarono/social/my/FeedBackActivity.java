/*
 * Shows a feedback form made of a four-column grid of suggestion types loaded from the server, a
 * text box and a submit action. onCreate binds the views, builds the presenter and starts the type
 * load. The adapter and the activity share the suggestTypes list, and the chosen type id and name
 * are filled through public setters. Results come back through IObjModeView: showData refills the
 * grid, loadDataOKWithCode reports the submission and closes the screen, and
 * loadDataFailureWithCode shows the error. Each request shows the frLoading overlay, and each
 * callback hides it.
 */
package com.brarono.social.my;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarono.social.R;
import com.brarono.social.presenter.FeedBackPresenter;
import com.brarono.social.bean.SignInfo;
import com.brarono.social.bean.SuggestTypeBean;
import com.brarono.social.uiadpter.FeedBackTypeAdapter;
import com.brarono.social.util.TranSlucentActivity;
import com.brarono.social.util.bean.IObjModeView;
import com.brarono.social.util.bean.ObjModeBean;
import com.brarono.social.util.NetworkUtil;
import com.brarono.social.util.CommonUtil;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.superrecycleview.superlibrary.recycleview.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class FeedBackActivity extends TranSlucentActivity implements IObjModeView{
    private static final String TAG = "FeedBackActivity";
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.common_title_text)
    TextView commonTitleText;
    @BindView(R.id.rcy_view)
    SuperRecyclerView rcyView;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.title_head)
    RelativeLayout titleHead;
    private View headerView;
    private TextView titleText;
    @BindView(R.id.txt_add)
    TextView txtAdd;
    private RelativeLayout headLayout;
    private PopupWindow popupWindow;
    private Uri imageUri;
    private String imagePath;
    private FeedBackPresenter feedBackPresenter;
    private FeedBackTypeAdapter suggestTypeAdapter;
    private List<SuggestTypeBean> suggestTypes = new ArrayList<>();
    @BindView(R.id.fr_loading)
    FrameLayout frLoading;
    private String suggestTypeId = "";
    private String suggestTypeName = "";
    @BindView(R.id.edt_mark)
    EditText edtMark;
    private String memberIdCache;
    private String mobileCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        feedBackPresenter = new FeedBackPresenter(this);
        initViews();
    }

    private void initViews() {
        commonTitleText.setText(R.string.feedback);
        // Four types per row; the SuperRecyclerView refresh gesture is switched off for this grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rcyView.setLayoutManager(gridLayoutManager);
        rcyView.setRefreshEnabled(false);
        rcyView.addItemDecoration(new DividerItemDecoration(0));

        // The adapter gets the same list instance that showData clears and refills, so
        // notifyDataSetChanged is enough to redraw and no new adapter is needed.
        suggestTypeAdapter=new FeedBackTypeAdapter(FeedBackActivity.this,suggestTypes);
        rcyView.setAdapter(suggestTypeAdapter);

        loadSuggestTypes(true);
    }

    /**
     * Set from outside the activity; the id also serves as the selection check in onClick, where
     * an empty id blocks submission.
     */
    public void setSuggestTypeId(String id){
        suggestTypeId=id;
    }

    public void setSuggestTypeName(String name){
        suggestTypeName=name;
    }

    public String getSuggestTypeId(){
        return suggestTypeId;
    }


    /**
     * 获取反馈类型
     */
    private void loadSuggestTypes(boolean needLoading){
        // With no network the method returns before the overlay is shown, so no spinner is left
        // visible.
        if(!NetworkUtil.isNetworkAvailable(FeedBackActivity.this)){
            return;
        }
        if(needLoading){
            frLoading.setVisibility(View.VISIBLE);
        }
        // The request goes out only when an active sign-in record exists, with the user id sent
        // under the key memid.
        SignInfo signInfo= CommonUtil.findActiveSignInfo();
        if(signInfo!=null){
            Map<String,String> map=new HashMap<>();
            map.put("memid",signInfo.getUserId());
            feedBackPresenter.loadSuggestTypes(FeedBackActivity.this,map);
        }
    }


    /**
     * 提交反馈
     */
    private void submitFeedback(boolean needLoading){
        if(!NetworkUtil.isNetworkAvailable(FeedBackActivity.this)){
            return;
        }
        if(needLoading){
            frLoading.setVisibility(View.VISIBLE);
        }
        SignInfo signInfo= CommonUtil.findActiveSignInfo();
        if(signInfo!=null){
            Map<String,String> map=new HashMap<>();
            map.put("member_id",signInfo.getUserId());
            map.put("mobile",signInfo.getMobile());
            // Content is sent as typed, without trimming, while type and type_name come from the
            // setters and default to empty strings.
            map.put("content",edtMark.getText().toString());
            map.put("type",suggestTypeId);
            map.put("type_name",suggestTypeName);
            feedBackPresenter.submitFeedback(this,map);
        }
    }


    @Override
    public void showData(ObjModeBean returnObj) {
        frLoading.setVisibility(View.GONE);
        if(returnObj!=null){
            // Only code "0" replaces the list, and clear followed by addAll keeps the adapter's
            // reference valid; any other code leaves the previous types in place.
            if(returnObj.getCode().equals("0")){
                suggestTypes.clear();
                suggestTypes.addAll((List<SuggestTypeBean>) returnObj.getData());
                suggestTypeAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void loadDataOKWithCode(int requestCode, ObjModeBean returnObj) {
        frLoading.setVisibility(View.GONE);
        // Success shows a toast and finishes the activity; the failure toast appends the server
        // message.
        if(returnObj!=null && returnObj.getCode().equals("0")){
            CommonUtil.showShortToast(this,"提交成功!");
            finish();
        }else{
            CommonUtil.showShortToast(this,"提交失败！"+returnObj.getMsg());
        }
    }

    @Override
    public void loadDataFailureWithCode(int code, String errorMsg) {
        CommonUtil.showShortToast(FeedBackActivity.this,errorMsg);
        frLoading.setVisibility(View.GONE);
    }

    /**
     * Cancels the presenter's outstanding work and drops the reference once the activity is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (feedBackPresenter != null) {
            feedBackPresenter.cancel();
            feedBackPresenter = null;
        }
    }

    @OnClick({R.id.txt_add, R.id.back_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_add:
                boolean isValid=true;
                // Checks run in order and stop at the first failure: empty text first, then no
                // chosen type. The feedback is submitted with the overlay only when both pass.
                if(edtMark.getText().length()==0){
                    CommonUtil.showShortToast(FeedBackActivity.this,"请填写反馈内容！");
                    isValid=false;
                }else if(suggestTypeId.length()==0){
                    CommonUtil.showShortToast(FeedBackActivity.this,"请选择问题类型！");
                    isValid=false;
                }
                if(isValid){
                    submitFeedback(true);
                }
                break;
            case R.id.back_img:
                // The keyboard is hidden before leaving so it does not stay open over the previous
                // screen.
                CommonUtil.hideKeyboard(FeedBackActivity.this);
                onBackPressed();
                break;
        }
    }

}
