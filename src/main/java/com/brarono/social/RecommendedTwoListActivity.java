/*
 * Shows the recommended second-level list: a pull-to-refresh SuperRecyclerView with a header view,
 * filled from RecommendedTwoListPresenter. onCreate binds the views, creates the presenter, then
 * calls initView, which configures the list, seeds the adapter and starts the first load. The
 * presenter answers through showData or loadDataFailureWithCode. Both stop the list's spinners and
 * hide the loading overlay, and they may switch to the empty view. The presenter is cancelled in
 * onDestroy.
 */
package com.brarono.social;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brarono.social.presenter.RecommendedTwoListPresenter;
import com.brarono.social.bean.CompanyListBean;
import com.brarono.social.uiadpter.RecommendedTwoListAdapter;
import com.brarono.social.util.TranSlucentActivity;
import com.brarono.social.util.bean.IObjModeView;
import com.brarono.social.util.bean.ObjModeBean;
import com.brarono.social.util.ScreenUtil;
import com.brarono.social.util.NetworkUtil;
import com.brarono.social.util.CommonUtil;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.superrecycleview.superlibrary.recycleview.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 推荐二级列表
public class RecommendedTwoListActivity extends TranSlucentActivity implements IObjModeView, SuperBaseAdapter.OnItemClickListener, SuperRecyclerView.LoadingListener {
    public final static String RefreshTarget = "refreshPending";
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
    RecommendedTwoListAdapter adapter;
    SimpleDraweeView logoImage;
    private RecommendedTwoListPresenter presenter;
    private Context context;
    private View headerView;
    List<CompanyListBean>companyList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommendedtwolist_layout);
        ButterKnife.bind(this);
        // The presenter has to exist before initView, because initView ends in loadData, which
        // calls presenter.loadRecommendedList.
        presenter = new RecommendedTwoListPresenter(this);
        initView();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcyView.setLayoutManager(linearLayoutManager);
        mRcyView.setRefreshEnabled(true);
        mRcyView.setLoadMoreEnabled(true);
        mRcyView.setLoadingListener(this);
        mRcyView.setRefreshProgressStyle(23);
        mRcyView.setLoadingMoreProgressStyle(17);
        mRcyView.addItemDecoration(new DividerItemDecoration(ScreenUtil.getInstance().dp2px(this, 1.0F)));
        // The header is inflated against the list's parent with attachToRoot false, so its layout
        // params come from that parent while addHeaderView decides where the view is placed.
        headerView = getLayoutInflater().inflate(R.layout.recom_two_top,(ViewGroup) mRcyView.getParent(),false);
        logoImage=(SimpleDraweeView)headerView.findViewById(R.id.iv_logo);
        adapter = new RecommendedTwoListAdapter(this,companyList);
        adapter.setOnItemClickListener(this);
        adapter.addHeaderView(headerView);
        mRcyView.setAdapter(adapter);
        CompanyListBean bean=new CompanyListBean();
        bean.setSp_name("sahdfiohasidf1");
        companyList.add(bean);
        bean.setSp_name("sahdfiohasidf2");
        companyList.add(bean);
        bean.setSp_name("sahdfiohasidf3");
        companyList.add(bean);
        bean.setSp_name("sahdfiohasidf4");
        companyList.add(bean);
        bean.setSp_name("sahdfiohasidf5");
        companyList.add(bean);
        bean.setSp_name("sahdfiohasidf6");
        companyList.add(bean);
        bean.setSp_name("sahdfiohasidf7");
        companyList.add(bean);
        bean.setSp_name("sahdfiohasidf8");
        companyList.add(bean);
        bean.setSp_name("sahdfiohasidf9");
        companyList.add(bean);
        bean.setSp_name("sahdfiohasidf10");
        companyList.add(bean);
        // These entries fill the adapter before any network response; showData clears mData and
        // replaces them when a successful result arrives.
        adapter.mData.addAll(companyList);
        adapter.notifyDataSetChanged();
        loadData(true);

    }

    private void loadData(boolean showLoading) {
        // Offline, no request is made: both spinners are stopped so a pull gesture does not hang,
        // and the empty view is not re-evaluated.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            mRcyView.completeLoadMore();
            mRcyView.completeRefresh();
        } else {
            // The full-screen overlay appears only when showLoading is true; onRefresh passes
            // false because the pull-to-refresh header already shows progress.
            if (showLoading) {
                mFrLoading.setVisibility(View.VISIBLE);
            }
            Map<String, String> map = new HashMap<String, String>();
            map.put("sp_status", "0");
            presenter.loadRecommendedList(map);

        }
    }

    @Override
    public void showData(ObjModeBean object) {
        mRcyView.completeRefresh();
        mRcyView.completeLoadMore();
        mFrLoading.setVisibility(View.GONE);
        // Success means the code is the string "0" and data is non-null; then the whole list is
        // replaced, not appended. Otherwise refreshEmptyState decides visibility from what mData
        // still holds, so earlier rows stay visible.
        if (object.getCode().equals("0") && object.getData() != null) {
            List<CompanyListBean> companyList = (List<CompanyListBean>) object.getData();
            adapter.mData.clear();
            adapter.mData.addAll(companyList);
            adapter.notifyDataSetChanged();
        } else {
            refreshEmptyState();
        }
    }

    private void refreshEmptyState() {
        // The list is shown when mData has at least one row, otherwise the empty view; a null
        // adapter counts as empty.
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
        // Failure runs the same cleanup as showData and toasts the presenter's message before
        // re-checking the empty state.
        mRcyView.completeRefresh();
        mRcyView.completeLoadMore();
        mFrLoading.setVisibility(View.GONE);
        CommonUtil.showShortToast(this, msg);
        refreshEmptyState();
    }

    @Override
    public void onItemClick(View view, Object o, int position) {
        // position must be below mData's size and the clicked item must be a CompanyListBean; only
        // then does CommonUtil.slideForward run, and the bean itself is not passed on.
        if (adapter != null && adapter.mData != null && adapter.mData.size() > position) {
            if (o != null && o instanceof CompanyListBean) {
                CommonUtil.slideForward(this);
            }
        }

    }

    @Override
    public void onRefresh() {
        loadData(false);
    }

    @Override
    public void onLoadMore() {
        // Load-more is enabled but no further page is fetched; completing it immediately hides the
        // footer progress.
        mRcyView.completeLoadMore();
    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unlike SearchActivity, the view is not detached from the presenter before cancel.
        presenter.cancel();
    }
}
