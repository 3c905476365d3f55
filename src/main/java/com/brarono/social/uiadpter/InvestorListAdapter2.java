/*
 * Fills investor_list_item rows in InvestorListActivity from InvestorListBean items with the name,
 * address, a labelled submission time and a logo URL from CommonUtil at sizes 130 and 130. Apart
 * from the bean type and layout, the binding matches InstitutionListAdapter field for field, so a
 * change to the shared view ids has to be made in both.
 */
package com.brarono.social.uiadpter;

import com.brarono.social.R;
import com.brarono.social.bean.InvestorListBean;
import com.brarono.social.dataui.InvestorListActivity;
import com.brarono.social.util.CommonUtil;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;

import java.util.List;

public class InvestorListAdapter2 extends SuperBaseAdapter<InvestorListBean> {

    private InvestorListActivity activity;

    public InvestorListAdapter2(InvestorListActivity activity, List<InvestorListBean> data) {
        super(activity, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, InvestorListBean item, int position) {
        holder.setText(R.id.rec_title, item.getSp_name());
        holder.setText(R.id.rec_point_title, item.getSp_address());
        // A null creation time still prints, as 提交时间：null, because the label is concatenated in
        // front of it.
        holder.setText(R.id.tv_time, "提交时间：" + item.getCreateon());
        holder.setImageUrl(R.id.iv_logo, CommonUtil.buildFixedSizeImageUrl(item.getSp_logo(), 130, 130));
    }

    @Override
    protected void convertEmpty(BaseViewHolder holder, InvestorListBean item, int position) {
    }

    @Override
    protected int getItemViewLayoutId(int position, InvestorListBean item) {
        return R.layout.investor_list_item;
    }
}
