/*
 * Shows the home feed as a pull-to-refresh list topped by a header that holds an advert banner and
 * eight category tiles. onCreateView binds the views, creates the presenter and builds the list,
 * and that build starts the first load. The presenter reports back through showData or
 * loadDataFailureWithCode. Those calls stop the spinners, hide the loading overlay, and either
 * replace the list and banner contents or switch to the empty panel. Taps on list rows, banner
 * pages, tiles and the search controls open detail, list or search screens.
 */
package com.brarono.social;

import android.content.Context;
import android.content.Intent;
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

import com.brarono.social.bean.AdverBean;
import com.brarono.social.bean.HomeBean;
import com.brarono.social.bean.HomeListBean;
import com.brarono.social.presenter.HomePresenter;
import com.brarono.social.uiadpter.HomeListAdapter;
import com.brarono.social.util.CommonUtil;
import com.brarono.social.util.NetworkUtil;
import com.brarono.social.util.StatusBarUtil;
import com.brarono.social.util.bean.IObjModeView;
import com.brarono.social.util.bean.ObjModeBean;
import com.brarono.social.widget.BannerHolderCreator;
import com.brarono.social.widget.BannerHolderView;
import com.brarono.social.widget.BannerItemClickListener;
import com.brarono.social.widget.ConvenientBanner;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends Fragment implements View.OnClickListener , IObjModeView, SuperBaseAdapter.OnItemClickListener, SuperRecyclerView.LoadingListener {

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
    @BindView(R.id.img_head)
    ImageView imgHead;
    private Context mContext;
    @BindView(R.id.rel_head)
    RelativeLayout relHead;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.tx_ser)
    TextView txSer;

    /**
     * Inflated once in initRecyclerView and added to the adapter as a header. The banner and the
     * eight tiles live inside it.
     */
    private View headerView ;
    private HomePresenter presenter;
    /**
     * Replaced on each successful load. The banner click handler reads this field by position, so
     * it always uses the latest list.
     */
    private List<AdverBean> adverts = new ArrayList<>();
    HomeListAdapter adapter;
    private boolean isFirstLoad = true;
    public static final String REFRESH_PENDING = "refreshPending";


    ConvenientBanner banner;

    public static HomeFragment newInstance( ) {
        HomeFragment fragment = new HomeFragment();


        if (fragment == null) {
            fragment = new HomeFragment();
        }
        return fragment;
    }


    /**
     * Order matters here. Views must be bound before initRecyclerView touches mRcyView, and the
     * presenter must exist first because initRecyclerView ends with loadData, which calls
     * presenter.loadHome.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.home_fragment_layout, container, false);
        ButterKnife.bind(this, view);
        presenter = new HomePresenter(HomeFragment.this);
        initRecyclerView();
        imgSearch.setOnClickListener(this);
        txSer.setOnClickListener(this);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter's view is set to null before its work is cancelled, when the fragment is
        // destroyed.
        presenter.attachView(null);
        presenter.cancel();
    }

    //初始化recyclerView
    private void initRecyclerView() {
        // Sets up the list with both pull-to-refresh and load-more enabled, with this fragment as
        // the listener for both. It attaches the header and adapter, then starts the first,
        // automatic load.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局，这也是默认的
        mRcyView.setLayoutManager(linearLayoutManager);
        mRcyView.setRefreshEnabled(true);
        mRcyView.setLoadMoreEnabled(true);
        mRcyView.setLoadingListener(this);
        mRcyView.setRefreshProgressStyle(23);
        mRcyView.setLoadingMoreProgressStyle(17);
        // The list's parent is passed only so the header gets proper layout params. attachToRoot
        // is false because addHeaderView inserts it into the list below.
        headerView = getActivity().getLayoutInflater().inflate(R.layout.hometop, (ViewGroup) mRcyView.getParent(), false);

        //设置轮播图
        banner = (ConvenientBanner) headerView.findViewById(R.id.home_banner);




        // All eight tiles share this fragment as their listener and are told apart by id in
        // onClick.
        headerView.findViewById(R.id.txt_1).setOnClickListener(this);

        headerView.findViewById(R.id.txt_2).setOnClickListener(this);

        headerView.findViewById(R.id.txt_3).setOnClickListener(this);

        headerView.findViewById(R.id.txt_4).setOnClickListener(this);

        headerView.findViewById(R.id.txt_5).setOnClickListener(this);

        headerView.findViewById(R.id.txt_6).setOnClickListener(this);

        headerView.findViewById(R.id.txt_7).setOnClickListener(this);

        headerView.findViewById(R.id.txt_8).setOnClickListener(this);








        // Row taps arrive in onItemClick. The row data lives in adapter.mData, which showData
        // replaces wholesale.
        adapter = new HomeListAdapter(HomeFragment.this,null);
        adapter.setOnItemClickListener(this);
        adapter.addHeaderView(headerView);
        mRcyView.setAdapter(adapter);

        loadData(true);
    }

    /**
     * Runs after every successful load, so the banner is set up again each time with the current
     * adverts. It rotates every 4000 ms and shows a centred indicator built from the two
     * drawables.
     */
    private void setupBanner(){
        banner.setManualPageable(true);
        banner.setPointViewVisible(true);
        banner.setPageIndicator(new int[]{R.drawable.img_slid_indicate_normal, R.drawable.img_slid_indicate_sel});
        banner.startTurning(4000L);
        banner.setCanLoop(false);
        banner.setPages(new BannerHolderCreator() {
            @Override
            public BannerHolderView createHolder() {
                return new BannerHolderView();
            }
        }, adverts).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        banner.setOnItemClickListener(new BannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the current adverts list, then the advert's id and detail
                // URL open the web detail screen with an empty title.
                CommonUtil.openWebDetailWithId(getActivity(), adverts.get(position).getAdvId(),"", adverts.get(position).getDetailUrl());
            }
        });

    }

    /**
     * With no network it only ends any running refresh or load-more spinner and sends no request.
     * So a pull made while offline just stops, and the list and empty state stay as they were.
     */
    private void loadData(boolean isAuto) {

        if (!NetworkUtil
                .isNetworkAvailable(getActivity())) {
            mRcyView.completeLoadMore();
            mRcyView.completeRefresh();
        } else {
            // isAuto is true only for the first load from initRecyclerView. A pull-to-refresh
            // passes false and relies on the list's own refresh spinner instead of the full-screen
            // overlay.
            if (isAuto) {//非刷新时候显示的loading
                mFrLoading.setVisibility(View.VISIBLE);
            }

            Map<String, String> map = new HashMap<>();
            // The only request parameter is sp_status set to "0".
            map.put("sp_status", "0");
            presenter.loadHome(map);
        }
    }

    /**
     * Left empty, so nothing happens in this fragment when this callback arrives.
     */
    @Override
    public void loadDataOKWithCode(int code, ObjModeBean bean) {

    }


    /**
     * Spinners and the overlay are cleared first on every response, so the UI never stays stuck in
     * a loading state whatever the code says.
     */
    @Override
    public void showData(ObjModeBean ob) {
        mRcyView.completeRefresh();
        mRcyView.completeLoadMore();
        mFrLoading.setVisibility(View.GONE);
        // Only code "0" with non-null data counts as success. Anything else leaves the current
        // rows alone and lets updateEmptyView pick between list and empty panel.
        if (ob.getCode().equals("0") && ob.getData() != null) {
            HomeBean homeBean = (HomeBean) ob.getData();


            // The adverts field is reassigned before setupBanner so the new pages and the click
            // handler both see the new list.
            adverts = homeBean.getAdvertiseList();
            setupBanner();
            adapter.mData.clear();
            adapter.mData.addAll(homeBean.getListR());
            adapter.notifyDataSetChanged();
        } else {
            updateEmptyView();
        }

    }

    /**
     * Shows the list when the adapter has at least one row, and otherwise hides it for the empty
     * panel. So a failed refresh keeps rows that loaded earlier on screen.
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

    /**
     * On failure the server message is logged and shown as a short toast. Then the same spinner
     * cleanup and empty-state choice as in showData run.
     */
    @Override
    public void loadDataFailureWithCode(int code, String msg) {
        Log.d("loadDataFailureWithCode", "loadDataFailureWithCode " + msg);
        mRcyView.completeRefresh();
        mRcyView.completeLoadMore();
        mFrLoading.setVisibility(View.GONE);
        CommonUtil.showShortToast(getActivity(), msg);
        updateEmptyView();
    }

    @Override
    public void onItemClick(View v, Object o, int position) {
        // Returns early when position is at or past the size of mData.
        if(adapter == null || adapter.mData == null || adapter.mData.size() <= position){
            return;
        }
        // Only HomeListBean rows open anything. They pass the article id, title and share URL to
        // the web detail screen.
        if (o != null && o instanceof HomeListBean){
            CommonUtil.openWebDetailWithId(getActivity(), ((HomeListBean) o).getArticleId(),((HomeListBean) o).getTitle(), ((HomeListBean) o).getShareUrl());
        }

    }

    /**
     * A pull reuses loadData with isAuto false, so it sends the same request as the first load but
     * without the overlay.
     */
    @Override
    public void onRefresh() {
        loadData(false);
    }

    /**
     * Load-more only ends its own spinner and never requests a further page.
     */
    @Override
    public void onLoadMore() {
        mRcyView.completeLoadMore();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Seven tiles open RecommendedListActivity with a category id and display name as string
     * extras. txt_2 opens IafListActivity instead, and the search icon and search text both open
     * SearchActivity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.txt_1:{
                Intent intent = new Intent(getActivity(),RecommendedListActivity.class);
                intent.putExtra("id","3");
                intent.putExtra("name","资讯");
                startActivity(intent);
                CommonUtil.getVersionName(getActivity());
                break;
            }
            case R.id.txt_3:{
                Intent intent = new Intent(getActivity(),RecommendedListActivity.class);
                intent.putExtra("id","4");
                intent.putExtra("name","人物");
                startActivity(intent);
                CommonUtil.getVersionName(getActivity());
                break;
            }
            case R.id.txt_5:{
                Intent intent = new Intent(getActivity(),RecommendedListActivity.class);
                intent.putExtra("id","6");
                intent.putExtra("name","研究");
                startActivity(intent);
                CommonUtil.getVersionName(getActivity());
                break;
            }
            case R.id.txt_6:{
                Intent intent = new Intent(getActivity(),RecommendedListActivity.class);
                intent.putExtra("id","8");
                intent.putExtra("name","创业");
                startActivity(intent);
                CommonUtil.getVersionName(getActivity());
                break;
            }
            case R.id.txt_4:{
                Intent intent = new Intent(getActivity(),RecommendedListActivity.class);
                intent.putExtra("id","2");
                intent.putExtra("name","产业");
                startActivity(intent);
                CommonUtil.getVersionName(getActivity());
                break;
            }
            case R.id.txt_7:{
                Intent intent = new Intent(getActivity(),RecommendedListActivity.class);
                intent.putExtra("id","9");
                intent.putExtra("name","国际");
                startActivity(intent);
                CommonUtil.getVersionName(getActivity());
                break;
            }
            case R.id.txt_8:{
                Intent intent = new Intent(getActivity(),RecommendedListActivity.class);
                // This category is sent with id "-1", unlike the positive ids used by the other
                // tiles.
                intent.putExtra("id","-1");
                intent.putExtra("name","时事");
                startActivity(intent);
                CommonUtil.getVersionName(getActivity());
                break;
            }
            case R.id.txt_2:{
                Intent intent = new Intent(getActivity(),IafListActivity.class);
                intent.putExtra("id","1");
                intent.putExtra("name","投融资");
                startActivity(intent);
                CommonUtil.getVersionName(getActivity());
                break;
            }
            case R.id.img_search:
            case  R.id.tx_ser:{
                Intent intent = new Intent(getActivity(),SearchActivity.class);
                startActivity(intent);
                CommonUtil.getVersionName(getActivity());
                break;
            }
            default:{
                break;
            }
        }

    }
    private int scrollY;
    private int startOffset = 50;
    private int endOffset = 200;
    /**
     * Maps scrollY onto the header bar's look. Above 5, alpha is 1 minus scrollY/60, so scrollY 30
     * gives 0.5 and 60 or more gives 0. Otherwise alpha is |scrollY| divided by endOffset minus
     * startOffset (150), kept within 0 to 1, while the bar stays fully opaque.
     */
    private void updateHeaderAlpha( ){
        float alpha = 0;
        relHead.setAlpha(1.0f);
        if (scrollY > 5)
        {
            alpha = 1.0f - ((float) scrollY * 1.0f / 60);
            if (alpha < 0)
                alpha = 0;
            relHead.setAlpha(alpha);
        }
        else
        {
            // Example: scrollY -75 gives 75/150 = 0.5, so the status bar and header get a colour
            // blended at 0.5 between transparent and color_088dd3. At |scrollY| of 150 or more
            // they get the solid colour.
            alpha = (float) Math.abs(scrollY) * 1.0f / (endOffset - startOffset);
            if (alpha < 0)
                alpha = 0;
            if (alpha > 1.0f)
                alpha =1.0f;

            this.relHead.setAlpha(1.0f);
            if (alpha >= 1.0f)
            {
                StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_088dd3), 0);
                relHead.setBackgroundColor(getResources().getColor(R.color.color_088dd3));
            }else {
                int blendColor = CommonUtil.blendColors(alpha, getResources().getColor(R.color.transparent), getResources().getColor(R.color.color_088dd3));
                StatusBarUtil.setColor(getActivity(), blendColor, 0);
                relHead.setBackgroundColor(blendColor);
            }
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
