package com.brarono.social;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarono.social.presenter.RecommendedOListPresenter;
import com.brarono.social.bean.CompanyListBean;
import com.brarono.social.uiadpter.RecommendedOListAdapter;
import com.brarono.social.util.TranSlucentActivity;
import com.brarono.social.util.bean.IObjModeView;
import com.brarono.social.util.bean.ObjModeBean;
import com.brarono.social.util.ScreenUtil;
import com.brarono.social.util.NetworkUtil;
import com.brarono.social.util.CommonUtil;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.superrecycleview.superlibrary.recycleview.g;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 推荐一级列表
public class RecommendedOListActivity extends TranSlucentActivity implements IObjModeView, SuperRecyclerView.LoadingListener {
    @BindView(R.id.rcy_view)
    SuperRecyclerView mRcyView;
    @BindView(R.id.fr_loading)
    FrameLayout mFrLoading;
    @BindView(R.id.rl_empty)
    RelativeLayout mRlEmpty;
    @BindView(R.id.back_img)
    ImageView backImg;
    RecommendedOListAdapter adapter;
    private RecommendedOListPresenter presenter;
    List<CompanyListBean> companyList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommendedo_list_layout);
        ButterKnife.bind(this);
        presenter = new RecommendedOListPresenter(this);
        initView();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcyView.setLayoutManager(layoutManager);
        mRcyView.setRefreshEnabled(true);
        mRcyView.setLoadMoreEnabled(true);
        mRcyView.setLoadingListener(this);
        mRcyView.setRefreshProgressStyle(23);
        mRcyView.setLoadingMoreProgressStyle(17);
        mRcyView.addItemDecoration(new g(ScreenUtil.getInstance().dp2px(this, 1.0F)));
        adapter = new RecommendedOListAdapter(this, companyList);
        mRcyView.setAdapter(adapter);
        loadData(true);
    }

    private void loadData(boolean dialog) {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            mRcyView.completeLoadMore();
            mRcyView.completeRefresh();
        } else {
            if (dialog) {
                mFrLoading.setVisibility(View.VISIBLE);
            }
            Map<String, String> map = new HashMap<String, String>();
            map.put("sp_status", "0");
            presenter.loadRecommendedList(map);
        }
    }

    @Override
    public void showData(ObjModeBean object) {
        mRcyView.completeRefresh();
        mRcyView.completeLoadMore();
        mFrLoading.setVisibility(View.GONE);
        if (object.getCode().equals("0") && object.getData() != null) {
            List<CompanyListBean> companyList = (List<CompanyListBean>) object.getData();
            adapter.mData.clear();
            adapter.mData.addAll(companyList);
            adapter.notifyDataSetChanged();
        } else {
            refreshEmptyState();
        }
    }

    private void refreshEmptyState() {
        if ((adapter != null && adapter.mData.size() > 0)) {
            mRcyView.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.GONE);
        } else {
            mRcyView.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadDataOKWithCode(int requestCode, ObjModeBean object) {
    }

    @Override
    public void loadDataFailureWithCode(int requestCode, String msg) {
        Log.d("loadDataFailureWithCode", "loadDataFailureWithCode " + msg);
        mRcyView.completeRefresh();
        mRcyView.completeLoadMore();
        mFrLoading.setVisibility(View.GONE);
        CommonUtil.showShortToast(this, msg);
        refreshEmptyState();
    }

    @Override
    public void onRefresh() {
        loadData(false);
    }

    @Override
    public void onLoadMore() {
        mRcyView.completeLoadMore();
    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onStart();
    }
}
