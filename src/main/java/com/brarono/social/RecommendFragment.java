/*
 * Shows a vertical list of recommended articles for one class. The list is seeded from the
 * DataListBean in the arguments and replaced on pull to refresh by a request keyed by that bean's
 * classId. createView binds views, reads the bean, creates the presenter and sets up the list. The
 * list setup ends by choosing between the rows and the empty panel. Replies arrive at showData or
 * loadDataFailureWithCode, and both end the progress indicators and recompute that choice.
 * Load-more only closes its indicator, and a tap opens the article's detail page.
 */
package com.brarono.social;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarono.social.presenter.RecommendPresenter;
import com.brarono.social.bean.DataArtListBean;
import com.brarono.social.bean.DataBean;
import com.brarono.social.bean.DataListBean;
import com.brarono.social.uiadpter.RecommendAdapter;
import com.brarono.social.util.CommonUtil;
import com.brarono.social.util.NetworkUtil;
import com.brarono.social.util.ScreenUtil;
import com.brarono.social.util.bean.IObjModeView;
import com.brarono.social.util.bean.ObjModeBean;
import com.brarono.social.widget.ScrollAbleFragment;
import com.brarono.social.widget.ScrollableFragmentHelper;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.superrecycleview.superlibrary.recycleview.DividerItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendFragment extends ScrollAbleFragment implements IObjModeView, ScrollableFragmentHelper.ScrollableFragmentCallback, SuperBaseAdapter.OnItemClickListener, SuperRecyclerView.LoadingListener {


    public static final String TAG = "RecommendFragment";

    /**
     * The first rows, taken from dataList in initRecyclerView. It stays null when there is no
     * bean.
     */
    private List<DataArtListBean> articleList;
    /**
     * Set by the constructor and read again from the arguments in createView.
     */
    private DataListBean dataList;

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


    /**
     * The system uses this constructor when it recreates the fragment, and hands back the saved
     * arguments.
     */
    public RecommendFragment() {

    }

    /**
     * Data passed through the constructor is also kept in the arguments, which the system hands
     * back when it recreates the fragment with the empty constructor.
     */
    public RecommendFragment(DataListBean dataList) {
        this.dataList = dataList;
        Bundle args = new Bundle();
        args.putSerializable("dataList", dataList);
        setArguments(args);

    }

    private RecommendPresenter presenter;
    private Context context;

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.activity_datalist_one_layout, viewGroup, false);
        ButterKnife.bind(this, view);
        // Taking the bean from the arguments gives a recreated page the same data that the
        // constructor once stored.
        dataList = (DataListBean) getArguments().getSerializable("dataList");
        presenter = new RecommendPresenter(this);
        initRecyclerView();
        return view;
    }

    /**
     * Its mData holds the rows that showData refills and that updateEmptyView and onItemClick
     * read.
     */
    private RecommendAdapter adapter;
    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // presenter is null until createView has run, hence the check.
        if (presenter != null) presenter.cancel();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A reply still on its way when the page goes is dropped.
        if (presenter != null) {
            presenter.attachView(null);
            presenter.cancel();
        }
    }

    private void initRecyclerView() {
        if (dataList != null) {
            articleList = dataList.getArticleList();
        }
        LinearLayoutManager layManager = new LinearLayoutManager(getHostActivity());
        layManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcyView.setLayoutManager(layManager);
        mRcyView.setRefreshEnabled(true);
        mRcyView.setLoadMoreEnabled(true);
        mRcyView.setLoadingListener(this);
        // progress indicator styles for refresh and load-more
        mRcyView.setRefreshProgressStyle(23);
        mRcyView.setLoadingMoreProgressStyle(17);
        mRcyView.addItemDecoration(new DividerItemDecoration(ScreenUtil.getInstance().dp2px(getHostActivity(), 1.0F)));
        // Clicks reach onItemClick, and refresh and load-more reach onRefresh and onLoadMore.
        adapter = new RecommendAdapter(RecommendFragment.this, articleList);
        adapter.setOnItemClickListener(this);
        mRcyView.setAdapter(adapter);
        // Shows the empty panel at once when the first rows are empty.
        updateEmptyView();

    }

    private void requestData(boolean showLoading) {
        if (!NetworkUtil.isNetworkAvailable(getHostActivity())) {
            mRcyView.completeLoadMore();
            mRcyView.completeRefresh();
        } else {
            if (showLoading) {
                mFrLoading.setVisibility(View.VISIBLE);
            }
            Map<String, String> params = new HashMap<>();
            // classId from the bean is the only parameter. The presenter replies through showData
            // or loadDataFailureWithCode.
            params.put("classId", dataList.getClassId());
            presenter.loadData(params);
        }
    }

    @Override
    public void showData(ObjModeBean objModeBean) {
        mRcyView.completeRefresh();
        mRcyView.completeLoadMore();
        mFrLoading.setVisibility(View.GONE);
        // On success the list is replaced by the first listR entry's articles; an empty listR
        // leaves no rows. The empty view is recomputed after every reply.
        if (objModeBean.getCode().equals("0") && objModeBean.getData() != null) {
            // Success data is read as a DataBean, so the presenter must supply that type.
            DataBean dataBean = (DataBean) objModeBean.getData();
            adapter.mData.clear();
            if (!dataBean.getListR().isEmpty()) {
                adapter.mData.addAll(dataBean.getListR().get(0).getArticleList());
            }
            adapter.notifyDataSetChanged();
        }
        updateEmptyView();

    }

    /**
     * Shows the list only when it has at least one row; otherwise the empty panel is shown, even
     * before the adapter exists.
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
    public void loadDataOKWithCode(int code, ObjModeBean objModeBean) {

    }

    @Override
    public void loadDataFailureWithCode(int code, String msg) {
        // Ends the progress states, toasts msg, and leaves the rows already on screen untouched.
        Log.d("loadDataFailureWithCode", "loadDataFailureWithCode " + msg);
        mRcyView.completeRefresh();
        mRcyView.completeLoadMore();
        mFrLoading.setVisibility(View.GONE);
        CommonUtil.showShortToast(getHostActivity(), msg);
        updateEmptyView();
    }

    @Override
    public void onItemClick(View view, Object o, int position) {
        // Ignores taps past the end of the list and items that are not DataArtListBean. For
        // example, position 5 with five rows returns here.
        if (adapter == null || adapter.mData == null || adapter.mData.size() <= position || o == null || !(o instanceof DataArtListBean)) {
            return;
        }

        CommonUtil.openWebDetailWithId(getHostActivity(), ((DataArtListBean) o).getArticleId(), ((DataArtListBean) o).getTitle(), ((DataArtListBean) o).getShareUrl());

    }

    @Override
    public void onRefresh() {
        // A pull keeps the full-page loading frame hidden, because the pull indicator already
        // shows progress.
        requestData(false);
    }

    @Override
    public void onLoadMore() {
        // no paging: just end the load-more state
        mRcyView.completeLoadMore();
    }

    @Override
    public void onHidden() {
        super.onHidden();
    }

    @Override
    public View getScrollableView() {
        // Gives the scroll helper the recycler view as this page's scrolling view.
        return mRcyView;
    }

}
