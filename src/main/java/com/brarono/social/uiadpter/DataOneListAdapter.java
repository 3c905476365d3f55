package com.brarono.social.uiadpter;

import com.brarono.social.R;
import com.brarono.social.bean.DataArtListBean;
import com.brarono.social.dataui.DataOneFragment;
import com.brarono.social.util.CommonUtil;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.adapter.c_2;

import java.util.List;

/**
 * Binds article rows. Every element must be a DataArtListBean, or the casts in the overrides
 * throw.
 */
public class DataOneListAdapter extends SuperBaseAdapter {

    private DataOneFragment fragment;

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


    public DataOneListAdapter(DataOneFragment fragment, List<DataArtListBean> data) {
        super(fragment.getActivity(), data);
        this.fragment = fragment;
    }

    protected void fillDataItem(c_2 holder, DataArtListBean item, int position) {

        holder.a(R.id.rec_point_title, (CharSequence) item.getTitle());
        // The source is prefixed with a fixed label. A null source renders as "null".
        holder.a(R.id.tv_info, (CharSequence) ("转载于" +item.getSourceFrom()) );
        holder.a(R.id.tv_get_time, (CharSequence) item.getCreatedon());
        // The logo is requested at 360 by 140, a wide strip.
        holder.a(R.id.iv_logo, CommonUtil.buildFixedSizeImageUrl(item.getLogo(), 360, 140));


    }

    /**
     * Left empty on purpose. Subclasses may override it.
     */
    protected void onFillEmpty(c_2 holder, DataArtListBean item, int position) {
    }

    /**
     * Every row uses the same layout, whatever the position or item.
     */
    protected int getItemLayout(int position, DataArtListBean item) {
        return R.layout.data_list_one_item;
    }

}
