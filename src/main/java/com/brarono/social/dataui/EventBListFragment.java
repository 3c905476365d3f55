/*
 * Lists investors in a pull-to-refresh recycler view and fetches them as soon as its view is
 * built. onCreateView binds the views, stores the host activity and creates EventBListPresenter.
 * initView then sets up the list and calls requestData(true). The request asks for sp_status "0",
 * and showData replaces the rows with the returned list; showData and loadDataFailureWithCode both
 * end in updateEmptyView. Tapping an investor row passes the host activity to
 * CommonUtil.slideForward.
 */
package com.brarono.social.dataui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.brarono.social.presenter.EventBListPresenter;
import com.brarono.social.bean.CompanyListBean;
import com.brarono.social.bean.InvestorListBean;
import com.brarono.social.uiadpter.EventBListAdapter;
import com.brarono.social.util.NetworkUtil;
import com.brarono.social.util.CommonUtil;
import com.brarono.social.util.ScreenUtil;
import com.brarono.social.util.bean.IObjModeView;
import com.brarono.social.util.bean.ObjModeBean;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.superrecycleview.superlibrary.recycleview.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventBListFragment extends Fragment implements IObjModeView,
         SuperBaseAdapter.OnItemClickListener, SuperRecyclerView.LoadingListener {

    /**
     * No arguments are set, because the request parameters are fixed in requestData.
     */
    public static EventBListFragment newInstance() {
        EventBListFragment fragment = new EventBListFragment();
        return fragment == null ? new EventBListFragment() : fragment;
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

    /**
     * Built over investors, which starts empty; showData afterwards writes to adapter.mData.
     */
    EventBListAdapter adapter;
    /**
     * Set to the host activity in onCreateView and cast to Activity when an item is clicked.
     */
    private Context context;

    private EventBListPresenter presenter;

    public static final String REFRESH_PENDING = "refreshPending";

    List<InvestorListBean> investors = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_investorlist_layout, container, false);

        ButterKnife.bind(this, root);
        // context has to be set here, before any item click can cast it.
        context = getActivity();
        presenter = new EventBListPresenter(this);

        initView();

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's work; presenter is set only in onCreateView, so this relies on
        // that having run.
        presenter.cancel();
    }


    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcyView.setLayoutManager(linearLayoutManager);
        mRcyView.setRefreshEnabled(true);
        mRcyView.setLoadMoreEnabled(true);
        mRcyView.setLoadingListener(this);
        mRcyView.setRefreshProgressStyle(23);
        mRcyView.setLoadingMoreProgressStyle(17);
        mRcyView.addItemDecoration(new DividerItemDecoration(ScreenUtil.getInstance().dp2px(getActivity(), 1.0F)));

        // The adapter is attached before the first request, so the first response has rows to
        // replace.
        adapter = new EventBListAdapter(EventBListFragment.this, investors);
        adapter.setOnItemClickListener(this);
        mRcyView.setAdapter(adapter);

        // initView never calls updateEmptyView, so until the first response or failure the list
        // and the empty panel keep the visibility the layout gives them.
        requestData(true);
    }


    private void requestData(boolean showLoading) {
        //如果网络不可用，刷新失败
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            // Offline, nothing is sent and the loading panel stays hidden; on the first load the
            // list and empty panel are left as the layout sets them.
            mRcyView.completeLoadMore();
            mRcyView.completeRefresh();
        } else {
            if (showLoading) {
                mFrLoading.setVisibility(View.VISIBLE); //loading显示
            }

            Map<String, String> params = new HashMap<>();
            // The only parameter is a fixed sp_status of "0".
            params.put("sp_status", "0");
            presenter.loadInvestorList(params);
        }
    }


    @Override
    public void showData(ObjModeBean obj) {
        mRcyView.completeRefresh();
        mRcyView.completeLoadMore();
        mFrLoading.setVisibility(View.GONE);
        if (obj.getCode().equals("0")) {  //判断条件以状态码为准
            if(obj.getData() != null){
                // The data must be a List, or this cast throws; its element types are not checked
                // here, so a wrong element type fails later, when a row is read as
                // InvestorListBean.
                List<InvestorListBean> datas = (List<InvestorListBean>) obj.getData();
                adapter.mData.clear();
                // Rows are replaced, not appended; e.g. 5 rows followed by a 2-item result leaves
                // 2 rows.
                adapter.mData.addAll(datas);
                adapter.notifyDataSetChanged();
                updateEmptyView();
            } else {
                updateEmptyView();
            }
        } else {
            updateEmptyView();
        }
    }

    /**
     * Example: an empty result leaves 0 rows, so the list hides and the empty panel shows; any row
     * count above 0 shows the list.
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
        // Clears the loading state like showData, keeps the current rows and shows msg in a short
        // toast.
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
        // Load-more sends no request and only stops its spinner.
        mRcyView.completeLoadMore();
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // position is checked against the current row count, so a click at an index no longer
        // present, e.g. 3 with 3 rows, is ignored.
        if (null != adapter && null != adapter.mData &&
                adapter.mData.size() > position && null != item) {
            if (item instanceof InvestorListBean) {
                // Only investor rows react; the item's fields are not read, and only the host
                // activity is passed on.
                CommonUtil.slideForward((Activity) context);
            }
        }
    }

}
