// Stand-in for SuperRecycleView's SuperBaseAdapter (SuperRecycleView is not served by any registry):
// written from the app's adapters in uiadpter/ and the screens that use them. The data list is the
// public mData (a null list starts an empty one); header views added with addHeaderView come before
// the data rows. For each data row the subclass gives the layout (getItemViewLayoutId(position, item))
// and fills it (convert(holder, item, position)); convertEmpty(holder, item, position) fills a row whose
// item is null. Positions given to the hooks and to OnItemClickListener are indexes into mData (headers not counted).
package com.superrecycleview.superlibrary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class SuperBaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * View types of header rows are -1, -2, ...; data rows use their layout id, which is positive.
     */
    private static final int HEADER_TYPE_BASE = -1;

    public List<T> mData;

    private final LayoutInflater inflater;
    private final List<View> headerViews = new ArrayList<View>();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, Object item, int position);
    }

    public SuperBaseAdapter(Context context, List<T> data) {
        this.inflater = LayoutInflater.from(context);
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    /**
     * Layout id of the row showing item (at data index position).
     */
    protected abstract int getItemViewLayoutId(int position, T item);

    /**
     * Fills a row whose item is null.
     */
    protected abstract void convertEmpty(BaseViewHolder holder, T item, int position);

    /**
     * Fills the row of item.
     */
    protected abstract void convert(BaseViewHolder holder, T item, int position);

    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            return HEADER_TYPE_BASE - position;
        }
        int dataPosition = position - headerViews.size();
        return getItemViewLayoutId(dataPosition, mData.get(dataPosition));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType <= HEADER_TYPE_BASE) {
            return new BaseViewHolder(headerViews.get(HEADER_TYPE_BASE - viewType));
        }
        final BaseViewHolder holder = new BaseViewHolder(inflater.inflate(viewType, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int dataPosition = holder.getAdapterPosition() - headerViews.size();
                if (onItemClickListener != null && dataPosition >= 0 && dataPosition < mData.size()) {
                    onItemClickListener.onItemClick(v, mData.get(dataPosition), dataPosition);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < headerViews.size()) {
            return;
        }
        int dataPosition = position - headerViews.size();
        T item = mData.get(dataPosition);
        if (item == null) {
            convertEmpty(holder, item, dataPosition);
        } else {
            convert(holder, item, dataPosition);
        }
    }
}
