/*
 * Shows the signed-in user's favorites in a SuperRecyclerView with pull-to-refresh, a loading
 * overlay and an empty-state layout. onResume and onRefresh ask FavoriteListPresenter for the list
 * by member_id, and del asks it to remove one entry by ac_id. As the presenter's IObjModeView, the
 * activity replaces the list in showData, while loadDataOKWithCode reports a deletion and reloads.
 * Every result callback hides the overlay, and the list and failure callbacks also end both
 * spinners and update the empty view.
 */
package com.brarono.social.my;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarono.social.R;
import com.brarono.social.bean.FavoriteListBean;
import com.brarono.social.bean.SignInfo;
import com.brarono.social.presenter.FavoriteListPresenter;
import com.brarono.social.uiadpter.FavoriteListAdapter;
import com.brarono.social.util.CommonUtil;
import com.brarono.social.util.NetworkUtil;
import com.brarono.social.util.ScreenUtil;
import com.brarono.social.util.TranSlucentActivity;
import com.brarono.social.util.bean.IObjModeView;
import com.brarono.social.util.bean.ObjModeBean;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.superrecycleview.superlibrary.recycleview.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavoriteListActivity extends TranSlucentActivity implements IObjModeView, SuperBaseAdapter.OnItemClickListener, SuperRecyclerView.LoadingListener {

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
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.common_title_text)
    TextView commonTitleText;
    private FavoriteListAdapter adapter;
    List<FavoriteListBean> favorites = new ArrayList<>();
    private FavoriteListPresenter presenter;
    private Context context;

    public static final String RefreshTarget = "FavoriteListActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favoritelist_layout);
        ButterKnife.bind(this);
        presenter = new FavoriteListPresenter(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume fetches the list on first display and again whenever the user
        // returns to this screen, with the overlay shown.
        loadFavorites(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.cancel();
        }
    }

    private void initView() {
        commonTitleText.setText("我的收藏");
        mTipPic.setImageResource(R.drawable.nolike);
        mTvTip.setText("暂无收藏");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcyView.setLayoutManager(layoutManager);
        mRcyView.setRefreshEnabled(true);
        mRcyView.setLoadMoreEnabled(true);
        mRcyView.setLoadingListener(this);
        mRcyView.setRefreshProgressStyle(23);
        mRcyView.setLoadingMoreProgressStyle(17);
        mRcyView.addItemDecoration(new DividerItemDecoration(ScreenUtil.getInstance().dp2px(this, 1.0F)));
        // The adapter starts with no items, and rows appear only after showData copies the loaded
        // list into adapter.mData.
        adapter = new FavoriteListAdapter(this, null);
        adapter.setOnItemClickListener(this);
        mRcyView.setAdapter(adapter);
    }

    private void loadFavorites(boolean showLoading) {
        // Without a network both spinners are stopped, so a pull gesture does not keep spinning,
        // and no request or message follows.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            mRcyView.completeLoadMore();
            mRcyView.completeRefresh();
            return;
        }
        // Pull-to-refresh passes false because the recycler view already shows its own refresh
        // indicator.
        if (showLoading) {
            mFrLoading.setVisibility(View.VISIBLE);
        }

        SignInfo user = CommonUtil.findActiveSignInfo();
        // With no active SignInfo no request is sent.
        if (user != null) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("member_id", user.getUserId());
            presenter.loadFavorites(map);
        }
    }


    /**
     * Removes one favorite by its ac_id; loadDataOKWithCode then reloads the list on success.
     */
    public void del(String ac_id) {
        if (NetworkUtil.isNetworkAvailable(this)) {
            mFrLoading.setVisibility(View.VISIBLE);
            SignInfo user = CommonUtil.findActiveSignInfo();
            if (user != null) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("ac_id", ac_id);
                presenter.unfavorite(map);
            }
        }
    }

    @Override
    public void showData(ObjModeBean bean) {

        mRcyView.completeRefresh();
        mRcyView.completeLoadMore();
        mFrLoading.setVisibility(View.GONE);
        // The list is replaced only when code is "0" and data is present; any other response keeps
        // the rows already shown.
        if (bean.getCode().equals("0")) {
            if (bean.getData() != null) {
                adapter.mData.clear();
                // Clears and refills the adapter's own list in place, so the adapter keeps the
                // same list object.
                adapter.mData.addAll((List<FavoriteListBean>) bean.getData());
                adapter.notifyDataSetChanged();
            }
        }

        updateEmptyView();
    }

    private void updateEmptyView() {
        // A null adapter counts as empty; for example, a refresh that returns zero rows hides the
        // list and shows the empty layout.
        if (adapter == null || adapter.mData.size() <= 0) {
            mRcyView.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.VISIBLE);
        } else {
            mRcyView.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadDataOKWithCode(int requestCode, ObjModeBean bean) {
        mFrLoading.setVisibility(View.GONE);
        // On code "0" the handler toasts success and fetches the list again with the overlay
        // shown; otherwise it toasts the response message, or a fixed text when that message is
        // empty.
        if (bean.getCode().equals("0")) {
            CommonUtil.showShortToast(this, "删除成功！");
            loadFavorites(true);
        } else {
            CommonUtil.showShortToast(this, TextUtils.isEmpty(bean.getMsg()) ? "删除失败！" : bean.getMsg());
        }
    }

    @Override
    public void loadDataFailureWithCode(int requestCode, String msg) {
        Log.d("loadDataFailureWithCode", "loadDataFailureWithCode " + msg);
        // Also ends both spinners and checks the empty view again, so a failed refresh leaves the
        // previous rows or the empty state visible.
        mRcyView.completeRefresh();
        mRcyView.completeLoadMore();
        mFrLoading.setVisibility(View.GONE);
        CommonUtil.showShortToast(this, msg);
        updateEmptyView();
    }

    @Override
    public void onItemClick(View view, Object item, int position) {


        // Clicks on a position no longer in adapter.mData, or with a null item, do nothing.
        if (adapter == null || adapter.mData == null || adapter.mData.size() <= position) {
            return;
        }
        if (item == null) {
            return;
        }

        if (item instanceof FavoriteListBean) {
            // Opens the detail page with the article id, title and share URL held in the clicked
            // bean.
            CommonUtil.openWebDetailWithId(this, ((FavoriteListBean) item).getArticleId(), ((FavoriteListBean) item).getTitile(), ((FavoriteListBean) item).getShareUrl());
        }
    }

    @Override
    public void onRefresh() {
        loadFavorites(false);
    }

    @Override
    public void onLoadMore() {
        // No paging is done: load-more completes at once, so the footer spinner stops and the list
        // comes only from loadFavorites.
        mRcyView.completeLoadMore();
    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        onBackPressed();
    }
}
