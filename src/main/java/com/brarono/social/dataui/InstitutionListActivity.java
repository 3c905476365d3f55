/*
 * Screen that fetches a list through an InstitutionListPresenter and shows it in a
 * SuperRecyclerView with pull-to-refresh, a loading overlay for the first request and an
 * empty-state view. onCreate sets the layout, binds views, creates the presenter around this
 * activity and then configures the list, which starts the first load. Results come back through
 * the IObjModeView callbacks showData and loadDataFailureWithCode, which close the indicators,
 * hide the overlay and let updateEmptyView choose what is visible.
 */
package com.brarono.social.dataui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarono.social.R;
import com.brarono.social.presenter.InstitutionListPresenter;
import com.brarono.social.bean.InstitutionListBean;
import com.brarono.social.bean.SignInfo;
import com.brarono.social.uiadpter.InstitutionListAdapter;
import com.brarono.social.util.CommonUtil;
import com.brarono.social.util.NetworkUtil;
import com.brarono.social.util.ScreenUtil;
import com.brarono.social.util.TranSlucentActivity;
import com.brarono.social.util.bean.IObjModeView;
import com.brarono.social.util.bean.ObjModeBean;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.superrecycleview.superlibrary.recycleview.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InstitutionListActivity extends TranSlucentActivity implements IObjModeView, SuperBaseAdapter.OnItemClickListener,SuperRecyclerView.LoadingListener  {
    InstitutionListAdapter adapter;
    private SignInfo signInfo;
    private Context context;

    @BindView(R.id.rcy_view)
    SuperRecyclerView mRcyView;
    @BindView(R.id.fr_loading)
    FrameLayout mFrLoading;
    @BindView(R.id.tip_pic)
    ImageView mTipPic;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.rl_empty)
    RelativeLayout mRlEmpty;
    @BindView(R.id.activity_main)
    RelativeLayout mActivityMain;


    public static  final String REFRESH_PENDING = "refreshPending";
    private InstitutionListPresenter presenter;
    List<InstitutionListBean> institutionList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_institutionlist_layout);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // set.
        ButterKnife.bind(this);
        context = this;
        // Created before initRecyclerView, since that call ends in loadData, which uses the
        // presenter.
        presenter = new InstitutionListPresenter(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManagerVertical = new LinearLayoutManager(this);
        linearLayoutManagerVertical.setOrientation(LinearLayoutManager.VERTICAL);
        mRcyView.setLayoutManager(linearLayoutManagerVertical);
        mRcyView.setRefreshEnabled(true);
        mRcyView.setLoadMoreEnabled(true);
        mRcyView.setLoadingListener(this);
        // progress style ids of the refresh and load-more indicators
        mRcyView.setRefreshProgressStyle(23);
        mRcyView.setLoadingMoreProgressStyle(17);
        // Divider height is 1dp turned into pixels for this screen, e.g. 2px at a density of 2.
        mRcyView.addItemDecoration(new DividerItemDecoration(ScreenUtil.getInstance().dp2px(this, 1.0F)));
        adapter = new InstitutionListAdapter(this, institutionList);
        adapter.setOnItemClickListener(this);
        mRcyView.setAdapter(adapter);
        loadData(true);
    }

    /**
     * showLoading is true only for the first load, which shows the full-screen overlay. A pull
     * refresh relies on the list header instead.
     */
    private void loadData(boolean showLoading){
        // Without a network the request is skipped and both indicators are closed, so a pending
        // pull or load-more does not hang; visibility is not touched.
        if (!NetworkUtil.isNetworkAvailable(this)){
            mRcyView.completeLoadMore();
            mRcyView.completeRefresh();
            return;
        }
        if (showLoading)
            mFrLoading.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("sp_status","0");
        presenter.loadInstitutions(params);
    }

    @Override
    public void loadDataOKWithCode(int code, ObjModeBean bean) {

    }

    @Override
    public void loadDataFailureWithCode(int code, String msg){
        Log.d("loadDataFailureWithCode","loadDataFailureWithCode " + msg);
        // A failure keeps previously loaded rows, so the empty view appears only if nothing was
        // loaded before.
        mRcyView.completeRefresh();
        mRcyView.completeLoadMore();
        mFrLoading.setVisibility(View.GONE);
        CommonUtil.showShortToast(this,msg);
        updateEmptyView();
    }

    @Override
    public void showData(ObjModeBean bean){
        mRcyView.completeRefresh();
        mRcyView.completeLoadMore();
        mFrLoading.setVisibility(View.GONE);
        // The list is replaced only when the code is "0" and data is non-null; otherwise the old
        // rows remain. A reply with 2 items over 6 shown leaves 2.
        if (bean.getCode().equals("0") && bean.getData() != null){
            adapter.mData.clear();
            adapter.mData.addAll((List) bean.getData());
            adapter.notifyDataSetChanged();
            updateEmptyView();
        }else {
            updateEmptyView();
        }
    }

    private void updateEmptyView(){
        // Exactly one of list and empty view is shown: any row shows the list, and no rows or no
        // adapter shows the empty view.
        if (adapter != null && adapter.mData.size() > 0){
            mRcyView.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.GONE);
        }else {
            mRcyView.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(View itemView, Object item, int position) {
        // Drops clicks past the end of the data, e.g. position 3 with 3 rows, and items that are
        // null or not InstitutionListBean.
        if (adapter == null || adapter.mData == null || adapter.mData.size() <= position)
            return;
        if (item == null ||  !(item instanceof InstitutionListBean))
            return;
        // context is this activity, set in onCreate, so the cast holds.
        CommonUtil.slideForward((Activity) this.context);
    }

    @Override
    public void onRefresh(){
        // Pull refresh sends the same request again; showData then replaces the rows.
        loadData(false);
    }

    @Override
    public void onLoadMore(){
        // Nothing more is loaded; the footer indicator is closed at once.
        mRcyView.completeLoadMore();
    }
}
