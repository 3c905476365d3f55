/*
 * Binds home-feed entries (HomeListBean) into the home_item layout for a HomeFragment. Each row
 * holds two alternative sub-layouts: lin_1 for an ordinary article and lin_2 for a banner card.
 * fillHomeItem picks one by is_set_banner, shows it and hides the other. For banner cards it also
 * wires a more label that opens RecommendedListActivity for the item's class. The typed hooks
 * receive items cast from the base adapter's Object callbacks.
 */
package com.brarono.social.uiadpter;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarono.social.HomeFragment;
import com.brarono.social.R;
import com.brarono.social.RecommendedListActivity;
import com.brarono.social.bean.HomeListBean;
import com.brarono.social.util.CommonUtil;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;

import java.util.List;

public class HomeListAdapter extends SuperBaseAdapter {

    private HomeFragment fragment;

    private String selectedId = "-1";

    @Override
    protected int getItemViewLayoutId(int position, Object obj) {
        return getItemLayout(position, (HomeListBean) obj);
    }

    @Override
    protected void convertEmpty(BaseViewHolder holder, Object data, int position) {
        onFillEmpty(holder, (HomeListBean) data, position);

    }

    @Override
    protected void convert(BaseViewHolder holder, Object data, int position) {
        fillHomeItem(holder, (HomeListBean) data, position);

    }


    public HomeListAdapter(HomeFragment fragment, List<HomeListBean> data) {
        // The fragment must be attached, because both this context and the click handler below use
        // fragment.getActivity().
        super(fragment.getActivity(), data);
        this.fragment = fragment;
    }

    protected void fillHomeItem(BaseViewHolder holder, final HomeListBean item, int position) {


        LinearLayout articleRow = (LinearLayout) holder.getView(R.id.lin_1);
        LinearLayout bannerRow = (LinearLayout) holder.getView(R.id.lin_2);

        // Only the exact string "0" gives the article row. Any other value, including an empty
        // string, takes the banner branch, and a null value throws here. Both visibilities are set
        // on every bind because recycled views keep the state of the row they showed before.
        if (item.getIs_set_banner().equals("0")) {
            articleRow.setVisibility(View.VISIBLE);
            bannerRow.setVisibility(View.GONE);
            holder.setText(R.id.rec_point_title, item.getTitle());
            holder.setText(R.id.tv_info, "转载于" +item.getSourceFrom());
            holder.setText(R.id.tv_get_time, item.getCreatedon());
            // The article thumbnail is requested at 240 by 160, while the banner image below uses
            // 720 by 360.
            holder.setImageUrl(R.id.iv_logo, CommonUtil.buildFixedSizeImageUrl(item.getLogo(), 240, 160));
        } else {
            bannerRow.setVisibility(View.VISIBLE);
            articleRow.setVisibility(View.GONE);
            holder.setText(R.id.txt_name, item.getClassName());
            holder.setText(R.id.txt_title, item.getTitle());
            holder.setText(R.id.tv_from, "转载于" + item.getSourceFrom());
            holder.setText(R.id.tv_time, item.getCreatedon());
            holder.setImageUrl(R.id.iv_big_logo, CommonUtil.buildFixedSizeImageUrl(item.getLogo(), 720, 360));
            TextView txt_more = (TextView) holder.getView(R.id.txt_more);
            // txt_more sits in the banner row and is forced visible each time a banner item is
            // bound.
            txt_more.setVisibility(View.VISIBLE);

            holder.setOnClickListener(R.id.txt_more, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The item's class id and name travel as the "id" and "name" extras.
                    // CommonUtil.slideForward runs after startActivity, on the same host activity.
                    Intent intent = new Intent(fragment.getActivity(), RecommendedListActivity.class);
                    intent.putExtra("id", item.getClassId());
                    intent.putExtra("name", item.getClassName());
                    fragment.getActivity().startActivity(intent);
                    CommonUtil.slideForward(fragment.getActivity());

                }
            });

        }


    }

    protected void onFillEmpty(BaseViewHolder holder, HomeListBean item, int position) {
    }

    protected int getItemLayout(int position, HomeListBean item) {
        return R.layout.home_item;
    }

}
