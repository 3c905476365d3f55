/*
 * Shows a filterable project list. Three spinners, filled from the filter bean, pick domain,
 * region and phase strings, and each change sends all three as a map to the presenter's
 * loadProjects. Results arrive through showData or loadDataFailureWithCode, which stop the refresh
 * and load-more indicators, hide the loading overlay and switch between the list and the empty
 * view. onCreateView must bind the views and create the presenter before setupView, because
 * setupView already requests data. Tapping a row opens its detail URL with its title.
 */
package com.brarono.social;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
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

import com.brarono.social.presenter.IafProPresenter;
import com.brarono.social.bean.IvestTypeBean;
import com.brarono.social.bean.ProBean;
import com.brarono.social.uiadpter.ProListAdapter;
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

public class IafproFragment extends Fragment implements IObjModeView, SuperBaseAdapter.OnItemClickListener, SuperRecyclerView.LoadingListener {
    public static final String TAG = "IafproFragment";

    @BindView(R.id.activity_main)
    RelativeLayout mActivityMain;
    @BindView(R.id.spinner1)
    Spinner spinner1;
    @BindView(R.id.spinner2)
    Spinner spinner2;
    @BindView(R.id.spinner3)
    Spinner spinner3;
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

    private Context context;
    private IafProPresenter presenter;
    private List<ProBean> proBeans;
    private ProListAdapter adapter;
    private ArrayAdapter<String> spinnerAdapter;

    /**
     * An empty string means no filter on that field. The spinner listeners reset the value to it
     * when their fixed catch-all label is picked.
     */
    private String domain = "";
    private String region = "";
    private String phase = "";
    private IvestTypeBean filterBean;


    /**
     * The system recreates fragments through this constructor, so filterBean must then come from
     * the arguments.
     */
    public IafproFragment() {

    }


    public IafproFragment(IvestTypeBean filterBean) {
        this.filterBean = filterBean;
        // Also kept in the arguments, which the system hands back when it recreates the fragment
        // through the no-argument constructor.
        Bundle args = new Bundle();
        args.putSerializable("filterBean", filterBean);
        setArguments(args);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inv_layout, container, false);
        ButterKnife.bind(this, view);
        // The value is read back from the arguments instead of from the field, which is unset
        // after the system recreates the fragment.
        filterBean = (IvestTypeBean) getArguments().getSerializable("filterBean");

        // The presenter is created before setupView because setupView ends in loadData, which
        // calls the presenter.
        presenter = new IafProPresenter(IafproFragment.this);
        setupView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This runs only if onCreateView got far enough to create the presenter. A fragment
        // destroyed before its view was made skips it.
        if (presenter != null) {
            presenter.attachView(null);
            presenter.cancel();
        }
    }

    private void setupView() {
        setupSpinners();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcyView.setLayoutManager(manager);
        mRcyView.setRefreshEnabled(true);

        mRcyView.setRefreshEnabled(true);
        mRcyView.setLoadMoreEnabled(true);
        mRcyView.setLoadingListener(this);
        mRcyView.setRefreshProgressStyle(23);
        mRcyView.setLoadingMoreProgressStyle(17);
        // The divider height is 1 dp converted to pixels for the current screen density.
        mRcyView.addItemDecoration(new DividerItemDecoration(ScreenUtil.getInstance().dp2px(getActivity(), 1.0F)));
        adapter = new ProListAdapter(this, proBeans);
        adapter.setOnItemClickListener(this);
        mRcyView.setAdapter(adapter);
        loadData(true);    //加载列表

    }

    /**
     * When offline, no request is made and no message is shown: only the refresh and load-more
     * indicators are stopped, so the current rows stay as they are. loading is true for spinner
     * changes and the first load, and false for pull-to-refresh, whose header already shows
     * progress.
     */
    private void loadData(boolean loading) {
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            mRcyView.completeLoadMore();
            mRcyView.completeRefresh();
        } else {
            if (loading) mFrLoading.setVisibility(View.VISIBLE);
            // All three keys are always sent, with an empty value meaning no filter. For example,
            // choosing only domain "A" sends domain=A, region="" and phase="".
            Map<String, String> map = new HashMap<>();
            map.put("domain", domain);
            map.put("region", region);
            map.put("phase", phase);

            presenter.loadProjects(map);
        }

    }

    /**
     * filterBean comes from the arguments that the one-argument constructor sets, so it is there
     * again when the system recreates the fragment. Spinner 2 is filled from getReason, yet
     * its selection is stored as region.
     */
    private void setupSpinners() {
        List<String> domains = new ArrayList<>();
        domains.addAll(filterBean.getDomain());
        List<String> regions = new ArrayList<>();
        regions.addAll(filterBean.getReason());
        List<String> phases = new ArrayList<>();
        phases.addAll(filterBean.getPhase());
        // The same field is reused for all three adapters, so after this method it refers only to
        // the phase adapter. Each spinner keeps its own adapter.
        spinnerAdapter = new ArrayAdapter<String>(getContext(),
                R.layout.my_spinner, domains);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner1.setAdapter(spinnerAdapter);
        // A Spinner usually reports its initial selection once it is laid out, so each listener
        // can also fire at startup and send its own request besides the one from setupView.
        spinner1.setOnItemSelectedListener(new DomainSelectListener());
        spinnerAdapter = new ArrayAdapter<String>(getContext(),
                R.layout.my_spinner, regions);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner2.setAdapter(spinnerAdapter);
        spinner2.setOnItemSelectedListener(new RegionSelectListener());

        spinnerAdapter = new ArrayAdapter<String>(getContext(),
                R.layout.my_spinner, phases);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner3.setAdapter(spinnerAdapter);
        spinner3.setOnItemSelectedListener(new PhaseSelectListener());


    }

    @Override
    public void showData(ObjModeBean data) {
        mRcyView.completeRefresh();
        mRcyView.completeLoadMore();
        mFrLoading.setVisibility(View.GONE);
        // Only code "0" with non-null data replaces the list; the list is cleared and refilled, so
        // every response is treated as a full page, never appended. Any other code keeps the
        // current rows; the empty view is re-evaluated either way.
        if (data.getCode().equals("0") && data.getData() != null) {
            // This is an unchecked cast, and it relies on the presenter putting a List of ProBean
            // in data.
            List<ProBean> pros = (List<ProBean>) data.getData();
            adapter.mData.clear();
            adapter.mData.addAll(pros);
            adapter.notifyDataSetChanged();
        }
        updateEmptyState();


    }

    /**
     * The list shows only when the adapter holds at least one row. With no adapter or no rows, the
     * empty view takes its place.
     */
    private void updateEmptyState() {
        if (adapter != null && adapter.mData.size() > 0) {
            mRcyView.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.GONE);
        } else {
            mRcyView.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void loadDataOKWithCode(int code, ObjModeBean data) {

    }


    @Override
    public void loadDataFailureWithCode(int code, String result) {

        Log.d("loadDataFailureWithCode", "loadDataFailureWithCode " + result);
        mRcyView.completeRefresh();
        mRcyView.completeLoadMore();
        mFrLoading.setVisibility(View.GONE);
        CommonUtil.showShortToast(getActivity(), result);
        updateEmptyState();
    }

    @Override
    public void onItemClick(View view, Object o, int position) {
        // The position check keeps a tap on a stale index from opening anything. The row object
        // must be a ProBean to supply the title and detail URL.
        if (adapter != null && adapter.mData != null
                && adapter.mData.size() > position && o != null && o instanceof ProBean) {
            CommonUtil.openWebDetailInvite(getActivity(), ((ProBean) o).getTitle(), ((ProBean) o).getDetail_url());

        }

    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads with the current filters but without the overlay.
        loadData(false);

    }

    @Override
    public void onLoadMore() {
        // Load-more only closes its footer. No further page is requested, since each response
        // replaces the whole list.
        mRcyView.completeLoadMore();
    }

    /**
     * Picking the catch-all label clears domain, and any other entry stores its text; then the
     * list reloads with the overlay. For instance, picking "B" sends domain=B with the other two
     * filters unchanged.
     */
    class DomainSelectListener implements AdapterView.OnItemSelectedListener {


        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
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

    /**
     * Same pattern as the domain listener, but the picked text is written to region.
     */
    class RegionSelectListener implements AdapterView.OnItemSelectedListener {


        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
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

    /**
     * Same pattern for phase: the catch-all label clears it, and any other entry is sent as the
     * phase value on the reload.
     */
    class PhaseSelectListener implements AdapterView.OnItemSelectedListener {


        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
