package com.brarono.social.uiadpter;

import com.brarono.social.R;
import com.brarono.social.RecommendedOListActivity;
import com.brarono.social.bean.CompanyListBean;
import com.brarono.social.util.CommonUtil;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.adapter.c_2;

import java.util.List;

/**
 * One of four company adapters with identical row binding. Keep them in step when the layout
 * changes.
 */
public class RecommendedOListAdapter extends SuperBaseAdapter<CompanyListBean> {

    private RecommendedOListActivity activity;

    public RecommendedOListAdapter(RecommendedOListActivity activity, List<CompanyListBean> data) {
        super(activity, data);
        this.activity = activity;
    }

    @Override
    protected void b(c_2 holder, CompanyListBean serviceListBean, int i) {
        holder.a(R.id.rec_title, (CharSequence) serviceListBean.getSp_name());
        holder.a(R.id.rec_point_title, (CharSequence) serviceListBean.getSp_address());
        // String concatenation never throws here; a missing creation time prints as "null".
        holder.a(R.id.tv_time, (CharSequence) ("提交时间：" + serviceListBean.getCreateon()));
        // Logo sized 130 by 130 to match the shared company_list_item layout.
        holder.a(R.id.iv_logo, CommonUtil.buildFixedSizeImageUrl(serviceListBean.getSp_logo(), 130, 130));
    }

    @Override
    protected void a(c_2 holder, CompanyListBean serviceListBean, int i) {
    }

    @Override
    protected int a(int i, CompanyListBean serviceListBean) {
        return R.layout.company_list_item;
    }
}
