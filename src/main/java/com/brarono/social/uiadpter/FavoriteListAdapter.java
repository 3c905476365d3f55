/*
 * Renders saved favourites (FavoriteListBean) in fave_list_item rows for a FavoriteListActivity
 * and lets the user remove one. Each row shows the title, the time, the source and a 120 by 80
 * logo. Tapping the delete icon opens a two-button confirm dialog, and only the confirm button
 * calls activity.del with the item's ac_id. Nothing in this adapter removes the row from its own
 * list.
 */
package com.brarono.social.uiadpter;

import android.view.View;

import com.brarono.social.R;
import com.brarono.social.bean.FavoriteListBean;
import com.brarono.social.my.FavoriteListActivity;
import com.brarono.social.util.CommonUtil;
import com.brarono.social.util.LoadingDialogUtil;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;

import java.util.List;

public class FavoriteListAdapter extends SuperBaseAdapter {

    private FavoriteListActivity activity;

    @Override
    protected int getItemViewLayoutId(int position, Object obj) {
        return getItemLayout(position, (FavoriteListBean) obj);
    }


    @Override
    protected void convertEmpty(BaseViewHolder holder, Object data, int position) {
        onFillEmpty(holder, (FavoriteListBean) data, position);

    }


    @Override
    protected void convert(BaseViewHolder holder, Object data, int position) {
        fillFavoriteItem(holder, (FavoriteListBean) data, position);

    }

    public FavoriteListAdapter(FavoriteListActivity activity, List<FavoriteListBean> data) {
        super(activity, data);
         this.activity =activity;
    }

    /**
     * item is final so the click listeners can capture it. Each bind installs a fresh listener on
     * img_del, so a recycled view always deletes the item it currently shows, not the one it
     * showed before.
     */
    protected void fillFavoriteItem(BaseViewHolder holder, final  FavoriteListBean  item, int position) {

        holder.setText(R.id.rec_point_title, item.getTitile());
        holder.setText(R.id.tv_get_time, item.getCreatedon());
        holder.setText(R.id.tv_info, "转载于" +item.getSourceFrom());
        holder.setImageUrl(R.id.iv_logo, CommonUtil.buildFixedSizeImageUrl(item.getLogo(), 120, 80));

        holder.setOnClickListener(R.id.img_del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown on the activity. The cancel button gets no listener, so the
                // confirm listener is the only path that reaches activity.del.
                LoadingDialogUtil.getInstance().showTwoButtonDialog(activity, "提示",
                        "删除此收藏？", "取消",
                        "确定", null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                activity.del(item.getAc_id());
                            }
                        });
            }
        });

    }

    protected void onFillEmpty(BaseViewHolder holder, FavoriteListBean item, int position) {
    }

    protected int getItemLayout(int position, FavoriteListBean item) {
        return R.layout.fave_list_item;
    }

}
