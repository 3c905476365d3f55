/*
 * Binds DataArtListBean items to data_list_one_item rows for RecommendFragment: the title, a 转载于
 * ("reprinted from") source line, the creation time and a logo at sizes 240 and 160. SearchAdapter
 * fills the same layout with the same ids from SearchListBean, so the two lists look alike.
 */
package com.brarono.social.uiadpter;

import com.brarono.social.R;
import com.brarono.social.RecommendFragment;
import com.brarono.social.bean.DataArtListBean;
import com.brarono.social.util.CommonUtil;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;

import java.util.List;

public class RecommendAdapter extends SuperBaseAdapter<DataArtListBean> {

    private RecommendFragment fragment;

    public RecommendAdapter(RecommendFragment fragment, List<DataArtListBean> data) {
        // The context is taken from fragment.getActivity() when the adapter is created, not when rows are
        // filled.
        super(fragment.getActivity(), data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder holder, DataArtListBean item, int position) {
        holder.setText(R.id.rec_point_title, item.getTitle());
        // The source is prefixed with 转载于; a null source appears as 转载于null.
        holder.setText(R.id.tv_info, "转载于" + item.getSourceFrom());
        // The creation time is passed through unformatted.
        holder.setText(R.id.tv_get_time, item.getCreatedon());
        holder.setImageUrl(R.id.iv_logo, CommonUtil.buildFixedSizeImageUrl(item.getLogo(), 240, 160));
    }

    @Override
    protected void convertEmpty(BaseViewHolder holder, DataArtListBean item, int position) {
    }

    @Override
    protected int getItemViewLayoutId(int position, DataArtListBean item) {
        return R.layout.data_list_one_item;
    }
}
