// Stand-in for SuperRecycleView's row holder (SuperRecycleView is not served by any registry), written
// from the calls in uiadpter/: setText(id, text) sets a TextView's text, setImageUrl(id, url) shows an
// image URL in a Fresco SimpleDraweeView, setOnClickListener(id, listener) sets a click listener,
// setVisible(id, visible) shows or hides a view (GONE), getView(id) finds a view in the row.
package com.superrecycleview.superlibrary.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<View>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public void setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
    }

    public void setImageUrl(int viewId, String imageUrl) {
        ((SimpleDraweeView) getView(viewId)).setImageURI(imageUrl);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }

    public void setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
