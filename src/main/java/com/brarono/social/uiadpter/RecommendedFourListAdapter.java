/*
 * Fills company_list_item rows for RecommendedFourListActivity from CompanyListBean items with the
 * name, address, labelled submission time and a 130 by 130 logo. RecommendedOListAdapter,
 * RecommendedTwoListAdapter and RecommendedThreeListAdapter bind the same bean to the same layout
 * in the same way. They differ only in the activity type they accept.
 */
package com.brarono.social.uiadpter;

import com.brarono.social.R;
import com.brarono.social.RecommendedFourListActivity;
import com.brarono.social.bean.CompanyListBean;
import com.brarono.social.util.CommonUtil;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;

import java.util.List;

public class RecommendedFourListAdapter extends SuperBaseAdapter<CompanyListBean> {

    private RecommendedFourListActivity activity;

    public RecommendedFourListAdapter(RecommendedFourListActivity activity, List<CompanyListBean> data) {
        super(activity, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, CompanyListBean item, int position) {
        holder.setText(R.id.rec_title, item.getSp_name());
        holder.setText(R.id.rec_point_title, item.getSp_address());
        // The 提交时间： ("submission time:") label is joined to the raw value, and a null value prints
        // as "null".
        holder.setText(R.id.tv_time, "提交时间：" + item.getCreateon());
        holder.setImageUrl(R.id.iv_logo, CommonUtil.buildFixedSizeImageUrl(item.getSp_logo(), 130, 130));
    }

    @Override
    protected void convertEmpty(BaseViewHolder holder, CompanyListBean item, int position) {
    }

    @Override
    protected int getItemViewLayoutId(int position, CompanyListBean item) {
        return R.layout.company_list_item;
    }
}
