/*
 * Binds CompanyListBean items to company_list_item rows for RecommendedOListActivity, setting the
 * name, address, labelled submission time and a logo built by CommonUtil at sizes 130 and 130. The
 * binding is the same as in the other Recommended list adapters, so edits to the company_list_item
 * ids must be repeated across all four.
 */
package com.brarono.social.uiadpter;

import com.brarono.social.R;
import com.brarono.social.RecommendedOListActivity;
import com.brarono.social.bean.CompanyListBean;
import com.brarono.social.util.CommonUtil;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;

import java.util.List;

public class RecommendedOListAdapter extends SuperBaseAdapter<CompanyListBean> {

    private RecommendedOListActivity activity;

    public RecommendedOListAdapter(RecommendedOListActivity activity, List<CompanyListBean> data) {
        super(activity, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, CompanyListBean item, int position) {
        holder.setText(R.id.rec_title, item.getSp_name());
        holder.setText(R.id.rec_point_title, item.getSp_address());
        holder.setText(R.id.tv_time, "提交时间：" + item.getCreateon());
        // Sizes 130 and 130 here match the other company_list_item adapters.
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
