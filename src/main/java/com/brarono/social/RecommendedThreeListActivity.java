/*
 * Shows a back button over a list of companies at the third level of the recommendations. onCreate
 * creates an empty adapter, attaches it and has the presenter load once with sp_status "0".
 * Results come back through the IObjModeView callbacks. showData swaps in the new rows when the
 * answer succeeds, and a failure message appears as a toast. onDestroy calls cancel on the
 * presenter.
 */
package com.brarono.social;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.brarono.social.bean.CompanyListBean;
import com.brarono.social.presenter.RecommendedThreeListPresenter;
import com.brarono.social.uiadpter.RecommendedThreeListAdapter;
import com.brarono.social.util.CommonUtil;
import com.brarono.social.util.TranSlucentActivity;
import com.brarono.social.util.bean.IObjModeView;
import com.brarono.social.util.bean.ObjModeBean;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 推荐三级列表
public class RecommendedThreeListActivity extends TranSlucentActivity implements IObjModeView {
    private RecommendedThreeListAdapter adapter;
    private RecommendedThreeListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommendedthreelist_layout);
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        SuperRecyclerView rcyView = (SuperRecyclerView) findViewById(R.id.rcy_view);
        rcyView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created with an empty list before the presenter sends its request.
        // showData writes straight into adapter.mData, so this order matters.
        adapter = new RecommendedThreeListAdapter(this, new ArrayList<CompanyListBean>());
        rcyView.setAdapter(adapter);
        presenter = new RecommendedThreeListPresenter(this);
        Map<String, String> map = new HashMap<String, String>();
        // This string entry is the sole parameter of the load. It is sent as "0", not as a number.
        map.put("sp_status", "0");
        presenter.loadRecommendedList(map);
    }

    @Override
    public void showData(ObjModeBean object) {
        // Rows change only when the code equals "0" and data is present. A failed or empty answer
        // leaves the current rows on screen.
        if (object.getCode().equals("0") && object.getData() != null) {
            // The list is cleared and then refilled, so each successful answer replaces the old
            // rows rather than adding to them.
            adapter.mData.clear();
            adapter.mData.addAll((List<CompanyListBean>) object.getData());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadDataOKWithCode(int requestCode, ObjModeBean object) {
    }

    @Override
    public void loadDataFailureWithCode(int requestCode, String msg) {
        // On failure the rows already shown are kept, and the message is shown as a short toast.
        CommonUtil.showShortToast(this, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is always assigned in onCreate, so it is non-null when the activity is
        // destroyed.
        presenter.cancel();
    }
}
