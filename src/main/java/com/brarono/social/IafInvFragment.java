/*
 * Shows a filterable list of investors as one page of the list screen. The filter choices come
 * from an IvestTypeBean kept in the fragment's arguments. onCreateView binds the views, creates
 * the presenter and runs setupRecyclerView, which fills three spinners and starts the first load.
 * Each spinner selection stores a domain, region or phase string and reloads, and loadData sends
 * all three to the presenter. The answer arrives in showData or loadDataFailureWithCode; both
 * close the refresh indicators, hide the loading overlay and switch between the list and the empty
 * view by the adapter's item count.
 */
package com.brarono.social;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarono.social.presenter.IafInvPresenter;
import com.brarono.social.bean.InvestorBean;
import com.brarono.social.bean.IvestTypeBean;
import com.brarono.social.uiadpter.InvestorListAdapter;
import com.brarono.social.util.bean.IObjModeView;
import com.brarono.social.util.bean.ObjModeBean;
import com.brarono.social.util.ScreenUtil;
import com.brarono.social.util.NetworkUtil;
import com.brarono.social.util.CommonUtil;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.superrecycleview.superlibrary.recycleview.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IafInvFragment extends Fragment implements IObjModeView, SuperBaseAdapter.OnItemClickListener, SuperRecyclerView.LoadingListener {
    public static final String TAG = "IafInvFragment";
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
    @BindView(R.id.spinner1)
    Spinner spinner1;
    @BindView(R.id.spinner2)
    Spinner spinner2;
    @BindView(R.id.spinner3)
    Spinner spinner3;

    private Context context;
    private IafInvPresenter presenter;
    private IvestTypeBean filterType;
    private ArrayAdapter<String> spinnerAdapter;
    private List<InvestorBean> investors;
    private InvestorListAdapter investorAdapter;

    /**
     * These are the current filter values sent with every request. An empty string means no filter
     * on that field, and all three start empty.
     */
    private String domain = "";
    private String region = "";
    private String phase = "";

    public IafInvFragment() {
        super();
    }

    public IafInvFragment(IvestTypeBean type) {
        filterType = type;
        // Also kept in the arguments, which the system hands back when it recreates the fragment
        // through the no-argument constructor.
        Bundle args = new Bundle();
        args.putSerializable("filterType", type);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inv_layout, container, false);
        ButterKnife.bind(this, view);
        // The value is read back from the arguments instead of relying on the constructor's field,
        // because a fragment the system recreates has only its arguments. It must be set before
        // setupRecyclerView fills the spinners from it.
        filterType = (IvestTypeBean) getArguments().getSerializable("filterType");
        presenter = new IafInvPresenter(this);
        setupRecyclerView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is null if the view was never created. Here it is detached from this fragment
        // before its request is cancelled.
        if (presenter != null) {
            presenter.attachView(null);
            presenter.cancel();
        }
    }

    /**
     * Order matters: the spinners and the adapter are set up before loadData(true), so the first
     * answer has an adapter to fill.
     */
    private void setupRecyclerView() {
        setupSpinners();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRcyView.setLayoutManager(linearLayoutManager);
        mRcyView.setRefreshEnabled(true);
        mRcyView.setLoadMoreEnabled(true);
        mRcyView.setLoadingListener(this);
        mRcyView.setRefreshProgressStyle(23);//设置头部加载样式
        mRcyView.setLoadingMoreProgressStyle(17);//设置尾部加载样式
        mRcyView.addItemDecoration(new DividerItemDecoration(ScreenUtil.getInstance().dp2px(getActivity(), 1.0F)));
        investorAdapter = new InvestorListAdapter(this, investors);
        investorAdapter.setOnItemClickListener(this);
        mRcyView.setAdapter(investorAdapter);

        loadData(true);
    }

    private void setupSpinners() {
        List<String> domains = new ArrayList<>();
        // filterType comes from the arguments that the one-argument constructor sets, so it is
        // there again when the system recreates the fragment.
        domains.addAll(filterType.getDomain());
        List<String> regions = new ArrayList<>();
        regions.addAll(filterType.getReason());
        List<String> phases = new ArrayList<>();
        phases.addAll(filterType.getPhase());

        // One adapter field is reused for all three spinners. It keeps only the last assignment,
        // while each spinner holds its own adapter.
        spinnerAdapter = new ArrayAdapter<String>(getContext(), R.layout.my_spinner, domains);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner1.setAdapter(spinnerAdapter);
        spinner1.setOnItemSelectedListener(new DomainSelectListener());

        spinnerAdapter = new ArrayAdapter<String>(getContext(), R.layout.my_spinner, regions);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner2.setAdapter(spinnerAdapter);
        spinner2.setOnItemSelectedListener(new RegionSelectListener());

        spinnerAdapter = new ArrayAdapter<String>(getContext(), R.layout.my_spinner, phases);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner3.setAdapter(spinnerAdapter);
        spinner3.setOnItemSelectedListener(new PhaseSelectListener());
    }

    class DomainSelectListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The catch-all label maps to an empty domain, so the request carries no domain
            // filter; any other label is sent as it is. The reload passes true, so the loading
            // overlay shows.
            if (parent.getItemAtPosition(position).toString().equals("全部领域")) {
                domain = "";
            } else {
                domain = parent.getItemAtPosition(position).toString();
            }
            loadData(true);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    class RegionSelectListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Same rule as the domain list: its own catch-all label maps to an empty region.
            if (parent.getItemAtPosition(position).toString().equals("全部区域")) {
                region = "";
            } else {
                region = parent.getItemAtPosition(position).toString();
            }
            loadData(true);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }


    class PhaseSelectListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Same rule again: the phase list's catch-all label maps to an empty phase.
            if (parent.getItemAtPosition(position).toString().equals("全部阶段")) {
                phase = "";
            } else {
                phase = parent.getItemAtPosition(position).toString();
            }
            loadData(true);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Without a network no request is sent; only the pull-to-refresh and load-more indicators are
     * closed, and the overlay and list stay as they were. A true showTips shows the loading
     * overlay, which either answer hides; onRefresh passes false because the refresh header
     * already shows progress. Example: a selected domain with region and phase on their catch-all
     * entries sends that domain plus two empty strings.
     */
    private void loadData(boolean showTips) {
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            mRcyView.completeLoadMore();
            mRcyView.completeRefresh();
        } else {
            if (showTips) {
                mFrLoading.setVisibility(View.VISIBLE);
            }
            Map<String, String> mapParams = new HashMap<>();
            mapParams.put("domain", domain);
            mapParams.put("region", region);
            mapParams.put("phase", phase);
            presenter.loadInvestors(mapParams);
        }
    }

    @Override
    public void showData(ObjModeBean objModeBean) {
        mRcyView.completeRefresh();
        mRcyView.completeLoadMore();
        mFrLoading.setVisibility(View.GONE);
        // Only code "0" with non-null data replaces the list. Any other answer leaves the previous
        // entries in place, and the empty view still follows the current count.
        if (objModeBean.getCode().equals("0") && objModeBean.getData() != null) {
            // Because of type erasure the cast checks only that data is a List; its elements are
            // not checked here.
            List<InvestorBean> dataBeans = (List<InvestorBean>) objModeBean.getData();
            investorAdapter.mData.clear();
            investorAdapter.mData.addAll(dataBeans);
            investorAdapter.notifyDataSetChanged();
        }
        updateEmptyView();
    }

    /**
     * Shows the list when the adapter holds at least one investor. It shows the empty view
     * otherwise, including before the adapter exists.
     */
    private void updateEmptyView() {
        if (investorAdapter != null && investorAdapter.mData.size() > 0) {
            mRcyView.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.GONE);
        } else {
            mRcyView.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void loadDataOKWithCode(int code, ObjModeBean objModeBean) {

    }

    /**
     * On failure the message is shown as a short toast and the old list stays. The empty view
     * appears only if the list was already empty.
     */
    @Override
    public void loadDataFailureWithCode(int code, String message) {
        Log.d("loadDataFailureWithCode", "loadDataFailureWithCode " + message);
        mRcyView.completeRefresh();
        mRcyView.completeLoadMore();
        mFrLoading.setVisibility(View.GONE);
        CommonUtil.showShortToast(getActivity(), message);
        updateEmptyView();
    }

    // Opens the detail page of the clicked investor
    @Override
    public void onItemClick(View itemView, Object item, int position) {
        // position is checked against the adapter's list size and the item must be an
        // InvestorBean. A click at a position past the current list is therefore ignored.
        if (investorAdapter != null && investorAdapter.mData != null
                && investorAdapter.mData.size() > position && item != null && item instanceof InvestorBean){
            CommonUtil.openWebDetailInvite(getActivity(), ((InvestorBean) item).getName(), ((InvestorBean) item).getDetail_url());
        }
    }

    @Override
    public void onRefresh() {
        loadData(false);
    }

    /**
     * There is no paging: the load-more indicator is closed at once and no request is made.
     */
    @Override
    public void onLoadMore() {
        mRcyView.completeLoadMore();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
