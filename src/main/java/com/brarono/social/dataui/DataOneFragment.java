/*
 * Shows the articles of the DataListBean passed through newInstance in a pull-to-refresh recycler
 * view. onCreateView binds the views and creates DataOnePresenter with this fragment as its view.
 * initView then seeds the adapter from the list's articles; no request is sent at start. A pull to
 * refresh calls requestData, which sends the list's classId to the presenter. Its answer arrives
 * in showData or loadDataFailureWithCode, and both end in updateEmptyView, which switches between
 * the list and the empty panel; tapping an article opens its detail page.
 */
package com.brarono.social.dataui;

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

import com.brarono.social.R;
import com.brarono.social.presenter.DataOnePresenter;
import com.brarono.social.bean.DataArtListBean;
import com.brarono.social.bean.DataBean;
import com.brarono.social.bean.DataListBean;
import com.brarono.social.uiadpter.DataOneListAdapter;
import com.brarono.social.util.NetworkUtil;
import com.brarono.social.util.CommonUtil;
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

public class DataOneFragment extends ScrollAbleFragment implements IObjModeView,
        ScrollableFragmentHelper.ScrollableFragmentCallback, SuperBaseAdapter.OnItemClickListener,
        SuperRecyclerView.LoadingListener {
    public static final String TAG = "DataOneFragment";

    /**
     * Builds an instance without arguments, so dataList stays null and requestData never sends a
     * request for it.
     */
    public static DataOneFragment create() {
        DataOneFragment fragment = new DataOneFragment();
        return fragment == null ? new DataOneFragment() : fragment;
    }


    /**
     * Hands the list to the fragment as its argument, so each instance keeps its own list.
     */
    public static DataOneFragment newInstance(DataListBean list) {
        DataOneFragment fragment = new DataOneFragment();
        Bundle args = new Bundle();
        args.putSerializable("dataList", list);
        fragment.setArguments(args);
        return fragment == null ? new DataOneFragment() : fragment;
    }

    /*视图组件*/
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

    private DataOneListAdapter adapter;
    private Context context;

    private DataOnePresenter presenter;

    /**
     * This instance's list, read from the argument newInstance sets.
     */
    private DataListBean dataList;
    /**
     * Article rows taken from dataList during setup, and the adapter is built from them; showData
     * later writes to adapter.mData, not to this field.
     */
    private List<DataArtListBean> articles;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_datalist_one_layout, container, false);
        // Binding must come before initView, which reads the bound mRcyView and mRlEmpty.
        ButterKnife.bind(this, root);
        // The presenter receives this fragment as its IObjModeView, which is how results come back
        // through showData and loadDataFailureWithCode.
        presenter = new DataOnePresenter(this);
        initView();
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the fragment from the presenter, then cancels its work; presenter is set only
        // in onCreateView, so this relies on that having run.
        presenter.attachView(null);
        presenter.cancel();
    }


    private void initView() {
        // Without newInstance's argument, articles stays null and the adapter starts from that.
        if (getArguments() != null) {
            dataList = (DataListBean) getArguments().getSerializable("dataList");
        }
        if(dataList != null){
            articles = dataList.getArticleList();
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcyView.setLayoutManager(linearLayoutManager);
        // A pull calls onRefresh and reaching the end calls onLoadMore, both through the listener
        // set below.
        mRcyView.setRefreshEnabled(true);
        mRcyView.setLoadMoreEnabled(true);
        mRcyView.setLoadingListener(this);
        mRcyView.setRefreshProgressStyle(23);
        mRcyView.setLoadingMoreProgressStyle(17);
        // The divider is 1 dp converted to pixels for the current screen.
        mRcyView.addItemDecoration(new DividerItemDecoration(ScreenUtil.getInstance().dp2px(getActivity(), 1.0F)));

        adapter = new DataOneListAdapter(DataOneFragment.this, articles);
        adapter.setOnItemClickListener(this);
        mRcyView.setAdapter(adapter);
        // If the seeded list has no rows, the empty panel shows straight away.
        updateEmptyView();
    }


    /**
     * showLoading decides only whether the full loading panel appears; onRefresh passes false, so
     * a pull shows just the list's own refresh spinner.
     */
    private void requestData(boolean showLoading) {
        //如果网络不可用，刷新失败
        if (dataList == null || !NetworkUtil.isNetworkAvailable(getActivity())) {
            // Offline or without a list: no request is sent and the loading panel is left as it
            // is. Only the pull spinners are stopped.
            mRcyView.completeLoadMore();
            mRcyView.completeRefresh();
        } else {
            if (showLoading) {
                mFrLoading.setVisibility(View.VISIBLE); //loading显示
            }

            Map<String, String> params = new HashMap<>();
            // The request carries a single parameter, classId, taken from this instance's list.
            params.put("classId", dataList.getClassId());
            presenter.loadData(params);
        }
    }


    @Override
    public void showData(ObjModeBean obj) {
        // Spinners and the loading panel are cleared before the code is checked, so every response
        // ends the loading state.
        mRcyView.completeRefresh();
        mRcyView.completeLoadMore();
        mFrLoading.setVisibility(View.GONE);
        // Only code "0" with non-null data changes the rows; any other response keeps the current
        // rows and only re-checks the empty state.
        if (obj.getCode().equals("0")) {  //判断条件以状态码为准
            if(obj.getData() != null){
                // The data must be a DataBean, or this cast throws.
                DataBean data = (DataBean)obj.getData();
                adapter.mData.clear();
                // Replaces the rows rather than appending. Only the first entry of getListR is
                // read; an empty getListR leaves no rows.
                if (data.getListR().size() > 0) {
                    adapter.mData.addAll(data.getListR().get(0).getArticleList());
                }
                adapter.notifyDataSetChanged();
            }
        }
        updateEmptyView();
    }

    /**
     * Example: after a response whose getListR is empty, mData holds 0 rows, so the list hides and
     * the empty panel shows; with 3 rows it is the reverse.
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
    public void loadDataOKWithCode(int code, ObjModeBean obj) {

    }


    @Override
    public void loadDataFailureWithCode(int code, String msg) {
        // Clears the loading state like showData, but keeps the current rows and shows msg in a
        // short toast.
        Log.d("loadDataFailureWithCode", "loadDataFailureWithCode " + msg);
        mRcyView.completeRefresh();
        mRcyView.completeLoadMore();
        mFrLoading.setVisibility(View.GONE);
        CommonUtil.showShortToast(getActivity(), msg);
        updateEmptyView();
    }


    @Override
    public void onRefresh() {
        //刷新数据
        requestData(false);
    }

    @Override
    public void onLoadMore() {
        // Load-more sends no request and only stops its spinner, so rows come only from the seeded
        // list and from refreshes.
        mRcyView.completeLoadMore();
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // position is checked against the current row count, so a stale click is ignored, e.g.
        // position 3 when only 3 rows remain.
        if (null != adapter && null != adapter.mData &&
                adapter.mData.size() > position && null != item) {
            if (item instanceof DataArtListBean) {
                // Only article items react, opening the detail page with the article's id, title
                // and share URL.
                CommonUtil.openWebDetailWithId(getActivity(), ((DataArtListBean) item).getArticleId(),
                        ((DataArtListBean) item).getTitle(), ((DataArtListBean) item).getShareUrl());
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View getScrollableView() {
        // Hands the bound recycler view to the scrollable callback; it is null until onCreateView
        // binds it.
        return mRcyView;
    }
}
