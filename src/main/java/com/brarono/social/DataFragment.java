/*
 * Shows a screen with an advert banner above a tabbed pager of data pages, loaded through a
 * DataPresenter. onCreateView binds the views, creates the presenter with this fragment as its
 * view, and requests data, and results arrive through the IObjModeView callbacks showData and
 * loadDataFailureWithCode. A successful reply with list or advert entries builds the pager, tab
 * strip and banner in setupViewPager; otherwise the scrollable content is hidden and the empty
 * view shown. DataPageChangeListener keeps the ScrollableLayout's helper on the selected page's
 * fragment, and onDestroy detaches and cancels the presenter.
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

import com.brarono.social.presenter.DataPresenter;
import com.brarono.social.bean.AdverBean;
import com.brarono.social.bean.DataBean;
import com.brarono.social.bean.DataListBean;
import com.brarono.social.dataui.DataOneFragment;
import com.brarono.social.dataui.DataTwoFragment;
import com.brarono.social.util.bean.IObjModeView;
import com.brarono.social.util.bean.ObjModeBean;
import com.brarono.social.util.ScreenUtil;
import com.brarono.social.util.NetworkUtil;
import com.brarono.social.util.StatusBarUtil;
import com.brarono.social.util.CommonUtil;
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

public class DataFragment extends Fragment implements IObjModeView{
    public static final String REFRESH_PENDING = "refreshPending";
    /**
     * Assigned by DataFragment$$ViewBinder during onCreateView and nulled on unbind, so this field
     * and the other bound fields stay non-private and are only usable after binding.
     */
    @BindView(R.id.cb_banner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.scrollayout)
    ScrollableLayout scrollayout;
    @BindView(R.id.ll_rco)
    LinearLayout llRco;
    @BindView(R.id.activity_main)
    RelativeLayout activityMain;
    @BindView(R.id.fr_loading)
    FrameLayout frLoading;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.common_title_text)
    TextView commonTitleText;
    private DataPresenter presenter;
    private MyPagerSlidingAdapter pagerAdapter;
    private Context context;
    private ArrayList<ScrollAbleFragment> fragments;
    private String[] classNames;

    /**
     * Starts empty so size checks before any reply see zero; showData replaces it with the reply's
     * list.
     */
    List<DataListBean> dataList = new ArrayList<>();
    private DataBean dataBean;
    /**
     * Replaced by showData; banner click positions index into whichever list is held when the
     * click happens.
     */
    private List<AdverBean> adverList = new ArrayList<>();
    private int pendingIndex;
    private boolean isFirstLoad = true;

    public static DataFragment newInstance() {
        DataFragment fragment = new DataFragment();
        if (fragment == null) {
            fragment = new DataFragment();
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.data_fragment_layout, container, false);
        // Binding must precede every use of the annotated fields below, which are null until then.
        ButterKnife.bind(this, view);
        // Created before requestData, which calls presenter.loadData.
        presenter = new DataPresenter(this);

        commonTitleText.setText("数据");

        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_088dd3), 0);

        // A request is made on every view creation, with the loading overlay shown.
        requestData(true);
        return view;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The status bar is set to this screen's colour when the fragment is hidden as well as in
        // onCreateView.
        if (!isVisibleToUser) {
            StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_088dd3), 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void setupViewPager() {
        fragments = new ArrayList<>();
        // A page for each of the first two list entries that came: showData calls this also when
        // only adverList is non-empty.
        if (dataList.size() > 0) {
            fragments.add(0,DataOneFragment.newInstance(dataList.get(0)));
        }
        if (dataList.size() > 1) {
            fragments.add(1,DataTwoFragment.newInstance(dataList.get(1)));
        }
        tabs.setOnPageChangeListener(new DataPageChangeListener());
        // One tab title per list entry from getClassName, counted from dataList and not from
        // fragments, which holds at most two pages.
        classNames = new String[dataList.size()];
        for (int i = 0; i < classNames.length; i++) {
            classNames[i] = dataList.get(i).getClassName();
        }
        pagerAdapter = new MyPagerSlidingAdapter(getChildFragmentManager(), classNames, fragments);
        pager.setAdapter(pagerAdapter);
        // With two fragments the limit is 2, so neither page is destroyed while swiping between
        // them.
        pager.setOffscreenPageLimit(fragments.size());
        tabs.setViewPager(pager);
        pager.setCurrentItem(0);
        ScreenUtil.applyTabStripStyle(getContext(), tabs);
        // The banner is built here as well, so it is set up only after a reply with list or advert
        // data.
        setupBanner();
        // onPageSelected is not fired for the first page, so the scroll helper is pointed at page
        // 0 by hand, if there is one.
        if (!fragments.isEmpty()) {
            scrollayout.getHelper().setCurrentCallback(fragments.get(0));
        }
    }

    private void setupBanner() {
        convenientBanner.setManualPageable(true);
        convenientBanner.setPointViewVisible(true);
        convenientBanner.setPageIndicator(new int[]{
                R.drawable.img_slid_indicate_normal,
                R.drawable.img_slid_indicate_sel});
        convenientBanner.startTurning(4000);
        convenientBanner.setCanLoop(false);
        // Each banner page gets a new BannerHolderView, and the pages are backed by the adverList
        // that showData assigned.
        convenientBanner.setPages(
                new BannerHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return createView();
                    }

                    public BannerHolderView createView() {
                        return new BannerHolderView();
                    }
                }
                , adverList)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        convenientBanner.setOnItemClickListener(new BannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position picks the advert in adverList, and its id and detail url open the web
                // detail, with an empty string as the middle argument.
                CommonUtil.openWebDetailWithId(getActivity(),adverList.get(position).getAdvId(),"",adverList.get(position).getDetailUrl());

            }
        });
    }

    /**
     * showLoading only decides whether the loading overlay is shown; with no network nothing is
     * requested and the empty view is shown.
     */
    private void requestData(boolean showLoading) {
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            if (showLoading) {
                frLoading.setVisibility(View.VISIBLE);
            }
            Map<String, String> params = new HashMap<>();
            // Only one parameter is sent, a fixed classId.
            params.put("classId", "7");
            presenter.loadData(params);
        } else {
            showEmptyView();
        }
    }
    @Override
    public void loadDataOKWithCode(int code, ObjModeBean allResult) {

    }

    @Override
    public void showData(ObjModeBean obj) {
        // The overlay is hidden first, whatever the reply contains.
        frLoading.setVisibility(View.GONE);
        // The code is compared as a string; any code other than "0", or missing data, leads to the
        // empty view.
        if (obj.getCode().equals("0") && obj.getData() != null) {
            // The cast relies on the data of this reply being a DataBean.
            dataBean = (DataBean) obj.getData();
            dataList = dataBean.getListR();
            adverList = dataBean.getAdvertiseList();
            // Either kind of content is enough: zero list entries and one advert still build the
            // banner, with no pages in the pager.
            if (dataList.size() > 0 || adverList.size() > 0) {
                setupViewPager();
            } else {
                showEmptyView();
            }
        } else {
            showEmptyView();
        }
    }

    @Override
    public void loadDataFailureWithCode(int code, String failMessage) {
        // Hides the overlay, shows the failure text as a toast, then the empty view; nothing here
        // retries the request.
        Log.d("loadDataFailureWithCode","loadDataFailureWithCode "+ failMessage);
        frLoading.setVisibility(View.GONE);
        CommonUtil.showShortToast(getActivity(), failMessage);
        showEmptyView();
    }


    /**
     * Keeps the scroll helper on the selected page's fragment so the ScrollableLayout follows that
     * page.
     */
    class DataPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // position indexes fragments, which has one entry per page created in setupViewPager.
            scrollayout.getHelper().setCurrentCallback(fragments.get(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private void showEmptyView() {
        // Nothing in this class makes the scroll layout visible again or hides rlEmpty once this
        // has run.
        scrollayout.setVisibility(View.GONE);
        rlEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is handed a null view before it is cancelled.
        presenter.attachView(null);
        presenter.cancel();
    }


}
