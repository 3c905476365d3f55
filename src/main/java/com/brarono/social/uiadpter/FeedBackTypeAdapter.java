/*
 * Shows feedback categories (SuggestTypeBean) as selectable labels in feedback_list_item rows,
 * working as a single-choice picker for a FeedBackActivity. The activity holds the current
 * selection, not the adapter. Each bind compares activity.getSuggestTypeId() with the item's sutid
 * to choose highlighted or plain colours. A tap stores the new id and name on the activity and
 * redraws every row, which clears the previous highlight.
 */
package com.brarono.social.uiadpter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.brarono.social.R;
import com.brarono.social.bean.SuggestTypeBean;
import com.brarono.social.my.FeedBackActivity;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;

import java.util.List;

public class FeedBackTypeAdapter extends SuperBaseAdapter {

    private FeedBackActivity activity;

    @Override
    protected int getItemViewLayoutId(int position, Object obj) {
        return getItemLayout(position, (SuggestTypeBean) obj);
    }


    @Override
    protected void convertEmpty(BaseViewHolder holder, Object data, int position) {
        onFillEmpty(holder, (SuggestTypeBean) data, position);

    }


    @Override
    protected void convert(final BaseViewHolder holder, final Object data, final int position) {
        fillTypeItem(holder, (SuggestTypeBean) data, position);

    }

    public FeedBackTypeAdapter(FeedBackActivity activity, List<SuggestTypeBean> data) {
        super(activity, data);
         this.activity =activity;
    }

    protected void fillTypeItem(BaseViewHolder holder, final SuggestTypeBean item, int position) {

        holder.setText(R.id.suggest_type_title, item.getType_name());
        TextView type_title = (TextView) holder.getView(R.id.suggest_type_title);

        // equals is called on the activity's value, so getSuggestTypeId() must not return null
        // here. For example, if it equals the third item's sutid, only that row gets color_088dd3
        // with white text and every other row gets the plain style.
        if (activity.getSuggestTypeId().equals(item.getSutid())) {
            type_title.setBackgroundResource(R.color.color_088dd3);
            type_title.setTextColor(Color.WHITE);
        } else {
            // Both branches set background and text colour, because a recycled view would
            // otherwise keep the highlight of the row it showed earlier.
            type_title.setBackgroundResource(R.color.white);
            // An opaque ARGB grey for unselected labels.
            type_title.setTextColor(0xFF666666);
        }
        holder.setOnClickListener(R.id.suggest_type_title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.setSuggestTypeId(item.getSutid());
                activity.setSuggestTypeName(item.getType_name());
                // A full notifyDataSetChanged is needed because the previously selected row,
                // wherever it sits in the list, must be rebound to lose its highlight.
                FeedBackTypeAdapter.this.notifyDataSetChanged();
            }
        });

    }

    protected void onFillEmpty(BaseViewHolder holder, SuggestTypeBean item, int position) {
    }

    protected int getItemLayout(int position, SuggestTypeBean item) {
        return R.layout.feedback_list_item;
    }

}
