/*
 * Does the same binding as MeetingListOneAdapter for MeetingListTwoFragment and also returns
 * meeting_list_one_item, so rows in both fragments look identical and a change to that layout
 * affects both. fragment.getActivity() must be non-null when this adapter is built, since it
 * supplies the context.
 */
package com.brarono.social.uiadpter;

import com.brarono.social.MeetingListTwoFragment;
import com.brarono.social.R;
import com.brarono.social.bean.ArtListBean;
import com.brarono.social.util.CommonUtil;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;

import java.util.List;

public class MeetingListTwoAdapter extends SuperBaseAdapter<ArtListBean> {

    private MeetingListTwoFragment fragment;

    public MeetingListTwoAdapter(MeetingListTwoFragment fragment, List<ArtListBean> data) {
        super(fragment.getActivity(), data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder holder, ArtListBean item, int position) {
        holder.setText(R.id.tv_time, item.getStarttime() + "   " + item.getAddress());
        // Prefixing "" sends the title through string conversion, so a null title shows as "null"
        // rather than reaching setText as null.
        holder.setText(R.id.rec_point_title, "" + item.getTitle());
        holder.setText(R.id.tv_get_time, "距离开幕还剩下" + item.getRemainDays() + "日");
        holder.setImageUrl(R.id.iv_logo, CommonUtil.buildFixedSizeImageUrl(item.getLogo(), 360, 185));
    }

    @Override
    protected void convertEmpty(BaseViewHolder holder, ArtListBean item, int position) {
    }

    @Override
    protected int getItemViewLayoutId(int position, ArtListBean item) {
        return R.layout.meeting_list_one_item;
    }
}
