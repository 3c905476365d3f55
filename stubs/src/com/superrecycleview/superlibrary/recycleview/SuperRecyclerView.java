// Stand-in for SuperRecycleView's SuperRecyclerView (SuperRecycleView is not served by any registry):
// written from the app's screens. A RecyclerView that calls LoadingListener.onRefresh() when the user
// pulls down (a drag downward longer than PULL_DISTANCE_DP) while the list is at its top, and
// LoadingListener.onLoadMore() when the list comes to rest scrolled to its end. Each stays off until
// the screen calls completeRefresh() / completeLoadMore(). Refresh is on and load-more off by default.
// The progress styles are kept but not drawn: no spinner views are shown.
package com.superrecycleview.superlibrary.recycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SuperRecyclerView extends RecyclerView {

    private static final float PULL_DISTANCE_DP = 60;

    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = false;
    private boolean refreshing = false;
    private boolean loadingMore = false;
    private int refreshProgressStyle;
    private int loadingMoreProgressStyle;
    private LoadingListener loadingListener;

    private float downY;
    private boolean downAtTop;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public SuperRecyclerView(Context context) {
        super(context);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    public void setRefreshProgressStyle(int style) {
        this.refreshProgressStyle = style;
    }

    public void setLoadingMoreProgressStyle(int style) {
        this.loadingMoreProgressStyle = style;
    }

    public void completeRefresh() {
        refreshing = false;
    }

    public void completeLoadMore() {
        loadingMore = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downAtTop = !canScrollVertically(-1);
                break;
            case MotionEvent.ACTION_UP:
                float pulled = ev.getY() - downY;
                if (downAtTop && !canScrollVertically(-1)
                        && pulled > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density
                        && refreshEnabled && !refreshing && !loadingMore && loadingListener != null) {
                    refreshing = true;
                    loadingListener.onRefresh();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && loadMoreEnabled && !loadingMore && !refreshing && loadingListener != null
                && canScrollVertically(-1) && !canScrollVertically(1)) {
            loadingMore = true;
            loadingListener.onLoadMore();
        }
    }
}
