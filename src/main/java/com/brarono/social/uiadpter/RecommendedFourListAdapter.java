package com.brarono.social.uiadpter;

import com.brarono.social.R;
import com.brarono.social.RecommendedFourListActivity;
import com.brarono.social.bean.CompanyListBean;
import com.brarono.social.util.CommonUtil;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.adapter.c_2;

import java.util.List;

/**
 * Company list adapter. Its bindings match the Two, Three and O variants, and all of them use
 * company_list_item.
 */
public class RecommendedFourListAdapter extends SuperBaseAdapter<CompanyListBean> {

    private RecommendedFourListActivity activity;

    public RecommendedFourListAdapter(RecommendedFourListActivity activity, List<CompanyListBean> data) {
        super(activity, data);
        this.activity = activity;
    }

    @Override
    protected void b(c_2 holder, CompanyListBean serviceListBean, int i) {
        holder.a(R.id.rec_title, (CharSequence) serviceListBean.getSp_name());
        // The address goes into rec_point_title, the same view the article adapters use for
        // titles.
        holder.a(R.id.rec_point_title, (CharSequence) serviceListBean.getSp_address());
        // A null creation time becomes the text "null" after the prefix.
        holder.a(R.id.tv_time, (CharSequence) ("提交时间：" + serviceListBean.getCreateon()));
        // Square 130 by 130 logo.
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
