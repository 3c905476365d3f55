package com.brarono.social.uiadpter;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.brarono.social.R;
import com.brarono.social.bean.ProBean;
import com.brarono.social.util.CommonUtil;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.adapter.c_2;

import java.util.List;

/**
 * Usable from a fragment or an activity. Only the matching field is set, and the other stays null.
 */
public class ProListAdapter extends SuperBaseAdapter {

    private Fragment fragment;
    private Activity activity;

    @Override
    protected int a(int position, Object obj) {
        return getItemLayout(position, (ProBean) obj);
    }

    @Override
    protected void a(c_2 holder, Object data, int position) {
        onFillEmpty(holder, (ProBean) data, position);

    }

    @Override
    protected void b(c_2 holder, Object data, int position) {
        fillProItem(holder, (ProBean) data, position);

    }


    public ProListAdapter(Fragment fragment, List<ProBean> data) {
        super(fragment.getActivity(), data);
        this.fragment = fragment;
    }

    public ProListAdapter(Activity activity, List<ProBean> data) {
        super(activity, data);
        this.activity= activity;
    }

    protected void fillProItem(c_2 holder, ProBean item, int position) {

        holder.a(R.id.rec_name, (CharSequence) item.getTitle());
        holder.a(R.id.rec_title, (CharSequence) item.getRegion());
        holder.a(R.id.rec_tip, (CharSequence) item.getIndustry());
        holder.a(R.id.tv_phase, (CharSequence) item.getPhase());
        // The 万 unit is appended to the financing value. A null value shows as "null万".
        holder.a(R.id.tv_fian, (CharSequence) (item.getFinancing()+"万"));
        holder.a(R.id.tv_way, (CharSequence) item.getWay());

        // Any nonzero is_top shows the recommend badge. Both cases are set because rows are
        // recycled.
        if(item.getIs_top()==0){
            holder.b(R.id.tx_recom, false);
        }else {
            holder.b(R.id.tx_recom, true);
        }



        // The logo is requested at 168 by 168.
        holder.a(R.id.iv_logo,CommonUtil.buildFixedSizeImageUrl(item.getLogo(),168,168));

    }

    protected void onFillEmpty(c_2 holder, ProBean item, int position) {
    }

    protected int getItemLayout(int position, ProBean item) {
        return R.layout.iaf_item;
    }

}
