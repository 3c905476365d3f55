package com.brarono.social.uiadpter;

import com.brarono.social.R;
import com.brarono.social.bean.InstitutionListBean;
import com.brarono.social.dataui.InstitutionListActivity;
import com.brarono.social.util.CommonUtil;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.adapter.c_2;

import java.util.List;

/**
 * List adapter for institution records, built on the Activity passed in. Rows always use
 * institution_list_item whatever the item or position.
 */
public class InstitutionListAdapter extends SuperBaseAdapter<InstitutionListBean> {

    private InstitutionListActivity activity;

    public InstitutionListAdapter(InstitutionListActivity activity, List<InstitutionListBean> data) {
        super(activity, data);
        this.activity = activity;
    }

    @Override
    protected void b(c_2 holder, InstitutionListBean serviceListBean, int i) {
        // The casts select the CharSequence overload of holder.a. The image line below passes a
        // String URL instead.
        holder.a(R.id.rec_title, (CharSequence) serviceListBean.getSp_name());
        holder.a(R.id.rec_point_title, (CharSequence) serviceListBean.getSp_address());
        // Concatenation turns a null creation time into the literal text "null" after the prefix
        // rather than failing.
        holder.a(R.id.tv_time, (CharSequence) ("提交时间：" + serviceListBean.getCreateon()));
        // Requests the logo as a 130 by 130 square, matching the other company-style rows.
        holder.a(R.id.iv_logo, CommonUtil.buildFixedSizeImageUrl(serviceListBean.getSp_logo(), 130, 130));
    }

    @Override
    protected void a(c_2 holder, InstitutionListBean serviceListBean, int i) {
    }

    @Override
    protected int a(int i, InstitutionListBean serviceListBean) {
        return R.layout.institution_list_item;
    }
}
