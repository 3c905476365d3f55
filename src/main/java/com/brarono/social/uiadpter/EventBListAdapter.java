/*
 * Binds InvestorListBean rows for an EventBListFragment into the event_b_list_item layout, with
 * the fragment's activity as the SuperBaseAdapter context. Base callbacks cast each Object item to
 * InvestorListBean and forward it to typed hooks. Any other item type in the list fails with a
 * ClassCastException.
 */
package com.brarono.social.uiadpter;

import com.brarono.social.R;
import com.brarono.social.bean.InvestorListBean;
import com.brarono.social.dataui.EventBListFragment;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;

import java.util.List;

public class EventBListAdapter extends SuperBaseAdapter {

    private EventBListFragment fragment;

    @Override
    protected int getItemViewLayoutId(int position, Object obj) {
        return getItemLayout(position, (InvestorListBean) obj);
    }

    @Override
    protected void convertEmpty(BaseViewHolder holder, Object data, int position) {
        onFillEmpty(holder, (InvestorListBean) data, position);

    }

    @Override
    protected void convert(BaseViewHolder holder, Object data, int position) {
        fillInvestorItem(holder, (InvestorListBean) data, position);

    }


    public EventBListAdapter(EventBListFragment fragment, List<InvestorListBean> data) {
        // The fragment must already be attached here, because getActivity() supplies the context.
        super(fragment.getActivity(), data);
        this.fragment = fragment;
    }

    /**
     * Sets sp_name, sp_address and the creation time behind a fixed label. Unlike
     * CompanyListAdapter, it loads no logo.
     */
    protected void fillInvestorItem(BaseViewHolder holder, InvestorListBean item, int position) {

        holder.setText(R.id.rec_title, item.getSp_name());
        holder.setText(R.id.rec_point_title, item.getSp_address());
        holder.setText(R.id.tv_time, "提交时间：" + item.getCreateon());

    }

    protected void onFillEmpty(BaseViewHolder holder, InvestorListBean item, int position) {
    }

    protected int getItemLayout(int position, InvestorListBean item) {
        return R.layout.event_b_list_item;
    }

}
