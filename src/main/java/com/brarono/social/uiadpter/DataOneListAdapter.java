/*
 * Shows article entries (DataArtListBean) in data_list_one_item rows for a DataOneFragment. It
 * builds on SuperBaseAdapter and uses the fragment's host activity as the context. Each base-class
 * callback casts its Object item to DataArtListBean and passes it to a typed hook, so the list
 * must hold only that type.
 */
package com.brarono.social.uiadpter;

import com.brarono.social.R;
import com.brarono.social.bean.DataArtListBean;
import com.brarono.social.dataui.DataOneFragment;
import com.brarono.social.util.CommonUtil;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;

import java.util.List;

public class DataOneListAdapter extends SuperBaseAdapter {

    private DataOneFragment fragment;

    @Override
    protected int getItemViewLayoutId(int position, Object obj) {
        return getItemLayout(position, (DataArtListBean) obj);
    }

    @Override
    protected void convertEmpty(BaseViewHolder holder, Object data, int position) {
        onFillEmpty(holder, (DataArtListBean) data, position);

    }

    @Override
    protected void convert(BaseViewHolder holder, Object data, int position) {
        fillDataItem(holder, (DataArtListBean) data, position);

    }


    public DataOneListAdapter(DataOneFragment fragment, List<DataArtListBean> data) {
        // getActivity() is read once here, so the fragment must already be attached; a detached
        // fragment returns null for the context.
        super(fragment.getActivity(), data);
        this.fragment = fragment;
    }

    /**
     * Fills in the title, the source after a fixed prefix and the creation time. It then requests
     * the logo at 360 by 140 through CommonUtil.buildFixedSizeImageUrl.
     */
    protected void fillDataItem(BaseViewHolder holder, DataArtListBean item, int position) {

        holder.setText(R.id.rec_point_title, item.getTitle());
        holder.setText(R.id.tv_info, "转载于" +item.getSourceFrom());
        holder.setText(R.id.tv_get_time, item.getCreatedon());
        holder.setImageUrl(R.id.iv_logo, CommonUtil.buildFixedSizeImageUrl(item.getLogo(), 360, 140));


    }

    /**
     * No-op hook; rows reached through convertEmpty keep whatever their layout holds.
     */
    protected void onFillEmpty(BaseViewHolder holder, DataArtListBean item, int position) {
    }

    protected int getItemLayout(int position, DataArtListBean item) {
        return R.layout.data_list_one_item;
    }

}
