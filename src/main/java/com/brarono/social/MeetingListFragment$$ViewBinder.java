/*
 * Binds the ten views that MeetingListFragment uses to its package-visible fields, and clears them
 * again. bind builds an unbinder whose constructor looks up each id in source through the Finder
 * and casts the view to the field's type. unbind sets the same fields to null and drops the
 * target, so a second unbind throws IllegalStateException. Calls go bind first, then unbind once.
 */
package com.brarono.social;

import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brarono.social.widget.ConvenientBanner;
import com.brarono.social.widget.PagerSlidingTabStrip;
import com.brarono.social.widget.ScrollableLayout;

public class MeetingListFragment$$ViewBinder<T extends com.brarono.social.MeetingListFragment> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder holds the target it filled, so the caller keeps this return value to
        // release the views later.
        return new com.brarono.social.MeetingListFragment$$ViewBinder.MeetingListFragmentUnbinder<>(target, finder, source);
    }

    /**
     * Keeps the target only between binding and unbind; a null target marks bindings already
     * cleared.
     */
    protected static class MeetingListFragmentUnbinder<T extends com.brarono.social.MeetingListFragment> implements Unbinder {
        protected T target;

        protected MeetingListFragmentUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is a required one, so a missing id fails here; the quoted field name
            // goes into that error message. Ids are looked up in source, which for a fragment is
            // the inflated root view.
            target.mActivityMain = finder.findRequiredViewAsType(source, R.id.activity_main, "field 'mActivityMain'", RelativeLayout.class);
            target.commonTitleText = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
            target.mTabs = finder.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", PagerSlidingTabStrip.class);
            target.mPager = finder.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
            target.convenientBanner = finder.findRequiredViewAsType(source, R.id.cb_banner, "field 'convenientBanner'", ConvenientBanner.class);
            target.llRco = finder.findRequiredViewAsType(source, R.id.ll_rco, "field 'llRco'", LinearLayout.class);
            target.scrollayout = finder.findRequiredViewAsType(source, R.id.scrollayout, "field 'scrollayout'", ScrollableLayout.class);
            target.frLoading = finder.findRequiredViewAsType(source, R.id.fr_loading, "field 'frLoading'", FrameLayout.class);
            target.tvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
            target.rlEmpty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
        }

        @Override public void unbind() {
            T target = this.target;
            // Guards against a second unbind, which would otherwise silently null fields that a
            // later bind may have set again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mActivityMain = null;
            target.commonTitleText = null;
            target.mTabs = null;
            target.mPager = null;
            target.convenientBanner = null;
            target.llRco = null;
            target.scrollayout = null;
            target.frLoading = null;
            target.tvTip = null;
            target.rlEmpty = null;

            // Clearing the reference lets the fragment be collected and arms the guard above.
            this.target = null;
        }
    }
}
