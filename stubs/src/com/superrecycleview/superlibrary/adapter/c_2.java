// Stand-in for SuperRecycleView's row holder (SuperRecycleView is not served by any registry), under
// the name the app's adapters use (c_2). Written from the calls in uiadpter/: a(id, text) sets a
// TextView's text, a(id, url) shows an image URL in a Fresco SimpleDraweeView, a(id, listener) sets a
// click listener, b(id, visible) shows or hides a view (GONE), c(id) finds a view in the row.
package com.superrecycleview.superlibrary.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public class c_2 extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<View>();

    public c_2(View itemView) {
        super(itemView);
    }

    public View c(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public void a(int viewId, CharSequence text) {
        ((TextView) c(viewId)).setText(text);
    }

    public void a(int viewId, String imageUrl) {
        ((SimpleDraweeView) c(viewId)).setImageURI(imageUrl);
    }

    public void a(int viewId, View.OnClickListener listener) {
        c(viewId).setOnClickListener(listener);
    }

    public void b(int viewId, boolean visible) {
        c(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
