/*
 * Shows a vertical, pull-to-refresh list of CompanyListBean rows below an inflated header, with
 * data from RecommendedFourListPresenter. onCreate binds the views, creates the presenter and
 * calls initRecyclerView. initRecyclerView sets up the list, puts the initial entries into the
 * adapter and starts the first load. The presenter reports back through showData or
 * loadDataFailureWithCode. Each of these ends the refresh and load-more indicators and hides the
 * loading overlay, then either replaces the adapter's rows or switches between the list and the
 * empty panel. A refresh reloads without the overlay, and load-more finishes at once without
 * fetching anything.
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
import com.brarono.social.presenter.RecommendedFourListPresenter;
import com.brarono.social.bean.CompanyListBean;
import com.brarono.social.uiadpter.RecommendedFourListAdapter;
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

public class RecommendedFourListActivity extends TranSlucentActivity implements IObjModeView, SuperBaseAdapter.OnItemClickListener, SuperRecyclerView.LoadingListener {
    public static final String RefreshTarget = "refreshPending";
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
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.common_title_text)
    TextView commonTitleText;
    private Context context;

    private RecommendedFourListPresenter companyPresenter;
    private View headerView;
    SimpleDraweeView logoView;
    RecommendedFourListAdapter adapter;
    List<CompanyListBean> companyList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView because it looks up every bound id in this
        // layout. initRecyclerView must come after both steps, since it uses mRcyView and the
        // presenter.
        setContentView(R.layout.activity_recommendedthreelist_layout);
        ButterKnife.bind(this);
        // The activity passes itself as the view, so the presenter's results come back through
        // showData and loadDataFailureWithCode.
        companyPresenter = new RecommendedFourListPresenter(this);
        initRecyclerView();
    }

    private void initRecyclerView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcyView.setLayoutManager(linearLayoutManager);
        mRcyView.setRefreshEnabled(true);
        mRcyView.setLoadMoreEnabled(true);
        // The activity acts as the loading listener, so a pull-down calls onRefresh and reaching
        // the end calls onLoadMore.
        mRcyView.setLoadingListener(this);
        mRcyView.setRefreshProgressStyle(23);
        mRcyView.setLoadingMoreProgressStyle(17);
        // The divider is 1dp converted to pixels for this screen's density.
        mRcyView.addItemDecoration(new DividerItemDecoration(ScreenUtil.getInstance().dp2px(this, 1.0F)));
        // The list's parent is passed only so the header gets correct layout params; attachToRoot
        // is false because the adapter, not the parent, adds the header.
        headerView = getLayoutInflater().inflate(R.layout.recom_four_top, (ViewGroup) mRcyView.getParent(), false);
        logoView = (SimpleDraweeView) headerView.findViewById(R.id.iv_logo);
        adapter = new RecommendedFourListAdapter(this, companyList);
        adapter.setOnItemClickListener(this);
        // The header is added before setAdapter, so the list shows it in its first layout pass.
        adapter.addHeaderView(headerView);
        mRcyView.setAdapter(adapter);
        CompanyListBean companyListBean = new CompanyListBean();
        companyListBean.setSp_name("sahdfiohasidf1");
        companyList.add(companyListBean);
        companyListBean.setSp_name("sahdfiohasidf2");
        companyList.add(companyListBean);
        companyListBean.setSp_name("sahdfiohasidf3");
        companyList.add(companyListBean);
        companyListBean.setSp_name("sahdfiohasidf4");
        companyList.add(companyListBean);
        companyListBean.setSp_name("sahdfiohasidf5");
        companyList.add(companyListBean);
        companyListBean.setSp_name("sahdfiohasidf6");
        companyList.add(companyListBean);
        companyListBean.setSp_name("sahdfiohasidf7");
        companyList.add(companyListBean);
        companyListBean.setSp_name("sahdfiohasidf8");
        companyList.add(companyListBean);
        companyListBean.setSp_name("sahdfiohasidf9");
        companyList.add(companyListBean);
        companyListBean.setSp_name("sahdfiohasidf10");
        companyList.add(companyListBean);
        // The entries go into the adapter's own mData list, and notifyDataSetChanged makes the
        // list redraw with them.
        adapter.mData.addAll(companyList);
        adapter.notifyDataSetChanged();
        // Passing true shows the full-screen loading overlay for this first request.
        loadData(true);
    }

    /**
     * When offline, no request is made and the overlay is never shown. Both indicators are still
     * ended so that a pull-to-refresh does not keep spinning.
     */
    private void loadData(boolean hasLoadingView) {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            mRcyView.completeLoadMore();
            mRcyView.completeRefresh();
        } else {
            if (hasLoadingView)
                mFrLoading.setVisibility(View.VISIBLE);
            Map<String, String> params = new HashMap<>();
            // The request always sends sp_status set to "0".
            params.put("sp_status", "0");
            companyPresenter.loadData(params);
        }
    }

    @Override
    public void showData(ObjModeBean data) {
        mRcyView.completeRefresh();
        mRcyView.completeLoadMore();
        mFrLoading.setVisibility(View.GONE);
        // Only a code of "0" with non-null data counts as success. The data is then cast to a list
        // of CompanyListBean and replaces every current row.
        if (data.getCode().equals("0") && data.getData() != null) {
            adapter.mData.clear();
            adapter.mData.addAll((List<CompanyListBean>) data.getData());
            adapter.notifyDataSetChanged();
        } else {
            // On any other response, the rows are left as they were and only list versus
            // empty-panel visibility is set.
            updateEmptyView();

        }
    }

    /**
     * The list is shown only when the adapter exists and holds at least one row; for example, with
     * 0 rows the list is hidden and rl_empty is shown.
     */
    private void updateEmptyView() {
        if (adapter != null && adapter.mData.size() > 0) {
            mRcyView.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.GONE);
        } else {
            mRcyView.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadDataOKWithCode(int requestCode, ObjModeBean data) {

    }

    @Override
    public void loadDataFailureWithCode(int requestCode, String msg) {
        Log.d("loadDataFailureWithCode", "loadDataFailureWithCode " + msg);
        mRcyView.completeRefresh();
        mRcyView.completeLoadMore();
        mFrLoading.setVisibility(View.GONE);
        CommonUtil.showShortToast(this, msg);
        updateEmptyView();
    }

    @Override
    public void onItemClick(View view, Object o, int position) {
        // This only reacts when position falls inside mData and the clicked object is a
        // CompanyListBean.
        if (null != adapter && null != adapter.mData && adapter.mData.size() > position) {
            if (null != o && o instanceof CompanyListBean) {
                CommonUtil.getVersionName(this);
            }
        }

    }

    @Override
    public void onRefresh() {
        // A refresh reloads without the overlay, because the list's own refresh indicator is
        // already visible.
        loadData(false);
    }

    @Override
    public void onLoadMore() {
        // No more pages are requested; the load-more indicator is simply ended.
        mRcyView.completeLoadMore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is cancelled when the activity is destroyed.
        companyPresenter.cancel();
    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        onBackPressed();
    }

}
