/*
 * Fragment that fetches one list from an EventTListPresenter and shows it in a SuperRecyclerView
 * with pull-to-refresh, a loading overlay for the first request and an empty-state view.
 * onCreateView binds the views, builds the presenter around this fragment and then sets up the
 * list, which fires the first load; the order matters because initRecyclerView reads the bound
 * views and loadData calls the presenter. Replies come back through the IObjModeView callbacks
 * showData and loadDataFailureWithCode. Both stop the refresh and load-more indicators, hide the
 * overlay and let updateEmptyView choose between list and empty view.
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
import com.brarono.social.presenter.EventTListPresenter;
import com.brarono.social.bean.CompanyListBean;
import com.brarono.social.bean.InvestorListBean;
import com.brarono.social.uiadpter.EventTListAdapter;
import com.brarono.social.util.CommonUtil;
import com.brarono.social.util.NetworkUtil;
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

public class EventTListFragment extends Fragment implements IObjModeView, SuperBaseAdapter.OnItemClickListener, SuperRecyclerView.LoadingListener{
    EventTListAdapter adapter;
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
    /**
     * List handed to the adapter when it is built; showData then works on adapter.mData rather
     * than on this field.
     */
    List<InvestorListBean> investorList = new ArrayList<>();
    private EventTListPresenter presenter;

    public static EventTListFragment newInstance() {

        EventTListFragment fragment = new EventTListFragment();
        if (fragment == null){
            fragment = new EventTListFragment();
        }
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.activity_investorlist_layout,container,false);
        ButterKnife.bind(this, view);
        // Stored here so onItemClick can later cast it to Activity.
        context = getActivity();
        presenter = new EventTListPresenter(this);
        initRecyclerView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.cancel();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManagerVertical = new LinearLayoutManager(getActivity());
        linearLayoutManagerVertical.setOrientation(LinearLayoutManager.VERTICAL);
        mRcyView.setLayoutManager(linearLayoutManagerVertical);
        mRcyView.setRefreshEnabled(true);
        mRcyView.setLoadMoreEnabled(true);
        mRcyView.setLoadingListener(this);
        // progress style ids of the refresh and load-more indicators
        mRcyView.setRefreshProgressStyle(23);
        mRcyView.setLoadingMoreProgressStyle(17);
        // Divider height is 1dp converted to pixels for the screen density, e.g. 3px at a density
        // of 3.
        mRcyView.addItemDecoration(new DividerItemDecoration(ScreenUtil.getInstance().dp2px(getActivity(),1.0F)));
        adapter = new EventTListAdapter(this, investorList);
        adapter.setOnItemClickListener(this);
        mRcyView.setAdapter(adapter);
        loadData(true);
    }

    /**
     * showLoading is true only for the first load, which shows the full-screen overlay. A pull
     * refresh passes false because the list header already shows progress.
     */
    private void loadData(boolean showLoading){
        // Offline, both indicators are closed so a pull gesture does not keep spinning, and no
        // request is sent; the overlay, toast and empty view are left unchanged.
        if (!NetworkUtil.isNetworkAvailable(getActivity())){
            mRcyView.completeLoadMore();
            mRcyView.completeRefresh();
            return;
        }
        if (showLoading)
            mFrLoading.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("sp_status","0");
        presenter.loadInvestorList(params);
    }

    @Override
    public void loadDataOKWithCode(int code, ObjModeBean bean) {

    }

    @Override
    public void loadDataFailureWithCode(int code, String msg){
        Log.d("loadDataFailureWithCode","loadDataFailureWithCode " + msg);
        // A failure leaves adapter data as it was, so rows from an earlier load stay visible and
        // the empty view appears only if there were none.
        mRcyView.completeRefresh();
        mRcyView.completeLoadMore();
        mFrLoading.setVisibility(View.GONE);
        CommonUtil.showShortToast(getActivity(),msg);
        updateEmptyView();
    }

    @Override
    public void showData(ObjModeBean bean){
        mRcyView.completeRefresh();
        mRcyView.completeLoadMore();
        mFrLoading.setVisibility(View.GONE);
        // Only code "0" with non-null data replaces the rows; any other reply keeps what is shown.
        // The list is replaced, not appended: 5 rows shown and a refresh returning 3 leaves 3.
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
        // List and empty view are always opposite: one or more rows shows the list, while zero
        // rows or no adapter shows the empty view.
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
        // Drops clicks whose position is past the end of the data, e.g. position 4 with 4 rows,
        // and items that are null or not InvestorListBean.
        if (adapter == null || adapter.mData == null || adapter.mData.size() <= position)
            return;
        if (item == null ||  !(item instanceof InvestorListBean))
            return;
        CommonUtil.slideForward((Activity) this.context);
    }

    @Override
    public void onRefresh(){
        // A refresh repeats the same request, and its reply replaces the rows in showData.
        loadData(false);
    }

    @Override
    public void onLoadMore(){
        // No further page is requested; the footer indicator is closed at once so it does not stay
        // visible.
        mRcyView.completeLoadMore();
    }
}
