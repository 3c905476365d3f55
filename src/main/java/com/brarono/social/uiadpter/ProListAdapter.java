/*
 * Shows project entries (ProBean) in iaf_item rows with the title, region, industry, phase,
 * financing amount, way, a 168 by 168 logo and a recommendation badge. Either a support Fragment
 * or an Activity may own it, and only the field matching the constructor used is set. Base
 * callbacks cast each Object item to ProBean before the typed hooks run.
 */
package com.brarono.social.uiadpter;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.brarono.social.R;
import com.brarono.social.bean.ProBean;
import com.brarono.social.util.CommonUtil;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;

import java.util.List;

public class ProListAdapter extends SuperBaseAdapter {

    private Fragment fragment;
    private Activity activity;

    @Override
    protected int getItemViewLayoutId(int position, Object obj) {
        return getItemLayout(position, (ProBean) obj);
    }

    @Override
    protected void convertEmpty(BaseViewHolder holder, Object data, int position) {
        onFillEmpty(holder, (ProBean) data, position);

    }

    @Override
    protected void convert(BaseViewHolder holder, Object data, int position) {
        fillProItem(holder, (ProBean) data, position);

    }


    public ProListAdapter(Fragment fragment, List<ProBean> data) {
        // The fragment must already be attached, because getActivity() supplies the context.
        super(fragment.getActivity(), data);
        this.fragment = fragment;
    }

    public ProListAdapter(Activity activity, List<ProBean> data) {
        super(activity, data);
        this.activity= activity;
    }

    protected void fillProItem(BaseViewHolder holder, ProBean item, int position) {

        holder.setText(R.id.rec_name, item.getTitle());
        holder.setText(R.id.rec_title, item.getRegion());
        holder.setText(R.id.rec_tip, item.getIndustry());
        holder.setText(R.id.tv_phase, item.getPhase());
        // The amount is joined to a fixed unit suffix by string concatenation, so a financing
        // value of 500 is shown as "500万".
        holder.setText(R.id.tv_fian, item.getFinancing()+"万");
        holder.setText(R.id.tv_way, item.getWay());

        // A zero is_top hides tx_recom and any other value shows it. Setting it both ways keeps
        // recycled rows from showing a stale badge.
        if(item.getIs_top()==0){
            holder.setVisible(R.id.tx_recom, false);
        }else {
            holder.setVisible(R.id.tx_recom, true);
        }



        holder.setImageUrl(R.id.iv_logo, CommonUtil.buildFixedSizeImageUrl(item.getLogo(),168,168));

    }

    protected void onFillEmpty(BaseViewHolder holder, ProBean item, int position) {
    }

    protected int getItemLayout(int position, ProBean item) {
        return R.layout.iaf_item;
    }

}
