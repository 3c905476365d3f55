package com.brarono.social.uiadpter;

import com.brarono.social.R;
import com.brarono.social.RecommendedThreeListActivity;
import com.brarono.social.bean.CompanyListBean;
import com.brarono.social.util.CommonUtil;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;

import java.util.List;

/**
 * Company adapter identical to the Four, Two and O variants, differing only in the owning Activity
 * type.
 */
public class RecommendedThreeListAdapter extends SuperBaseAdapter<CompanyListBean> {

    private RecommendedThreeListActivity activity;

    public RecommendedThreeListAdapter(RecommendedThreeListActivity activity, List<CompanyListBean> data) {
        super(activity, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, CompanyListBean serviceListBean, int i) {
        holder.setText(R.id.rec_title, serviceListBean.getSp_name());
        holder.setText(R.id.rec_point_title, serviceListBean.getSp_address());
        // A null creation time is rendered as "null" rather than left blank.
        holder.setText(R.id.tv_time, ("提交时间：" + serviceListBean.getCreateon()));
        // Square logo, 130 by 130.
        holder.setImageUrl(R.id.iv_logo, CommonUtil.buildFixedSizeImageUrl(serviceListBean.getSp_logo(), 130, 130));
    }

    @Override
    protected void convertEmpty(BaseViewHolder holder, CompanyListBean serviceListBean, int i) {
    }

    @Override
    protected int getItemViewLayoutId(int i, CompanyListBean serviceListBean) {
        return R.layout.company_list_item;
    }
}
