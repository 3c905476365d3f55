/*
 * Shows meeting categories as tabbed pages under an advert banner, filled from one network
 * request. onCreateView binds views, creates the presenter with this fragment as its view and
 * calls loadData, which sends classId "5". Results come back through the IObjModeView callbacks:
 * showData stores the categories and adverts, then builds pager, tabs and banner or shows the
 * empty view; loadDataFailureWithCode shows the empty view. PageChangeListener keeps the
 * ScrollableLayout helper pointed at the selected page, so the layout can ask that page for its
 * scrollable view.
 */
package com.brarono.social;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarono.social.presenter.MeetingListPresenter;
import com.brarono.social.bean.AdverBean;
import com.brarono.social.bean.MeetBean;
import com.brarono.social.bean.MeetListBean;
import com.brarono.social.uiadpter.MeetingListAdapter;
import com.brarono.social.util.CommonUtil;
import com.brarono.social.util.NetworkUtil;
import com.brarono.social.util.ScreenUtil;
import com.brarono.social.util.StatusBarUtil;
import com.brarono.social.util.bean.IObjModeView;
import com.brarono.social.util.bean.ObjModeBean;
import com.brarono.social.widget.BannerHolderCreator;
import com.brarono.social.widget.BannerHolderView;
import com.brarono.social.widget.BannerItemClickListener;
import com.brarono.social.widget.ConvenientBanner;
import com.brarono.social.widget.MyPagerSlidingAdapter;
import com.brarono.social.widget.PagerSlidingTabStrip;
import com.brarono.social.widget.ScrollAbleFragment;
import com.brarono.social.widget.ScrollableLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeetingListFragment extends Fragment implements IObjModeView {

    public static final String REFRESH_PENDING_KEY = "refreshPending";
    @BindView(R.id.activity_main)
    RelativeLayout mActivityMain;
    @BindView(R.id.common_title_text)
    TextView commonTitleText;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip mTabs;
    @BindView(R.id.pager)
    ViewPager mPager;
    @BindView(R.id.cb_banner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.ll_rco)
    LinearLayout llRco;
    @BindView(R.id.scrollayout)
    ScrollableLayout scrollayout;
    @BindView(R.id.fr_loading)
    FrameLayout frLoading;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    MeetingListAdapter adapter;
    private Context context;
    private String[] titles;
    private ArrayList<ScrollAbleFragment> fragments;
    private MyPagerSlidingAdapter pagerAdapter;
    /**
     * Last successful response; meetListBeans and adverList are taken from it in showData.
     */
    private MeetBean meetBean;
    private MeetingListPresenter presenter;

    /**
     * Creates a fragment with no arguments; everything it shows is loaded after onCreateView.
     */
    public static MeetingListFragment newInstance() {
        MeetingListFragment fragment = new MeetingListFragment();

        if (fragment == null) {
            return new MeetingListFragment();
        }
        return fragment;
    }

    /**
     * 广告列表
     */
    private List<AdverBean> adverList = new ArrayList<>();
    /**
     * 会议列表
     */
    List<MeetListBean> meetListBeans = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_meetinglist_layout, container, false);
        // Binding must come first, since every step below touches a bound field; the presenter
        // must exist before loadData calls it.
        ButterKnife.bind(this, view);
        presenter = new MeetingListPresenter(this);
        commonTitleText.setText("会议");
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_088dd3), 0);
        // First load shows the full-screen loading overlay.
        loadData(true);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment is hidden, the status bar gets the same colour onCreateView set.
        if (!isVisibleToUser) {
            StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_088dd3), 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the presenter's reference to this fragment before cancelling its pending work.
        presenter.attachView(null);
        presenter.cancel();
    }

    /**
     * Builds a page for each of the first two entries in meetListBeans that came. A response
     * holding only adverts, or a single category, passes the check in showData and gets fewer
     * pages.
     */
    private void setupViewPager() {
        // A new list each call, so a later successful response replaces every page rather than
        // adding to them.
        fragments = new ArrayList<ScrollAbleFragment>();
        if (meetListBeans.size() > 0) {
            fragments.add(0, MeetingListOneFragment.newInstance(meetListBeans.get(0)));
        }
        if (meetListBeans.size() > 1) {
            fragments.add(1, MeetingListTwoFragment.newInstance(meetListBeans.get(1)));
        }
        mTabs.setOnPageChangeListener(new PageChangeListener());
        // Titles are sized from meetListBeans, while at most two pages are built above. If the
        // counts differ, the tabs and pages no longer match up.
        titles = new String[meetListBeans.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = meetListBeans.get(i).getClassName();
        }
        // Pages are nested fragments, so they are managed by the child fragment manager rather
        // than the activity's.
        pagerAdapter = new MyPagerSlidingAdapter(getChildFragmentManager(), titles, fragments);
        mPager.setAdapter(pagerAdapter);
        // Keeps every page alive, so the scroll helper's reference from setCurrentCallback still
        // points at an attached fragment.
        mPager.setOffscreenPageLimit(fragments.size());
        mTabs.setViewPager(mPager);
        mPager.setCurrentItem(0);
        // Styling runs after setViewPager, so it applies to the tabs just built from titles.
        ScreenUtil.applyTabStripStyle(getContext(), mTabs);
        setupBanner();
        // The helper must be pointed at the first page by hand, if there is one, because
        // setCurrentItem(0) on an adapter already at 0 does not fire onPageSelected.
        if (!fragments.isEmpty()) {
            scrollayout.getHelper().setCurrentCallback(fragments.get(0));
        }
    }

    /**
     * 设置广告
     */
    private void setupBanner() {
        convenientBanner.setManualPageable(true);
        convenientBanner.setPointViewVisible(true);
        convenientBanner.setPageIndicator(new int[]{R.drawable.img_slid_indicate_normal, R.drawable.img_slid_indicate_sel});
        // Auto-turning starts before loop and pages are set; loop is then turned off for this
        // banner.
        convenientBanner.startTurning(4000);
        convenientBanner.setCanLoop(false);
        // Each banner page gets its own new BannerHolderView.
        convenientBanner.setPages(new BannerHolderCreator() {
                                      @Override
                                      public Object createHolder() {
                                          return createHolderView();
                                      }

                                      public BannerHolderView createHolderView() {
                                          return new BannerHolderView();
                                      }
                                  }

                , adverList).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        convenientBanner.setOnItemClickListener(new BannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the advert's detail with an empty title, using the id and detail URL of
                // the advert at the clicked position.
                CommonUtil.openWebDetailWithId(getActivity(), adverList.get(position).getAdvId(), "", adverList.get(position).getDetailUrl());
            }
        });
    }

    /**
     * showLoading selects the full-screen loading overlay. Without a network nothing is requested
     * and the empty view is shown.
     */
    private void loadData(boolean showLoading) {
        // With no network, the loading overlay is left as it is and no request is made.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            showEmptyView();
            return;
        }
        if (showLoading) {
            frLoading.setVisibility(View.VISIBLE);
        }
        Map<String, String> map = new HashMap<>();
        // The category id is fixed here; each page fragment later sends its own category's id.
        map.put("classId", "5");
        presenter.loadMeetings(map);
    }

    @Override
    public void loadDataOKWithCode(int code, ObjModeBean bean) {

    }

    @Override
    public void loadDataFailureWithCode(int code, String error) {
        Log.d("loadDataFailureWithCode", "loadDataFailureWithCode " + error);
        frLoading.setVisibility(View.GONE);
        CommonUtil.showShortToast(getActivity(), error);
        showEmptyView();
    }

    @Override
    public void showData(ObjModeBean bean) {
        // The overlay is hidden first, whatever the outcome below.
        frLoading.setVisibility(View.GONE);
        // Success needs code "0" and non-null data; anything else shows the empty view.
        if (bean.getCode().equals("0") && bean.getData() != null) {
            meetBean = (MeetBean) bean.getData();
            meetListBeans = meetBean.getListR();
            adverList = meetBean.getAdvertiseList();
            // Example: 0 categories and 2 adverts still goes to setupViewPager, which builds no
            // pages and only the banner.
            if (meetListBeans.size() > 0 || adverList.size() > 0) {
                setupViewPager();
            } else {
                showEmptyView();
            }
        } else {
            showEmptyView();
        }
    }

    /**
     * Nothing in this class makes scrollayout visible or hides rlEmpty again, so the empty view
     * stays until the view is rebuilt.
     */
    private void showEmptyView() {
        scrollayout.setVisibility(View.GONE);
        rlEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int position) {
            // Hands the scroll helper the page now on screen; position comes from the pager, so it
            // indexes fragments.
            scrollayout.getHelper().setCurrentCallback(fragments.get(position));
        }
    }

}
