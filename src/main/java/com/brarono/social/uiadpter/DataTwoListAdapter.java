package com.brarono.social.uiadpter;

import com.brarono.social.R;
import com.brarono.social.bean.DataArtListBean;
import com.brarono.social.dataui.DataTwoFragment;
import com.brarono.social.util.CommonUtil;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.adapter.c_2;

import java.util.List;

/**
 * Binds article rows exactly as DataOneListAdapter does. Every element must be a DataArtListBean.
 */
public class DataTwoListAdapter extends SuperBaseAdapter {

    private DataTwoFragment fragment;

    @Override
    protected int a(int position, Object obj) {
        return getItemLayout(position, (DataArtListBean) obj);
    }

    @Override
    protected void a(c_2 holder, Object data, int position) {
        onFillEmpty(holder, (DataArtListBean) data, position);

    }

    @Override
    protected void b(c_2 holder, Object data, int position) {
        fillDataItem(holder, (DataArtListBean) data, position);

    }


    public DataTwoListAdapter(DataTwoFragment fragment, List<DataArtListBean> data) {
        super(fragment.getActivity(), data);
        this.fragment = fragment;
    }

    protected void fillDataItem(c_2 holder, DataArtListBean item, int position) {

        holder.a(R.id.rec_point_title, (CharSequence) item.getTitle());
        // A null source renders as "null" after the label.
        holder.a(R.id.tv_info, (CharSequence) ("转载于" +item.getSourceFrom()) );
        holder.a(R.id.tv_get_time, (CharSequence) item.getCreatedon());
        // The logo is requested at 360 by 140.
        holder.a(R.id.iv_logo, CommonUtil.buildFixedSizeImageUrl(item.getLogo(), 360, 140));


    }

    protected void onFillEmpty(c_2 holder, DataArtListBean item, int position) {
    }

    protected int getItemLayout(int position, DataArtListBean item) {
        // Shares its row layout with DataOneListAdapter, so layout edits affect both lists.
        return R.layout.data_list_one_item;
    }

}
