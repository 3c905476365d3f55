/*
 * Hosts a two-tab screen whose tabs are built only after the filter description for one class id
 * arrives. onCreate reads the id and the title from the intent extras and asks the presenter for
 * filter types. On success, showData keeps the returned IvestTypeBean and builds the pager with an
 * investor list page and an IafproFragment page, both given that same bean. A non-zero code or a
 * failed request shows the empty view instead, with a toast on failure, and the tabs stay unbuilt.
 */
package com.brarono.social;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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

import com.brarono.social.presenter.IafListPresenter;
import com.brarono.social.bean.AdverBean;
import com.brarono.social.bean.DataBean;
import com.brarono.social.bean.DataListBean;
import com.brarono.social.bean.IvestTypeBean;
import com.brarono.social.uiadpter.RecommendedOListAdapter;
import com.brarono.social.util.TranSlucentActivity;
import com.brarono.social.util.bean.IObjModeView;
import com.brarono.social.util.bean.ObjModeBean;
import com.brarono.social.util.ScreenUtil;
import com.brarono.social.util.NetworkUtil;
import com.brarono.social.util.CommonUtil;
import com.brarono.social.widget.PagerSlidingAdapter;
import com.brarono.social.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IafListActivity extends TranSlucentActivity implements IObjModeView{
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
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.tx_search)
    TextView txSearch;

    private Context context;
    private PagerSlidingAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;
    private String[] titles;

    /**
     * Set from the ID extra and sent as the classId parameter of the filter request.
     */
    public String classId;
    private IvestTypeBean filterType;
    private List<String> domains;
    private List<String> regions;
    private List<String> phases;

    private IafListPresenter presenter;

    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String RefreshTarget = "IafListActivity";

    private DataBean dataBean;
    private List<AdverBean> adverts = new ArrayList<>();
    private List<DataListBean> dataList = new ArrayList<>();
    RecommendedOListAdapter itemAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iaf_layout);
        ButterKnife.bind(this);

        txSearch.setVisibility(View.VISIBLE);
        context = this;
        presenter = new IafListPresenter(this);
        // The intent must carry extras with ID and NAME; getExtras returns null when the starting
        // intent has none.
        classId = getIntent().getExtras().getString(ID);
        commonTitleText.setText(getIntent().getExtras().getString(NAME));
        loadData(true);
    }

    /**
     * Called from showData after filterType is set, because both fragments are created with it.
     * The two pages sit at indices 0 and 1 and are handed to the adapter together with the titles
     * array.
     */
    private void setupViewPager() {
        fragments = new ArrayList<>();
        titles = getResources().getStringArray(R.array.touzi_title);
        IafInvFragment investorFragment = new IafInvFragment(filterType);
        fragments.add(0, investorFragment);
        IafproFragment iafproFragment = new IafproFragment(filterType);
        fragments.add(1, iafproFragment);

        pagerAdapter = new PagerSlidingAdapter(getSupportFragmentManager(), titles, fragments);

        pager.setAdapter(pagerAdapter);
        // A limit of 2 with two pages keeps every page retained, so neither fragment is destroyed
        // and rebuilt when the user switches tabs.
        pager.setOffscreenPageLimit(fragments.size());

        tabs.setViewPager(pager);
        pager.setCurrentItem(0);

        ScreenUtil.applyTabStripStyle(context, tabs);
    }

    /**
     * Without a network nothing is sent and no overlay appears. The screen then stays without
     * tabs, because onCreate is the only caller here.
     */
    private void loadData(boolean showTips) {
        if (NetworkUtil.isNetworkAvailable(this)) {
            if (showTips) {
                mFrLoading.setVisibility(View.VISIBLE);
            }
            Map<String, String> mapParams = new HashMap<>();
            mapParams.put("classId", classId);
            presenter.loadIvestTypes(mapParams);
        }
    }

    @Override
    public void showData(ObjModeBean objModeBean) {
        mFrLoading.setVisibility(View.GONE);
        // On success the bean's three lists are stored in fields and the pager is built. Any other
        // answer leaves the pager empty and shows the empty view.
        if (objModeBean.getCode().equals("0") && objModeBean.getData() != null) {
            filterType = (IvestTypeBean)objModeBean.getData();
            domains = filterType.getDomain();
            regions = filterType.getReason();
            phases = filterType.getPhase();
            setupViewPager();
        }else {
            updateEmptyView();
        }
    }

    /**
     * The empty view shows unless itemAdapter exists and holds at least one item.
     */
    private void updateEmptyView() {
        if (itemAdapter != null && itemAdapter.mData.size() > 0) {
            mRlEmpty.setVisibility(View.GONE);
        } else {
            mRlEmpty.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void loadDataOKWithCode(int code, ObjModeBean objModeBean) {

    }

    @Override
    public void loadDataFailureWithCode(int code, String message) {
        // On failure the message is shown as a toast and the overlay is hidden; the tabs are not
        // built.
        Log.d("loadDataFailureWithCode", "loadDataFailureWithCode " + message);
        mFrLoading.setVisibility(View.GONE);
        CommonUtil.showShortToast(this, message);
        updateEmptyView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is created in onCreate, so it is non-null here only if onCreate ran through.
        // Detached first: the cancelled request still answers, with a failure, which is dropped.
        presenter.attachView(null);
        presenter.cancel();
    }

    /**
     * Called by the ViewBinder's debouncing listeners on both views. The view id decides whether
     * to go back or to open the search screen.
     */
    @OnClick({R.id.back_img, R.id.tx_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                mFrLoading.setVisibility(View.GONE);
                onBackPressed();
                break;
            case R.id.tx_search:
                startActivity(new Intent(this, InvsSearchActivity.class));
                CommonUtil.slideForward(this);
                break;
        }
    }
}
