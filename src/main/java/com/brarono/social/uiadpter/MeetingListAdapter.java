/*
 * Shows CompanyListBean items for MeetingListFragment as meeting_list_item rows that hold only the
 * company name and logo. The company list adapters also set the address and submission time from
 * this bean, but this one does not. Every position maps to the same layout.
 */
package com.brarono.social.uiadpter;

import com.brarono.social.MeetingListFragment;
import com.brarono.social.R;
import com.brarono.social.bean.CompanyListBean;
import com.brarono.social.util.CommonUtil;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;

import java.util.List;

/**
 * Adapter for a fragment. The context comes from fragment.getActivity(), so the fragment must be able to
 * supply one at construction time.
 */
public class MeetingListAdapter extends SuperBaseAdapter<CompanyListBean> {

    private MeetingListFragment fragment;

    public MeetingListAdapter(MeetingListFragment fragment, List<CompanyListBean> data) {
        super(fragment.getActivity(), data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder holder, CompanyListBean item, int position) {
        holder.setText(R.id.rec_title, item.getSp_name());
        // The logo sizes 130 and 130 match those passed by the company list adapters, so the same
        // image URL is requested for a company in either list.
        holder.setImageUrl(R.id.iv_logo, CommonUtil.buildFixedSizeImageUrl(item.getSp_logo(), 130, 130));
    }

    @Override
    protected void convertEmpty(BaseViewHolder holder, CompanyListBean item, int position) {
    }

    @Override
    protected int getItemViewLayoutId(int position, CompanyListBean item) {
        return R.layout.meeting_list_item;
    }
}
