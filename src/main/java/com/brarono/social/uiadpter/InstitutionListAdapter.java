/*
 * Binds each InstitutionListBean to an institution_list_item row inside InstitutionListActivity,
 * showing the name, address, a labelled submission time and a logo. Every position uses that one
 * layout, and convertEmpty leaves empty rows untouched, so what the list shows comes only from the
 * data list handed to the constructor.
 */
package com.brarono.social.uiadpter;

import com.brarono.social.R;
import com.brarono.social.bean.InstitutionListBean;
import com.brarono.social.dataui.InstitutionListActivity;
import com.brarono.social.util.CommonUtil;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;

import java.util.List;

public class InstitutionListAdapter extends SuperBaseAdapter<InstitutionListBean> {

    private InstitutionListActivity activity;

    public InstitutionListAdapter(InstitutionListActivity activity, List<InstitutionListBean> data) {
        super(activity, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, InstitutionListBean item, int position) {
        holder.setText(R.id.rec_title, item.getSp_name());
        holder.setText(R.id.rec_point_title, item.getSp_address());
        // Java string concatenation turns a null creation time into the text 提交时间：null
        // ("submission time: null"), so the label always appears.
        holder.setText(R.id.tv_time, "提交时间：" + item.getCreateon());
        holder.setImageUrl(R.id.iv_logo, CommonUtil.buildFixedSizeImageUrl(item.getSp_logo(), 130, 130));
    }

    @Override
    protected void convertEmpty(BaseViewHolder holder, InstitutionListBean item, int position) {
    }

    @Override
    protected int getItemViewLayoutId(int position, InstitutionListBean item) {
        return R.layout.institution_list_item;
    }
}
