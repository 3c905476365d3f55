/*
 * Fragment that lists InvestorListBean items loaded through EventSListPresenter, with a loading
 * overlay and an empty-state panel. onCreateView binds the views, makes the presenter with this
 * fragment as its view, and configures the list, which starts the first request. The presenter
 * answers through showData or loadDataFailureWithCode. Each of these stops the refresh and
 * load-more indicators, hides the overlay and chooses between the list and the empty panel.
 * Refreshing repeats the same request quietly, and load-more finishes at once without fetching
 * anything.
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
import com.brarono.social.bean.CompanyListBean;
import com.brarono.social.bean.InvestorListBean;
import com.brarono.social.presenter.EventSListPresenter;
import com.brarono.social.uiadpter.EventSListAdapter;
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

public class EventSListFragment extends Fragment implements IObjModeView,
		SuperBaseAdapter.OnItemClickListener, SuperRecyclerView.LoadingListener {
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

	private Context mContext;
	EventSListAdapter mAdapter;
	private EventSListPresenter mPresenter;
	List<InvestorListBean> mInvestors = new ArrayList<>();

	public static final String REFRESH_PENDING = "refreshPending";

	public static EventSListFragment newInstance() {
		EventSListFragment fragment = new EventSListFragment();
		if (fragment == null) {
			fragment = new EventSListFragment();
		}
		return fragment;
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View rootView = inflater.inflate(R.layout.activity_investorlist_layout,
            container, false);
		ButterKnife.bind(this, rootView);
		// Holds the host activity, which onItemClick casts to Activity; the fragment must
		// therefore be attached to an Activity.
		mContext = getActivity();

		// Has to exist before setupRecyclerView, whose final loadData call goes through
		// mPresenter.
		mPresenter = new EventSListPresenter(this);

		setupRecyclerView();
		return rootView;
	}

	@Override
	public void onDestroy() {
		// The presenter's request is cancelled from this lifecycle hook, which runs only after
		// onCreateView has created the presenter.
		super.onDestroy();
		mPresenter.cancel();
	}


	private void setupRecyclerView() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRcyView.setLayoutManager(layoutManager);
		mRcyView.setRefreshEnabled(true);
		mRcyView.setLoadMoreEnabled(true);
		mRcyView.setLoadingListener(this);
		mRcyView.setRefreshProgressStyle(23);
		mRcyView.setLoadingMoreProgressStyle(17);
		// The divider thickness is 1dp converted to pixels for the screen density.
		mRcyView.addItemDecoration(new DividerItemDecoration(ScreenUtil.getInstance().dp2px(getActivity(), 1f)));

		mAdapter = new EventSListAdapter(this, mInvestors);
		mAdapter.setOnItemClickListener(this);
		mRcyView.setAdapter(mAdapter);
		// The first load passes true and shows the full overlay; onRefresh passes false, so a
		// pull-to-refresh only shows the list's own header.
		loadData(true);
	}

	private void loadData(boolean showLoading) {
		// Offline, the request is skipped but both indicators are ended so a pull or load-more
		// gesture does not hang. The overlay is not shown and the visible state stays unchanged.
		if (!NetworkUtil.isNetworkAvailable(getActivity())) {
			mRcyView.completeLoadMore();
			mRcyView.completeRefresh();
			return;
		}

		if (showLoading)
			mFrLoading.setVisibility(View.VISIBLE);
		Map<String, String> params = new HashMap<>();
		params.put("sp_status", "0");
		mPresenter.loadInvestorList(params);
	}

	@Override
	public void showData(ObjModeBean bean) {
		mRcyView.completeRefresh();
		mRcyView.completeLoadMore();
		mFrLoading.setVisibility(View.GONE);
		// Success requires the code string to be "0" and non-null data. Any other result keeps the
		// current items and only checks the empty panel again.
		if (bean.getCode().equals("0")&&(bean.getData() != null)){
			// Clearing first means each success replaces the items rather than adding to them; for
			// example, 2 returned items after 7 shown leaves exactly 2.
			mAdapter.mData.clear();
			// Expects the presenter's data to be a List of InvestorListBean; the cast is
			// unchecked, so a wrong type shows up only when items are used.
			mAdapter.mData.addAll((List<InvestorListBean>) bean.getData());
			mAdapter.notifyDataSetChanged();
			updateEmptyState();
		} else {
			updateEmptyState();
		}

	}

	private void updateEmptyState() {
		// The empty panel is shown when there is no adapter or no items, and the list is shown
		// otherwise; for example, an empty but successful response hides the list.
		if (mAdapter == null || mAdapter.mData.size() <= 0) {
			mRcyView.setVisibility(View.GONE);
			mRlEmpty.setVisibility(View.VISIBLE);
		} else {
			mRcyView.setVisibility(View.VISIBLE);
			mRlEmpty.setVisibility(View.GONE);
		}
	}

	@Override
	public void loadDataOKWithCode(int resultCode, ObjModeBean bean) {

	}

	@Override
	public void loadDataFailureWithCode(int resultCode, String errorMsg) {
		// Items are left untouched. After the same reset as showData, the error text is shown as a
		// toast, and the empty panel appears only if nothing was loaded before.
		Log.d("loadDataFailureWithCode", "loadDataFailureWithCode " + errorMsg);
		mRcyView.completeRefresh();
		mRcyView.completeLoadMore();
		mFrLoading.setVisibility(View.GONE);
		CommonUtil.showShortToast(getActivity(), errorMsg);
		updateEmptyState();
	}

	@Override
	public void onItemClick(View view, Object obj, int position) {
		// Ignores a null item or a position at or past the current data size, such as a click at
		// position 7 when only 7 items remain.
		if (mAdapter == null || mAdapter.mData == null
				|| mAdapter.mData.size() <= position || obj == null)
			return;
		// Only InvestorListBean items trigger navigation.
		if (obj instanceof InvestorListBean) {
			CommonUtil.slideForward((Activity) mContext);
		}

	}

	@Override
	public void onRefresh() {
		loadData(false);
	}

	@Override
	public void onLoadMore() {
		// No request is made, so the footer closes at once and the list never grows past one page.
		mRcyView.completeLoadMore();
	}
}
