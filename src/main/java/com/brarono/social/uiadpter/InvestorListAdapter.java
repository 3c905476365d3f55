/*
 * Shows investor profiles (InvestorBean) in inv_item rows with the name, position, domain, a 168
 * by 168 picture and a recommendation badge. It can be built from either a support Fragment or an
 * Activity. Whichever constructor runs sets only its own field and leaves the other null, and the
 * context handed to SuperBaseAdapter comes from that same source.
 */
package com.brarono.social.uiadpter;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.brarono.social.R;
import com.brarono.social.bean.InvestorBean;
import com.brarono.social.util.CommonUtil;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;

import java.util.List;

public class InvestorListAdapter extends SuperBaseAdapter {

    private Fragment fragment;
    private Activity activity;

    @Override
    protected int getItemViewLayoutId(int position, Object obj) {
        return getItemLayout(position, (InvestorBean) obj);
    }

    @Override
    protected void convertEmpty(BaseViewHolder holder, Object data, int position) {
        onFillEmpty(holder, (InvestorBean) data, position);

    }

    @Override
    protected void convert(BaseViewHolder holder, Object data, int position) {
        fillInvestorItem(holder, (InvestorBean) data, position);

    }


    public InvestorListAdapter(Fragment fragment, List<InvestorBean> data) {
        // The fragment must already be attached, since getActivity() supplies the base adapter's
        // context.
        super(fragment.getActivity(), data);
        this.fragment = fragment;
    }

    public InvestorListAdapter(Activity activity, List<InvestorBean> data) {
        super(activity, data);
        this.activity= activity;
    }

    protected void fillInvestorItem(BaseViewHolder holder, InvestorBean item, int position) {

        holder.setText(R.id.rec_name, item.getName());
        holder.setText(R.id.rec_title, item.getPosition());
        holder.setText(R.id.tv_info, item.getDomain());

        // Any is_top other than 0 shows the tx_recom badge, so 1 and 2 both show it. The badge is
        // set both ways so a recycled row never keeps the previous item's badge.
        if(item.getIs_top()==0){
            holder.setVisible(R.id.tx_recom, false);
        }else {
            holder.setVisible(R.id.tx_recom, true);
        }


        holder.setImageUrl(R.id.iv_logo, CommonUtil.buildFixedSizeImageUrl(item.getPicture(),168,168));

    }

    protected void onFillEmpty(BaseViewHolder holder, InvestorBean item, int position) {
    }

    protected int getItemLayout(int position, InvestorBean item) {
        return R.layout.inv_item;
    }

}
