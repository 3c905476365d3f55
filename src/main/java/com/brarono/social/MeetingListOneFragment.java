/*
 * Shows one meeting category's articles in a SuperRecyclerView with pull-to-refresh, or an empty
 * view when there are none. Its first rows come from the MeetListBean passed through newInstance,
 * with no request; the network is only used by pull-to-refresh. showData then replaces the rows
 * with the articles of the response's first category. getScrollableView hands the list to the
 * parent's ScrollableLayout helper while this page is selected.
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

import com.brarono.social.presenter.MeetingListOnePresenter;
import com.brarono.social.bean.ArtListBean;
import com.brarono.social.bean.MeetAdBean;
import com.brarono.social.bean.MeetBean;
import com.brarono.social.bean.MeetListBean;
import com.brarono.social.uiadpter.MeetingListOneAdapter;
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

public class MeetingListOneFragment extends ScrollAbleFragment implements IObjModeView, ScrollableFragmentHelper.ScrollableFragmentCallback, SuperBaseAdapter.OnItemClickListener, SuperRecyclerView.LoadingListener {

    public static final String REFRESH_PENDING_KEY = "refreshPending";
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

    // Set by newInstance in the arguments and read from them when the view is built
    private MeetListBean meetListBean;
    private Context context;

    /**
     * The category goes into the arguments as a Serializable, so the fragment manager can
     * re-create the page with the same category.
     */
    public static MeetingListOneFragment newInstance(MeetListBean meetListBean) {
        MeetingListOneFragment fragment = new MeetingListOneFragment();

        Bundle args = new Bundle();
        args.putSerializable("meetListBean", meetListBean);
        fragment.setArguments(args);
        if (fragment == null) {
            return new MeetingListOneFragment();
        }
        return fragment;
    }

    private List<ArtListBean> articleList = new ArrayList<>();
    private List<MeetAdBean> adList = new ArrayList<>();
    private MeetingListOneAdapter adapter;
    private MeetingListOnePresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_meetinglist_one_layout, container, false);
        ButterKnife.bind(this, view);
        // Read after binding and before setupRecyclerView, which takes its first rows from it.
        meetListBean = (MeetListBean) getArguments().getSerializable("meetListBean");
        presenter = new MeetingListOnePresenter(this);
        setupRecyclerView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.attachView(null);
        presenter.cancel();
    }

    private void setupRecyclerView() {
        // A null category leaves the empty starting list, so the empty view shows.
        if (meetListBean != null) {
            articleList = meetListBean.getArticleList();
        }
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcyView.setLayoutManager(manager);
        mRcyView.setRefreshEnabled(true);
        mRcyView.setLoadMoreEnabled(true);
        mRcyView.setLoadingListener(this);
        mRcyView.setRefreshProgressStyle(23);
        mRcyView.setLoadingMoreProgressStyle(17);
        mRcyView.addItemDecoration(new DividerItemDecoration(ScreenUtil.getInstance().dp2px
                (getActivity(), 1.0F)));
        // The adapter starts from articleList; later updates edit adapter.mData directly.
        adapter = new MeetingListOneAdapter(this, articleList);
        adapter.setOnItemClickListener(this);
        mRcyView.setAdapter(adapter);
        // Run at once so an empty category shows the empty view without waiting for a request.
        updateEmptyView();
    }

    @Override
    public void onItemClick(View v, Object item, int position) {
        // Acts only when position is inside the adapter's data and the item is an ArtListBean; any
        // other click is ignored.
        if (adapter != null && adapter.mData != null && adapter.mData.size() > position && item != null && item instanceof ArtListBean) {
            CommonUtil.openWebDetailWithId(getActivity(), ((ArtListBean) item).getArticleId(), ((ArtListBean) item).getTitle(), ((ArtListBean) item).getShareUrl());
        }
    }

    private void loadData(boolean showLoading) {
        // Ends both indicators so a pull gesture does not leave a spinner running when nothing can
        // be requested.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            mRcyView.completeLoadMore();
            mRcyView.completeRefresh();
            return;
        }
        if (showLoading) {
            mFrLoading.setVisibility(View.VISIBLE);
        }
        Map<String, String> map = new HashMap<>();
        // Relies on meetListBean set from the arguments; the category id picks which articles come
        // back.
        map.put("classId", meetListBean.getClassId());
        presenter.loadMeetings(map);
    }

    @Override
    public void loadDataOKWithCode(int code, ObjModeBean bean) {

    }

    @Override
    public void loadDataFailureWithCode(int code, String error) {
        Log.d("loadDataFailureWithCode", "loadDataFailureWithCode " + error);
        // Existing rows stay as they are; only indicators, overlay and empty view are updated.
        mRcyView.completeRefresh();
        mRcyView.completeLoadMore();
        mFrLoading.setVisibility(View.GONE);
        CommonUtil.showShortToast(getActivity(), error);
        updateEmptyView();
    }

    @Override
    public void showData(ObjModeBean bean) {
        mRcyView.completeRefresh();
        mRcyView.completeLoadMore();
        mFrLoading.setVisibility(View.GONE);
        // A response with a code other than "0" keeps the current rows.
        if (bean.getCode().equals("0") && bean.getData() != null) {
            MeetBean meetBean = (MeetBean) bean.getData();
            adapter.mData.clear();
            // Only the first category of the response is used; an empty listR leaves no rows.
            if (!meetBean.getListR().isEmpty()) {
                adapter.mData.addAll(meetBean.getListR().get(0).getArticleList());
            }
            adapter.notifyDataSetChanged();
        }
        updateEmptyView();
    }

    private void updateEmptyView() {
        // The list shows only when it has at least one row; otherwise the empty view replaces it.
        if (adapter != null && adapter.mData.size() > 0) {
            mRcyView.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.GONE);
        } else {
            mRcyView.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View getScrollableView() {
        // Returned to the scroll helper so it can check this list's scroll position.
        return mRcyView;
    }

    @Override
    public void onRefresh() {
        // No overlay here, since the refresh header already shows progress.
        loadData(false);
    }

    @Override
    public void onLoadMore() {
        // Ends the load-more indicator at once; no further page is requested.
        mRcyView.completeLoadMore();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
