/*
 * Shows one category as an ad banner above a tab strip and pager, all inside a ScrollableLayout,
 * with data from RecommendedListPresenter. onCreate reads the category id and name from the intent
 * extras, shows the name as the title and requests data for that id. On success, showData stores
 * the category list and the ad list. If either is non-empty, initPager builds one
 * RecommendFragment per category, connects the tabs and pager, and then sets up the banner. On
 * page changes, the selected fragment becomes the ScrollableLayout's current callback. Failed or
 * empty results show the empty panel.
 */
package com.brarono.social;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarono.social.presenter.RecommendedListPresenter;
import com.brarono.social.bean.AdverBean;
import com.brarono.social.bean.DataBean;
import com.brarono.social.bean.DataListBean;
import com.brarono.social.uiadpter.RecommendedOListAdapter;
import com.brarono.social.util.TranSlucentActivity;
import com.brarono.social.util.bean.IObjModeView;
import com.brarono.social.util.bean.ObjModeBean;
import com.brarono.social.util.ScreenUtil;
import com.brarono.social.util.NetworkUtil;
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

public class RecommendedListActivity extends TranSlucentActivity implements IObjModeView {
    public static final String RefreshTarget = "RecommendedListActivity";
    private DataBean dataBean;
    private List<AdverBean> adverList = new ArrayList<>();
    private List<DataListBean> dataList = new ArrayList<>();
    private Context context;
    public String classId;
    public static final String ID = "id";
    public static final String NAME = "name";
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
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.common_title_text)
    TextView commonTitleText;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;

    @BindView(R.id.scrollayout)
    ScrollableLayout scrollayout;

    @BindView(R.id.pager)
    ViewPager pager;

    @BindView(R.id.cb_banner)
    ConvenientBanner convenientBanner;

    RecommendedOListAdapter adapter;
    private ArrayList<ScrollAbleFragment> fragments;
    private String[] titles;
    private MyPagerSlidingAdapter pagerAdapter;
    private RecommendedListPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommendedlist_layout);
        ButterKnife.bind(this);
        context = this;
        presenter = new RecommendedListPresenter(this);
        // getExtras must not be null, so the activity has to be started with a bundle holding the
        // ID and NAME keys.
        classId = getIntent().getExtras().getString(ID);
        commonTitleText.setText(getIntent().getExtras().getString(NAME));
        loadData(true);

    }


    /**
     * 初始化view pager
     */
    private void initPager() {
        // fragments and titles are rebuilt from dataList on each call, with one title and one
        // fragment per category at the same index.
        fragments = new ArrayList<>();
        tabs.setOnPageChangeListener(new PageChangeListener());
        titles = new String[dataList.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = dataList.get(i).getClassName();
            RecommendFragment fragment = new RecommendFragment(dataList.get(i));
            fragments.add(i, fragment);
        }
        // The tab strip is hidden only for exactly one page; with zero pages it stays visible.
        if (titles.length == 1) {
            tabs.setVisibility(View.GONE);
        }
        pagerAdapter = new MyPagerSlidingAdapter(getSupportFragmentManager(), titles, fragments);
        pager.setAdapter(pagerAdapter);
        // With the limit equal to the page count, every category fragment is kept alive instead of
        // being recreated when the user swipes away.
        pager.setOffscreenPageLimit(fragments.size());
        tabs.setViewPager(pager);
        pager.setCurrentItem(0);
        ScreenUtil.applyTabStripStyle(context, tabs);
        // The banner is set up after the pager on each initPager call, using whatever adverList
        // holds at that moment.
        initBanner();
        // only banner data may be present, without any category page
        if (!fragments.isEmpty()) {
            scrollayout.getHelper().setCurrentCallback(fragments.get(0));
        }
    }

    /**
     * initbanner
     */
    private void initBanner() {
        convenientBanner.setManualPageable(true);//设置是否可以手动滑动
        convenientBanner.setPointViewVisible(true);//设置指示器是否可见
        convenientBanner.setPageIndicator(new int[]{R.drawable.img_slid_indicate_normal, R.drawable.img_slid_indicate_sel});//设置指示器图片（两张）
        convenientBanner.startTurning(4000);
        convenientBanner.setCanLoop(false);

        // Each banner page gets a new BannerHolderView, with adverList as the page data; the
        // indicator is then centred horizontally.
        convenientBanner.setPages(
                new BannerHolderCreator() {
                    @Override
                    public BannerHolderView createHolder() {
                        return new BannerHolderView();
                    }
                }, adverList)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        convenientBanner.setOnItemClickListener(new BannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The ad is read from the adverList field at click time by position. The cast to
                // Activity holds because onCreate sets context to this activity.
                CommonUtil.openWebDetailWithId((Activity) context, adverList.get(position).getAdvId(), "", adverList.get(position).getDetailUrl());
            }
        });
    }

    /**
     * When offline, nothing happens at all: no overlay, no request and no empty panel.
     */
    private void loadData(boolean hasLoadingView) {
        if (NetworkUtil.isNetworkAvailable(this)) {
            if (hasLoadingView)
                mFrLoading.setVisibility(View.VISIBLE);
            Map<String, String> params = new HashMap<>();
            params.put("classId", classId);
            presenter.loadData(params);
        }
    }

    @Override
    public void showData(ObjModeBean data) {
        mFrLoading.setVisibility(View.GONE);
        // The data is cast to DataBean, and both of its lists must be non-null, because size is
        // called on each. For example, 0 categories with 2 ads still calls initPager, which gives
        // an empty pager but a working banner.
        if (data.getCode().equals("0") && data.getData() != null) {
            dataBean = (DataBean) data.getData();
            dataList = dataBean.getListR();
            adverList = dataBean.getAdvertiseList();
            if (dataList.size() > 0 || adverList.size() > 0) {
                initPager();
            } else
                updateEmptyView();
        } else {
            updateEmptyView();

        }
    }

    private void updateEmptyView() {
        // scrollayout is shown only when adapter is non-null and holds rows; otherwise the empty
        // panel takes its place.
        if (adapter != null && adapter.mData.size() > 0) {
            scrollayout.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.GONE);
        } else {
            scrollayout.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadDataOKWithCode(int requestCode, ObjModeBean data) {

    }

    @Override
    public void loadDataFailureWithCode(int requestCode, String msg) {
        Log.d("loadDataFailureWithCode", "loadDataFailureWithCode " + msg);
        mFrLoading.setVisibility(View.GONE);
        // A failure hides the overlay, shows msg in a short toast and updates the empty panel.
        CommonUtil.showShortToast(this, msg);
        updateEmptyView();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter's view is set to null before its work is cancelled.
        presenter.attachView(null);
        presenter.cancel();
    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        // The overlay is hidden before leaving so it is not left showing during the exit.
        mFrLoading.setVisibility(View.GONE);
        onBackPressed();
    }

    /**
     * Page change listener inner class
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The page index maps directly to fragments, because initPager added each fragment at
            // the same index as its page.
            scrollayout.getHelper().setCurrentCallback(fragments.get(position));
        }
    }
}
