/*
 * Binds a list of CompanyListBean records to company_list_item rows for a CompanyListActivity, on
 * top of SuperBaseAdapter. The three overrides receive untyped items from the base class, cast
 * each one to CompanyListBean and hand it to a typed hook. The list given to the constructor must
 * therefore hold only that type, or binding fails with a ClassCastException.
 */
package com.brarono.social.uiadpter;

import com.brarono.social.R;
import com.brarono.social.bean.CompanyListBean;
import com.brarono.social.dataui.CompanyListActivity;
import com.brarono.social.util.CommonUtil;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;

import java.util.List;

public class CompanyListAdapter extends SuperBaseAdapter {

    private CompanyListActivity activity;

    @Override
    protected int getItemViewLayoutId(int position, Object obj) {
        return getItemLayout(position, (CompanyListBean) obj);
    }

    @Override
    protected void convertEmpty(BaseViewHolder holder, Object data, int position) {
        onFillEmpty(holder, (CompanyListBean) data, position);

    }

    @Override
    protected void convert(BaseViewHolder holder, Object data, int position) {
        fillCompanyItem(holder, (CompanyListBean) data, position);

    }


    public CompanyListAdapter(CompanyListActivity activity, List<CompanyListBean> data) {
        super(activity, data);
         this.activity =activity;
    }

    /**
     * Writes the name, the address and the creation time after a fixed label prefix. It then loads
     * the logo through a URL that CommonUtil.buildFixedSizeImageUrl sizes to 130 by 130.
     */
    protected void fillCompanyItem(BaseViewHolder holder, CompanyListBean item, int position) {

        holder.setText(R.id.rec_title, item.getSp_name());
        holder.setText(R.id.rec_point_title, item.getSp_address());
        holder.setText(R.id.tv_time, "提交时间：" + item.getCreateon());

        holder.setImageUrl(R.id.iv_logo, CommonUtil.buildFixedSizeImageUrl(item.getSp_logo(),130,130));

    }

    /**
     * Left empty, so rows bound through convertEmpty get no data from this adapter and show only
     * what their layout or recycled view already holds.
     */
    protected void onFillEmpty(BaseViewHolder holder, CompanyListBean item, int position) {
    }

    protected int getItemLayout(int position, CompanyListBean item) {
        return R.layout.company_list_item;
    }

}
