/*
 * Binds the six views that EventTListFragment declares with @BindView, looking each one up by id,
 * and clears them again on unbind. bind does no lookups itself: it builds an
 * EventTListViewUnbinder whose constructor fills every field from source, so the fragment's views
 * are ready as soon as bind returns, and the returned Unbinder holds the target until unbind is
 * called.
 */
package com.brarono.social.dataui;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brarono.social.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class EventTListFragment$$ViewBinder<T extends EventTListFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new EventTListViewUnbinder<>(target, finder, source);
    }

    protected static class EventTListViewUnbinder<T extends EventTListFragment> implements Unbinder {
        protected T target;

        /**
         * Every lookup is required: an id missing from source, or a view of another type, makes
         * the lookup throw with a message naming the field.
         */
        protected EventTListViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mRcyView = finder.findRequiredViewAsType(source, R.id.rcy_view, "field 'mRcyView'", SuperRecyclerView.class);
            target.mFrLoading = finder.findRequiredViewAsType(source, R.id.fr_loading, "field 'mFrLoading'", FrameLayout.class);
            target.mTipPic = finder.findRequiredViewAsType(source, R.id.tip_pic, "field 'mTipPic'", ImageView.class);
            target.mTvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
            target.mRlEmpty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'mRlEmpty'", RelativeLayout.class);
            target.mActivityMain = finder.findRequiredViewAsType(source, R.id.activity_main, "field 'mActivityMain'", RelativeLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Unbind works once; a second call finds target already null and throws instead of
            // clearing again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mRcyView = null;
            target.mFrLoading = null;
            target.mTipPic = null;
            target.mTvTip = null;
            target.mRlEmpty = null;
            target.mActivityMain = null;

            // Dropping the reference is what arms the check above for any repeat call.
            this.target = null;
        }
    }
}
