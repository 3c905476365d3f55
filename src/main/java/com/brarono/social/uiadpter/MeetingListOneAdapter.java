/*
 * Renders ArtListBean items for MeetingListOneFragment as meeting_list_one_item rows with the
 * start time and address, the title, a countdown in days and a logo at sizes 360 and 185. The
 * context comes from the fragment once, at construction, so the fragment must already be attached
 * to an activity then.
 */
package com.brarono.social.uiadpter;

import com.brarono.social.MeetingListOneFragment;
import com.brarono.social.R;
import com.brarono.social.bean.ArtListBean;
import com.brarono.social.util.CommonUtil;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;

import java.util.List;

public class MeetingListOneAdapter extends SuperBaseAdapter<ArtListBean> {

    private MeetingListOneFragment fragment;

    public MeetingListOneAdapter(MeetingListOneFragment fragment, List<ArtListBean> data) {
        super(fragment.getActivity(), data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder holder, ArtListBean item, int position) {
        // Start time and address share one text view, separated by three spaces.
        holder.setText(R.id.tv_time, item.getStarttime() + "   " + item.getAddress());
        holder.setText(R.id.rec_point_title, "" + item.getTitle());
        // The day count is placed between the prefix and the 日 suffix: a remaining-days value of 5
        // renders as 距离开幕还剩下5日, "5 days left until opening".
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
