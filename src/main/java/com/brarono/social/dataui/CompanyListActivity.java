/*
 * Screen that loads a list of companies and shows them in a pull-to-refresh list, with a loading
 * overlay and an empty-state view. onCreate binds views, creates the presenter and sets up the
 * list, which then starts the first load. The presenter answers through showData or
 * loadDataFailureWithCode. Both handlers stop the refresh and load-more spinners, hide the
 * overlay, then show either the list or the empty view depending on whether the adapter holds
 * entries.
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
import com.brarono.social.bean.CompanyListBean;
import com.brarono.social.presenter.CompanyListPresenter;
import com.brarono.social.util.CommonUtil;
import com.brarono.social.util.NetworkUtil;
import com.brarono.social.util.ScreenUtil;
import com.brarono.social.util.TranSlucentActivity;
import com.brarono.social.util.bean.IObjModeView;
import com.brarono.social.util.bean.ObjModeBean;
import com.brarono.social.uiadpter.CompanyListAdapter;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.superrecycleview.superlibrary.recycleview.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyListActivity extends TranSlucentActivity implements IObjModeView, SuperBaseAdapter.OnItemClickListener,
        SuperRecyclerView.LoadingListener {


    /**
     * Handed to the adapter at construction; later results are written through adapter.mData
     * rather than through this field.
     */
    List<CompanyListBean> companies = new ArrayList<>();
    CompanyListAdapter adapter;
    /**
     * The view fields are set by ButterKnife.bind in onCreate and stay null before that call.
     */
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


    private CompanyListPresenter presenter;
    /**
     * This activity, set in onCreate.
     */
    private Context context;
    public static final String REFRESH_PENDING = "refreshPending";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_institutionlist_layout);
        // Must run before initRecycler, which uses mRcyView straight away.
        ButterKnife.bind(this);
        context = this;
        // Created before initRecycler because initRecycler ends by calling loadList, which needs
        // the presenter.
        this.presenter = new CompanyListPresenter(this);
        initRecycler();
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcyView.setLayoutManager(layoutManager);
        mRcyView.setRefreshEnabled(true);
        mRcyView.setLoadMoreEnabled(true);
        mRcyView.setLoadingListener(this);
        mRcyView.setRefreshProgressStyle(23);
        mRcyView.setLoadingMoreProgressStyle(17);

        // The divider is 1 dp converted to pixels, so its thickness matches across screen
        // densities.
        DividerItemDecoration divider = new DividerItemDecoration(ScreenUtil.getInstance().dp2px(this, 1.0F));
        mRcyView.addItemDecoration(divider);
        adapter = new CompanyListAdapter(this, companies);
        adapter.setOnItemClickListener(this);
        mRcyView.setAdapter(adapter);
        // Passing true shows the full-screen loading overlay for the first load only.
        loadList(true);
    }


    private void loadList(boolean loading) {
        boolean networkConnected = NetworkUtil.isNetworkAvailable(this);
        // When offline, only the spinners are stopped: no request is sent, the overlay is never
        // shown, and the current list and empty view are left as they are.
        if (!networkConnected) {
            mRcyView.completeLoadMore();
            mRcyView.completeRefresh();
            return;
        }

        // Pull-to-refresh passes false here because the list already shows its own refresh
        // spinner.
        if (loading) {
            mFrLoading.setVisibility(View.VISIBLE);
        }
        Map<String, String> params = new HashMap<>();
        // The only filter sent with every request is sp_status set to "0".
        params.put("sp_status", "0");
        presenter.loadCompanyList(params);

    }

    @Override
    public void showData(ObjModeBean bean) {

        // The indicators are stopped before checking the result, so a bad response never leaves a
        // spinner running.
        mRcyView.completeRefresh();
        mRcyView.completeLoadMore();
        mFrLoading.setVisibility(View.GONE);

        // The list is replaced only when the code is "0" and data is present; otherwise the old
        // entries stay. For example, a refresh that fails keeps the ten rows already on screen.
        if (bean.getCode().equals("0") && bean.getData() != null) {

            // Clearing before addAll makes each load replace the list rather than append to it, so
            // repeated refreshes do not duplicate rows.
            adapter.mData.clear();
            adapter.mData.addAll((List<CompanyListBean>) bean.getData());
            adapter.notifyDataSetChanged();
            updateEmptyView();

        } else {
            updateEmptyView();
        }
    }

    private void updateEmptyView() {
        // The empty view also covers the case where the adapter was never created.
        if (adapter == null || adapter.mData.size() <= 0) {
            mRcyView.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.VISIBLE);
        } else {
            mRcyView.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadDataOKWithCode(int errno, ObjModeBean bean) {

    }

    @Override
    public void loadDataFailureWithCode(int errno, String errmsg) {
        Log.d("loadDataFailureWithCode", "loadDataFailureWithCode " + errmsg);
        mRcyView.completeRefresh();
        mRcyView.completeLoadMore();
        mFrLoading.setVisibility(View.GONE);
        // The message is toasted, and the empty view appears only if nothing was loaded earlier.
        CommonUtil.showShortToast(CompanyListActivity.this, errmsg);
        updateEmptyView();
    }


    @Override
    public void onItemClick(View view, Object data, int position) {
        // Ignores positions past the current data; with three entries, position 3 returns here.
        if (adapter == null || adapter.mData == null || adapter.mData.size() <= position) {
            return;
        }
        if (data == null || !(data instanceof CompanyListBean)) {
            return;
        }
        // context was set to this activity in onCreate, so the cast holds once onCreate has run.
        CommonUtil.slideForward((Activity) context);
    }


    @Override
    public void onRefresh() {
        loadList(false);
    }

    @Override
    public void onLoadMore() {
        // No paging exists, so load-more ends at once without a request.
        mRcyView.completeLoadMore();
    }


}
