/*
 * Wires IafInvFragment's view fields to the views of an inflated layout and clears them again.
 * bind hands the work to an unbinder whose constructor looks up each view by id in source and
 * stores it in the fragment. unbind later sets those same fields back to null and then forgets the
 * fragment, so it can run only once.
 */
package com.brarono.social;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

/**
 * The generic bound keeps the binder usable for subclasses of IafInvFragment, whose inherited
 * fields it fills.
 */
public class IafInvFragment$$ViewBinder<T extends IafInvFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InvFragmentUnbinder<>(target, finder, source);
    }

    protected static class InvFragmentUnbinder<T extends IafInvFragment> implements Unbinder {
        protected T target;

        /**
         * Every lookup is a required one, so a layout that lacks any of these ids stops binding
         * with an exception naming the field in the quoted description.
         */
        protected InvFragmentUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mRcyView = finder.findRequiredViewAsType(source, R.id.rcy_view, "field 'mRcyView'", SuperRecyclerView.class);
            target.mFrLoading = finder.findRequiredViewAsType(source, R.id.fr_loading, "field 'mFrLoading'", FrameLayout.class);
            target.mTipPic = finder.findRequiredViewAsType(source, R.id.tip_pic, "field 'mTipPic'", ImageView.class);
            target.mTvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
            target.mRlEmpty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'mRlEmpty'", RelativeLayout.class);
            target.mActivityMain = finder.findRequiredViewAsType(source, R.id.activity_main, "field 'mActivityMain'", RelativeLayout.class);
            target.spinner1 = finder.findRequiredViewAsType(source, R.id.spinner1, "field 'spinner1'", Spinner.class);
            target.spinner2 = finder.findRequiredViewAsType(source, R.id.spinner2, "field 'spinner2'", Spinner.class);
            target.spinner3 = finder.findRequiredViewAsType(source, R.id.spinner3, "field 'spinner3'", Spinner.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a second call fails instead of passing
            // silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mRcyView = null;
            target.mFrLoading = null;
            target.mTipPic = null;
            target.mTvTip = null;
            target.mRlEmpty = null;
            target.mActivityMain = null;
            target.spinner1 = null;
            target.spinner2 = null;
            target.spinner3 = null;

            // Dropping the reference last marks the bindings as cleared for the check above.
            this.target = null;
        }
    }
}
