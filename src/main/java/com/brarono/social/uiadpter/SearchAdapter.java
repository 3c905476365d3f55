package com.brarono.social.uiadpter;

import com.brarono.social.R;
import com.brarono.social.SearchActivity;
import com.brarono.social.bean.SearchListBean;
import com.brarono.social.util.CommonUtil;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.adapter.c_2;

import java.util.List;

/**
 * Search results use the article row, data_list_one_item, with the same bindings as
 * RecommendAdapter.
 */
public class SearchAdapter extends SuperBaseAdapter<SearchListBean> {

    private SearchActivity activity;

    public SearchAdapter(SearchActivity activity, List<SearchListBean> data) {
        super(activity, data);
        this.activity = activity;
    }

    @Override
    protected void b(c_2 holder, SearchListBean serviceListBean, int i) {
        holder.a(R.id.rec_point_title, (CharSequence) serviceListBean.getTitle());
        // Attribution prefix plus source; a null source prints as "null".
        holder.a(R.id.tv_info, (CharSequence) ("转载于" + serviceListBean.getSourceFrom()));
        // The timestamp is shown unformatted, exactly as the bean returns it.
        holder.a(R.id.tv_get_time, (CharSequence) serviceListBean.getCreatedon());
        // Thumbnail at 240 by 160, matching the recommended article rows.
        holder.a(R.id.iv_logo, CommonUtil.buildFixedSizeImageUrl(serviceListBean.getLogo(), 240, 160));
    }

    @Override
    protected void a(c_2 holder, SearchListBean serviceListBean, int i) {
    }

    @Override
    protected int a(int i, SearchListBean serviceListBean) {
        return R.layout.data_list_one_item;
    }
}
