/*
 * Fills company_list_item rows for RecommendedTwoListActivity from CompanyListBean items with the
 * company name, address, a labelled submission time and a logo at sizes 130 and 130. It binds
 * exactly like the other Recommended list adapters, so any change to the row's view ids or fields
 * has to be kept in step with them.
 */
package com.brarono.social.uiadpter;

import com.brarono.social.R;
import com.brarono.social.RecommendedTwoListActivity;
import com.brarono.social.bean.CompanyListBean;
import com.brarono.social.util.CommonUtil;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;

import java.util.List;

public class RecommendedTwoListAdapter extends SuperBaseAdapter<CompanyListBean> {

    private RecommendedTwoListActivity activity;

    public RecommendedTwoListAdapter(RecommendedTwoListActivity activity, List<CompanyListBean> data) {
        super(activity, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, CompanyListBean item, int position) {
        holder.setText(R.id.rec_title, item.getSp_name());
        holder.setText(R.id.rec_point_title, item.getSp_address());
        // A missing creation time still yields visible text: 提交时间：null.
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
