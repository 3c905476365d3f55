/*
 * Runs a two-tab search over investors and projects. The user types into edS and taps the search
 * icon; the current tab's query then goes to the presenter as the trimmed text under the key
 * title. The presenter answers through the view callbacks: investor results in loadDataOKWithCode
 * with type 1, project results in showData and errors in loadDataFailureWithCode. Each callback
 * stops list spinners and hides the loading overlay; the two success callbacks also replace,
 * rather than append to, the adapter's rows. tabType decides which search runs, which list is
 * shown and which list updateEmptyView checks, and mRlEmpty is one empty view shared by both
 * lists.
 */
package com.brarono.social;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarono.social.presenter.InvsSearchPresenter;
import com.brarono.social.bean.InvestorBean;
import com.brarono.social.bean.IvestTypeBean;
import com.brarono.social.bean.ProBean;
import com.brarono.social.uiadpter.InvestorListAdapter;
import com.brarono.social.uiadpter.ProListAdapter;
import com.brarono.social.util.TranSlucentActivity;
import com.brarono.social.util.bean.IObjModeView;
import com.brarono.social.util.bean.ObjModeBean;
import com.brarono.social.util.ScreenUtil;
import com.brarono.social.util.NetworkUtil;
import com.brarono.social.util.CommonUtil;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.superrecycleview.superlibrary.recycleview.DividerItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 投融资搜索：投资人与项目
 */

public class InvsSearchActivity extends TranSlucentActivity implements IObjModeView, SuperBaseAdapter.OnItemClickListener, SuperRecyclerView.LoadingListener {

    public final static String RefreshTarget = "InvsSearchActivity";
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.common_title_text)
    TextView commonTitleText;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_fa)
    TextView tvFa;
    @BindView(R.id.tx_search)
    TextView txSearch;
    @BindView(R.id.title_head)
    RelativeLayout titleHead;
    @BindView(R.id.tv_inv)
    TextView tvInv;
    @BindView(R.id.tv_pro)
    TextView tvPro;
    @BindView(R.id.lin_head)
    LinearLayout linHead;
    @BindView(R.id.ed_s)
    EditText edS;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.lin_s)
    RelativeLayout linS;
    @BindView(R.id.rcy_view)
    SuperRecyclerView mRcyView;
    @BindView(R.id.rcy_view_pro)
    SuperRecyclerView rcyViewPro;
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

    private InvestorListAdapter investorAdapter;
    private ProListAdapter proAdapter;
    private Context context;
    private InvsSearchPresenter presenter;
    private List<ProBean> proList;
    private List<InvestorBean> investorList;
    private ArrayAdapter<String> spinnerAdapter;
    private IvestTypeBean ivestTypeBean;
    private String keyword = "";
    private String lastKeyword = "";
    /**
     * Starts at 1, so the investor tab is the one first shown; only the two tab clicks change it.
     */
    private int tabType = 1;//1投资人，2项目

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_invs_search_layout);
        // Binding must come before anything touches the view fields; the presenter gets this
        // activity as the view for its callbacks.
        ButterKnife.bind(this);
        presenter = new InvsSearchPresenter(this);
        commonTitleText.setText("投融资搜索");

        // The project list is set up first; the investor setup ends in updateEmptyView, which with
        // tabType 1 checks only the investor adapter.
        initProList();
        initInvestorList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.attachView(null);
        presenter.cancel();
    }

    /**
     * Both lists are configured alike: vertical, pull-to-refresh and load-more turned off, this
     * activity as loading listener, and a divider 1 dp thick converted to pixels for the screen.
     */
    private void initInvestorList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcyView.setLayoutManager(linearLayoutManager);
        mRcyView.setRefreshEnabled(false);
        mRcyView.setLoadMoreEnabled(false);
        mRcyView.setLoadingListener(this);
        mRcyView.setRefreshProgressStyle(23);
        mRcyView.setLoadingMoreProgressStyle(17);
        mRcyView.addItemDecoration(new DividerItemDecoration(ScreenUtil.getInstance().dp2px(this, 1.0F)));
        // Results are later written into the adapter's mData, which is also what updateEmptyView
        // reads.
        investorAdapter = new InvestorListAdapter(this, investorList);
        investorAdapter.setOnItemClickListener(this);
        mRcyView.setAdapter(investorAdapter);
        // Runs only after the adapter exists; before that, updateEmptyView would treat the
        // investor list as empty.
        updateEmptyView();
    }

    private void initProList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcyViewPro.setLayoutManager(linearLayoutManager);
        rcyViewPro.setRefreshEnabled(false);
        rcyViewPro.setLoadMoreEnabled(false);
        rcyViewPro.setLoadingListener(this);
        rcyViewPro.setRefreshProgressStyle(23);
        rcyViewPro.setLoadingMoreProgressStyle(17);
        rcyViewPro.addItemDecoration(new DividerItemDecoration(ScreenUtil.getInstance().dp2px(this, 1.0F)));
        proAdapter = new ProListAdapter(this, proList);
        proAdapter.setOnItemClickListener(this);
        rcyViewPro.setAdapter(proAdapter);
    }

    /**
     * Offline, no request is made and only the spinners are stopped. Online, the overlay is shown
     * only when asked (the search icon asks, onRefresh does not), and the trimmed text is sent
     * even when empty.
     */
    private void searchInvestors(boolean needOpenProgress) {

        if (!NetworkUtil.isNetworkAvailable(InvsSearchActivity.this)) {
            mRcyView.completeLoadMore();
            mRcyView.completeRefresh();
        } else {
            if (needOpenProgress) {
                mFrLoading.setVisibility(View.VISIBLE);
            }

            Map<String, String> map = new HashMap<>();
            map.put("title", edS.getText().toString().trim());
            presenter.searchInvestors(map);
        }
    }

    /**
     * Same flow as searchInvestors, sending the query through the presenter's project search; its
     * offline branch stops mRcyView's spinners.
     */
    private void searchProjects(boolean needOpenProgress) {
        if (!NetworkUtil.isNetworkAvailable(InvsSearchActivity.this)) {
            mRcyView.completeLoadMore();
            mRcyView.completeRefresh();
        } else {
            if (needOpenProgress) {
                mFrLoading.setVisibility(View.VISIBLE);
            }

            Map<String, String> map = new HashMap<>();
            map.put("title", edS.getText().toString().trim());
            presenter.searchProjects(map);
        }
    }

    /**
     * 展示数据成功之;
     **/
    @Override
    public void showData(ObjModeBean data) {

        // Project results: spinners and overlay are cleared first so they stop even when the reply
        // is rejected below.
        rcyViewPro.completeRefresh();
        rcyViewPro.completeLoadMore();
        mFrLoading.setVisibility(View.GONE);
        // Only code "0" with non-null data replaces the rows; any other reply leaves the previous
        // project rows in place.
        if (data.getCode().equals("0") && data.getData() != null) {
            List<ProBean> newData = (List<ProBean>) data.getData();
            proAdapter.mData.clear();
            proAdapter.mData.addAll(newData);
            proAdapter.notifyDataSetChanged();
        }

        updateEmptyView();
    }

    /**
     * Only the current tab's list is toggled against mRlEmpty; a null adapter or zero rows counts
     * as empty. Example: with tabType 2 and three project rows, rcyViewPro is shown and mRlEmpty
     * hidden, and mRcyView is left as it was.
     */
    private void updateEmptyView() {
        if (tabType == 1) {
            if (investorAdapter != null && investorAdapter.mData.size() > 0) {
                mRcyView.setVisibility(View.VISIBLE);
                mRlEmpty.setVisibility(View.GONE);
            } else {
                mRcyView.setVisibility(View.GONE);
                mRlEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            if (proAdapter != null && proAdapter.mData.size() > 0) {
                rcyViewPro.setVisibility(View.VISIBLE);
                mRlEmpty.setVisibility(View.GONE);
            } else {
                rcyViewPro.setVisibility(View.GONE);
                mRlEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void loadDataOKWithCode(int type, ObjModeBean data) {

        // Spinners stop and the overlay hides for any type, but rows and the empty view change
        // only for type 1.
        mRcyView.completeRefresh();
        mRcyView.completeLoadMore();
        mFrLoading.setVisibility(View.GONE);

        if (type == 1) {
            if (data.getCode().equals("0") && data.getData() != null) {
                List<InvestorBean> newData = (List<InvestorBean>) data.getData();
                investorAdapter.mData.clear();
                investorAdapter.mData.addAll(newData);
                investorAdapter.notifyDataSetChanged();
            }

            updateEmptyView();
        }
    }

    @Override
    public void loadDataFailureWithCode(int type, String msg) {
        // The type is not consulted: both lists' spinners are stopped, the message is toasted, and
        // the empty view is recomputed for the current tab.
        Log.d("loadDataFailureWithCode", "loadDataFailureWithCode " + msg);
        mRcyView.completeRefresh();
        mRcyView.completeLoadMore();
        rcyViewPro.completeRefresh();
        rcyViewPro.completeLoadMore();
        mFrLoading.setVisibility(View.GONE);
        CommonUtil.showShortToast(InvsSearchActivity.this, msg);

        updateEmptyView();
    }


    @Override
    public void onItemClick(View view, Object data, int position) {

        if (data != null && data instanceof ProBean) {
            CommonUtil.openWebDetailInvite(this, ((ProBean) data).getTitle(), ((ProBean) data).getDetail_url());
        } else if (data != null && data instanceof InvestorBean) {
            CommonUtil.openWebDetailInvite(this, ((InvestorBean) data).getName(), ((InvestorBean) data).getDetail_url());
        }
    }


    @Override
    public void onRefresh() {
        if (tabType == 1) {
            searchInvestors(false);
        } else {
            searchProjects(false);
        }
    }

    @Override
    public void onLoadMore() {
        mRcyView.completeLoadMore();
        rcyViewPro.completeLoadMore();
    }

    @OnClick({R.id.tv_inv, R.id.tv_pro, R.id.img_search, R.id.back_img})

    public void onViewClicked(View view) {
        // Reached through the listeners installed at bind time and dispatched by view id.
        switch (view.getId()) {

            case R.id.tv_inv://投资人

                // A tab switch swaps colours and list visibility and re-evaluates the empty view for
                // the chosen list. It does not search again.
                tabType = 1;
                tvInv.setBackgroundColor(getResources().getColor(R.color.color_22a8ef));
                tvPro.setBackground(null);
                rcyViewPro.setVisibility(View.GONE);
                mRcyView.setVisibility(View.VISIBLE);
                updateEmptyView();

                break;
            case R.id.tv_pro://项目

                // Mirror of the investor tab. After the project list is made visible,
                // updateEmptyView may hide it again: with no project rows, rcyViewPro goes gone
                // and mRlEmpty shows.
                tvPro.setBackgroundColor(getResources().getColor(R.color.color_22a8ef));
                tvInv.setBackground(null);
                tabType = 2;
                rcyViewPro.setVisibility(View.VISIBLE);
                mRcyView.setVisibility(View.GONE);
                updateEmptyView();

                break;

            case R.id.img_search:

                // Hides the soft keyboard, then searches the current tab with the loading overlay
                // shown.
                CommonUtil.hideKeyboard(InvsSearchActivity.this);

                if (tabType == 1) {
                    searchInvestors(true);
                } else {
                    searchProjects(true);
                }

                break;
            case R.id.back_img:
                // Backs out, then applies the backward slide transition.
                InvsSearchActivity.this.onBackPressed();
                CommonUtil.slideBackward(InvsSearchActivity.this);

                break;
        }
    }
}
