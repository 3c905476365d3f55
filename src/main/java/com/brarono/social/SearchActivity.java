/*
 * Runs a keyword search and lists the results; tapping one passes its article id, title and share
 * URL to CommonUtil.openWebDetailWithId. onCreate binds views, creates SearchPresenter and sets up
 * a list with pull-to-refresh and load-more turned off, so the search button starts the query.
 * search sends the trimmed text of edS to the presenter, which answers through showData or
 * loadDataFailureWithCode. Both stop the progress indicators and end in refreshEmptyState.
 * onDestroy detaches the activity from the presenter before cancelling it.
 */
package com.brarono.social;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarono.social.presenter.SearchPresenter;
import com.brarono.social.bean.DataListBean;
import com.brarono.social.bean.SearchListBean;
import com.brarono.social.uiadpter.SearchAdapter;
import com.brarono.social.util.TranSlucentActivity;
import com.brarono.social.util.bean.IObjModeView;
import com.brarono.social.util.bean.ObjModeBean;
import com.brarono.social.util.ScreenUtil;
import com.brarono.social.util.NetworkUtil;
import com.brarono.social.util.CommonUtil;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.superrecycleview.superlibrary.recycleview.DividerItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 搜索列表
public class SearchActivity extends TranSlucentActivity implements IObjModeView, SuperBaseAdapter.OnItemClickListener, SuperRecyclerView.LoadingListener {
    public final static String Target = "SearchActivity";
    @BindView(R.id.activity_main)
    RelativeLayout mActivityMain;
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
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.common_title_text)
    TextView commonTitleText;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_fa)
    TextView tvFa;
    @BindView(R.id.title_head)
    RelativeLayout titleHead;
    @BindView(R.id.ed_s)
    EditText edS;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.lin_s)
    LinearLayout linS;
    private SearchPresenter presenter;
    private Context context;
    private SearchAdapter adapter;
    private List<SearchListBean> searchList;
    private DataListBean dataBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_layout);
        ButterKnife.bind(this);
        presenter=new SearchPresenter(this);
        initView();
        commonTitleText.setText("搜索");

    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcyView.setLayoutManager(linearLayoutManager);
        // Both pull gestures are disabled here, so searches start from the button; the listener is
        // still registered for onRefresh and onLoadMore.
        mRcyView.setRefreshEnabled(false);
        mRcyView.setLoadMoreEnabled(false);
        mRcyView.setLoadingListener(this);
        mRcyView.setRefreshProgressStyle(23);
        mRcyView.setLoadingMoreProgressStyle(17);
        mRcyView.addItemDecoration(new DividerItemDecoration(ScreenUtil.getInstance().dp2px(this, 1.0F)));
        // The adapter starts with null data. refreshEmptyState right after setAdapter sets the
        // list and empty view from whatever mData the adapter holds before any search.
        adapter = new SearchAdapter(this,null);
        adapter.setOnItemClickListener(this);
        mRcyView.setAdapter(adapter);
        refreshEmptyState();
    }

    private void search(final boolean showLoading) {
        // Offline, nothing is sent and only the spinners are stopped; the overlay is not shown and
        // no message appears.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            mRcyView.completeLoadMore();
            mRcyView.completeRefresh();
        } else {
            if (showLoading) {
                mFrLoading.setVisibility(View.VISIBLE);
            }
            Map<String, String> params = new HashMap<>();
            // The query is trimmed, so leading and trailing spaces never reach the presenter; the
            // field is read at call time.
            params.put("querystr",edS.getText().toString().trim());
            presenter.search(params);

        }
    }

    @Override
    public void showData(ObjModeBean object) {
        mRcyView.completeRefresh();
        mRcyView.completeLoadMore();
        mFrLoading.setVisibility(View.GONE);
        // Results replace mData only when the code is "0" and data is non-null; any other answer
        // keeps the previous results. refreshEmptyState runs in every case, so a successful empty
        // result shows the empty view.
        if (object.getCode().equals("0")) {
            List<SearchListBean> searchList = (List<SearchListBean>) object.getData();
            if (object.getData() != null) {
                adapter.mData.clear();
                adapter.mData.addAll(searchList);
                adapter.notifyDataSetChanged();

            }
        }
        refreshEmptyState();
    }

    private void refreshEmptyState() {

        if ((adapter != null && adapter.mData.size() > 0)) {
            mRcyView.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.GONE);
        } else {
            mRcyView.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void loadDataOKWithCode(int requestCode, ObjModeBean object) {

    }

    @Override
    public void loadDataFailureWithCode(int requestCode, String msg) {
        Log.d("loadDataFailureWithCode", "loadDataFailureWithCode " + msg);
        mRcyView.completeRefresh();
        mRcyView.completeLoadMore();
        mFrLoading.setVisibility(View.GONE);
        CommonUtil.showShortToast(this, msg);
        refreshEmptyState();
    }

    @Override
    public void onItemClick(View view, Object o, int position) {
        // The position check against mData's size and the type check on the clicked object guard
        // the casts below.
        if (adapter != null && adapter.mData != null && adapter.mData.size() > position) {
            if (o != null && o instanceof SearchListBean) {
                CommonUtil.openWebDetailWithId(this,((SearchListBean) o).getArticleId(),((SearchListBean) o).getTitle(),((SearchListBean) o).getShareUrl());

            }
        }

    }

    @Override
    public void onRefresh() {
        search(false);
    }

    @Override
    public void onLoadMore() {
        // No next page is requested; completing load-more at once stops the footer spinner.
        mRcyView.completeLoadMore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(presenter!=null){
            presenter.attachView(null);
            presenter.cancel();
        }
    }


    @OnClick({R.id.back_img, R.id.btn_search})
    public void onViewClicked(View view) {
        // Both bound views share this handler and are told apart by ID. The search button shows
        // the loading overlay, while the back image calls onBackPressed and then
        // CommonUtil.slideBackward.
        switch (view.getId()) {
            case R.id.btn_search:
                search(true);
                break;
            case R.id.back_img:
                onBackPressed();
                CommonUtil.slideBackward(this);
                break;
        }
    }
}
