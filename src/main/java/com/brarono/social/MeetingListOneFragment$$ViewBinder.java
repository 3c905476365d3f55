/*
 * Binds the six views that MeetingListOneFragment uses to its fields and releases them. bind hands
 * back an unbinder whose constructor fills each field from source by id through the Finder,
 * failing if an id is missing. unbind nulls the same fields and forgets the target, so calling it
 * twice throws IllegalStateException.
 */
package com.brarono.social;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class MeetingListOneFragment$$ViewBinder<T extends com.brarono.social.MeetingListOneFragment> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        // The returned unbinder is the only handle for releasing these views later.
        return new com.brarono.social.MeetingListOneFragment$$ViewBinder.MeetingListOneFragmentUnbinder<>(target, finder, source);
    }

    protected static class MeetingListOneFragmentUnbinder<T extends com.brarono.social.MeetingListOneFragment> implements Unbinder {
        protected T target;

        protected MeetingListOneFragmentUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Every lookup is required and typed; the quoted field name only labels the error
            // raised for a missing or mismatched view.
            target.mRcyView = finder.findRequiredViewAsType(source, R.id.rcy_view, "field 'mRcyView'", SuperRecyclerView.class);
            target.mFrLoading = finder.findRequiredViewAsType(source, R.id.fr_loading, "field 'mFrLoading'", FrameLayout.class);
            target.mTipPic = finder.findRequiredViewAsType(source, R.id.tip_pic, "field 'mTipPic'", ImageView.class);
            target.mTvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
            target.mRlEmpty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'mRlEmpty'", RelativeLayout.class);
            target.mActivityMain = finder.findRequiredViewAsType(source, R.id.activity_main, "field 'mActivityMain'", RelativeLayout.class);
        }

        @Override public void unbind() {
            T target = this.target;
            // A null target means unbind already ran.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mRcyView = null;
            target.mFrLoading = null;
            target.mTipPic = null;
            target.mTvTip = null;
            target.mRlEmpty = null;
            target.mActivityMain = null;

            // Clearing this both frees the fragment and makes any further unbind fail at the
            // guard.
            this.target = null;
        }
    }
}
