/*
 * Shows SearchListBean results in SearchActivity using data_list_one_item; each row gets the
 * title, a 转载于 ("reprinted from") source line, the creation time and a logo at sizes 240 and 160.
 * The binding mirrors RecommendAdapter, so changes to that layout's ids have to be kept in step in
 * both adapters.
 */
package com.brarono.social.uiadpter;

import com.brarono.social.R;
import com.brarono.social.SearchActivity;
import com.brarono.social.bean.SearchListBean;
import com.brarono.social.util.CommonUtil;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;

import java.util.List;

public class SearchAdapter extends SuperBaseAdapter<SearchListBean> {

    private SearchActivity activity;

    public SearchAdapter(SearchActivity activity, List<SearchListBean> data) {
        super(activity, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchListBean item, int position) {
        holder.setText(R.id.rec_point_title, item.getTitle());
        holder.setText(R.id.tv_info, "转载于" + item.getSourceFrom());
        // The creation time is set as returned, with no label or formatting.
        holder.setText(R.id.tv_get_time, item.getCreatedon());
        holder.setImageUrl(R.id.iv_logo, CommonUtil.buildFixedSizeImageUrl(item.getLogo(), 240, 160));
    }

    @Override
    protected void convertEmpty(BaseViewHolder holder, SearchListBean item, int position) {
    }

    @Override
    protected int getItemViewLayoutId(int position, SearchListBean item) {
        return R.layout.data_list_one_item;
    }
}
