/*
 * Shows a vertical list of articles for one meeting class. The list is seeded from the bean in the
 * fragment arguments and replaced by fresh data fetched by that bean's classId. createView binds
 * views, reads the bean, creates the presenter and sets up the list, in that order, because
 * initRecyclerView needs the bean and requestData needs the presenter. A pull to refresh goes
 * through requestData to the presenter, which answers through showData or loadDataFailureWithCode.
 * Both of those end every progress indicator and switch between the list and the empty panel.
 * Load-more is switched on but only closes its indicator, and a tap on a row opens that article's
 * detail page.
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

import com.brarono.social.presenter.MeetingListTwoPresenter;
import com.brarono.social.bean.ArtListBean;
import com.brarono.social.bean.CompanyListBean;
import com.brarono.social.bean.MeetAdBean;
import com.brarono.social.bean.MeetBean;
import com.brarono.social.bean.MeetListBean;
import com.brarono.social.uiadpter.MeetingListTwoAdapter;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeetingListTwoFragment extends ScrollAbleFragment implements IObjModeView, ScrollableFragmentHelper.ScrollableFragmentCallback, SuperBaseAdapter.OnItemClickListener, SuperRecyclerView.LoadingListener {

    /**
     * Its mData is the row list that showData clears and refills, and that updateEmptyView and
     * onItemClick read.
     */
    MeetingListTwoAdapter adapter;
    List<CompanyListBean> companyList = new ArrayList<>();
    public static final String REFRESH_PENDING = "refreshPending";
    /**
     * Each instance reads the bean its own newInstance call put in the arguments; one made with
     * create() has none.
     */
    private MeetListBean meetListBean;
    private List<MeetAdBean> meetAdList = new ArrayList<MeetAdBean>();
    /**
     * Passed to the adapter in initRecyclerView, unless the bean's own article list has replaced
     * it first.
     */
    private List<ArtListBean> articleList = new ArrayList<ArtListBean>();

    /**
     * Makes a page without arguments, so meetListBean stays null and requestData never sends a
     * request for it.
     */
    public static MeetingListTwoFragment create() {
        MeetingListTwoFragment fragment = new MeetingListTwoFragment();
        if (fragment == null) {
            fragment = new MeetingListTwoFragment();
            return fragment;
        } else {
            return fragment;
        }
    }

    /**
     * Stores the bean in the fragment arguments, which the system keeps when it recreates the
     * fragment.
     */
    public static MeetingListTwoFragment newInstance(MeetListBean meetListBean) {
        MeetingListTwoFragment fragment = new MeetingListTwoFragment();
        Bundle args = new Bundle();
        // The key must match the one createView reads back.
        args.putSerializable("meetListBean", meetListBean);
        fragment.setArguments(args);
        if (fragment == null) {
            fragment = new MeetingListTwoFragment();
            return fragment;
        } else {
            return fragment;
        }

    }

    /**
     * Filled by ButterKnife.bind in createView. Each id must exist in the inflated layout.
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
    /**
     * Made anew in each createView. onDestroy detaches this fragment from it.
     */
    private MeetingListTwoPresenter presenter;
    private Context context;

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.activity_meetinglist_one_layout, viewGroup, false);
        ButterKnife.bind(this, view);
        // The bean is read before initRecyclerView, which takes its article list as the first
        // rows.
        if (getArguments() != null) {
            meetListBean = (MeetListBean) getArguments().getSerializable("meetListBean");
        }
        presenter = new MeetingListTwoPresenter(this);
        initRecyclerView();
        return view;
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Calls the presenter's cancel after the superclass step. No request is started here.
        presenter.cancel();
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

    /**
     * Seeds the adapter with the article list from the bean when one is set. Otherwise the
     * adapter gets the initially empty articleList.
     */
    private void initRecyclerView() {

        if (meetListBean != null) {
            articleList = meetListBean.getArticleList();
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
        // The divider is one dp thick, converted to pixels for the host activity's screen density.
        mRcyView.addItemDecoration(new DividerItemDecoration(ScreenUtil.getInstance().dp2px(getHostActivity(), 1.0F)));
        adapter = new MeetingListTwoAdapter(MeetingListTwoFragment.this, articleList);
        // Row taps reach onItemClick below.
        adapter.setOnItemClickListener(this);
        mRcyView.setAdapter(adapter);

    }

    /**
     * With no network, or no bean (a page made with create()) whose classId could be asked for,
     * it only ends the refresh and load-more indicators so they do not spin forever.
     */
    private void requestData(boolean showLoading) {
        if (meetListBean == null || !NetworkUtil.isNetworkAvailable(getHostActivity())) {
            mRcyView.completeLoadMore();
            mRcyView.completeRefresh();
        } else {
            if (showLoading) {
                mFrLoading.setVisibility(View.VISIBLE);
            }
            Map<String, String> params = new HashMap<>();
            // classId is the only request parameter. The presenter answers through showData or
            // loadDataFailureWithCode.
            params.put("classId", meetListBean.getClassId());
            presenter.loadMeetings(params);
        }
    }

    @Override
    public void showData(ObjModeBean objModeBean) {
        mRcyView.completeRefresh();
        mRcyView.completeLoadMore();
        mFrLoading.setVisibility(View.GONE);
        // A code of "0" with data present is the only success case. The list is then replaced
        // wholesale by the articles of the first listR entry; an empty listR leaves no rows.
        if (objModeBean.getCode().equals("0") && objModeBean.getData() != null) {
            // The data of a successful reply is read as a MeetBean, so the presenter must supply
            // that type.
            MeetBean meetBean = (MeetBean) objModeBean.getData();
            adapter.mData.clear();
            if (!meetBean.getListR().isEmpty()) {
                adapter.mData.addAll(meetBean.getListR().get(0).getArticleList());
            }
            adapter.notifyDataSetChanged();
        }
        // Runs after every reply. A reply whose code is not "0" keeps the old rows, and the empty
        // panel shows only if there were none.
        updateEmptyView();
    }

    /**
     * Exactly one of the list and the empty panel is visible. The list shows when it has at least
     * one row; otherwise the empty panel shows, including while no adapter exists yet.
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

    /**
     * Ends the same progress states as showData, shows msg as a short toast, and keeps whatever
     * rows are already on screen.
     */
    @Override
    public void loadDataFailureWithCode(int code, String msg) {
        Log.d("loadDataFailureWithCode", "loadDataFailureWithCode " + msg);
        mRcyView.completeRefresh();
        mRcyView.completeLoadMore();
        mFrLoading.setVisibility(View.GONE);
        CommonUtil.showShortToast(getHostActivity(), msg);
        updateEmptyView();
    }

    @Override
    public void onItemClick(View view, Object o, int position) {
        // Drops taps on positions past the end of the list and on items that are not articles. For
        // example, position 3 with three rows returns here.
        if (adapter == null || adapter.mData == null || adapter.mData.size() <= position || o == null || !(o instanceof ArtListBean)) {
            return;
        }

        // The article's id, title and share URL go to the detail page.
        CommonUtil.openWebDetailWithId(getHostActivity(), ((ArtListBean) o).getArticleId(), ((ArtListBean) o).getTitle(), ((ArtListBean) o).getShareUrl());

    }

    @Override
    public void onRefresh() {
        // A pull never shows the full-page loading frame, because the pull indicator already shows
        // progress.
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
        // Gives the scroll helper this page's recycler view as its scrolling view.
        return mRcyView;
    }

}
