package com.brarono.social.uiadpter;

import com.brarono.social.R;
import com.brarono.social.bean.InvestorListBean;
import com.brarono.social.dataui.EventTListFragment;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.adapter.c_2;

import java.util.List;

/**
 * Binds InvestorListBean rows. Other element types make the casts throw. No image is bound.
 */
public class EventTListAdapter extends SuperBaseAdapter {

    private EventTListFragment fragment;

    @Override
    protected int a(int position, Object obj) {
        return getItemLayout(position, (InvestorListBean) obj);
    }

    @Override
    protected void a(c_2 holder, Object data, int position) {
        onFillEmpty(holder, (InvestorListBean) data, position);

    }

    @Override
    protected void b(c_2 holder, Object data, int position) {
        fillInvestorItem(holder, (InvestorListBean) data, position);

    }


    public EventTListAdapter(EventTListFragment fragment, List<InvestorListBean> data) {
        super(fragment.getActivity(), data);
        this.fragment = fragment;
    }

    protected void fillInvestorItem(c_2 holder, InvestorListBean item, int position) {

        holder.a(R.id.rec_title, (CharSequence) item.getSp_name());
        holder.a(R.id.rec_point_title, (CharSequence) item.getSp_address());
        // The fixed label is prefixed to createon. A null value shows as "null".
        holder.a(R.id.tv_time, (CharSequence) ("提交时间：" + item.getCreateon()));

    }

    protected void onFillEmpty(c_2 holder, InvestorListBean item, int position) {
    }

    protected int getItemLayout(int position, InvestorListBean item) {
        // Every row uses the same layout.
        return R.layout.eventt_list_item;
    }

}
