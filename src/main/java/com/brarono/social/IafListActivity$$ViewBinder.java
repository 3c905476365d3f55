/*
 * Binds IafListActivity's ten view fields and connects the back image and the search text to its
 * onViewClicked method. The unbinder's constructor looks up each view in source. For the two
 * clickable views it keeps its own reference, so unbind can remove their click listeners after
 * nulling the activity's fields. unbind may run only once; after that it forgets the activity.
 */
package com.brarono.social;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brarono.social.widget.PagerSlidingTabStrip;

public class IafListActivity$$ViewBinder<T extends IafListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) { return new ListActivityUnbinder<>(target, finder, source); }

    protected static class ListActivityUnbinder<T extends IafListActivity> implements Unbinder {
        protected T target;

        /**
         * These are held only to detach the click listeners in unbind, because the activity's
         * fields are nulled first.
         */
        private View backView;
        private View searchView;

        protected ListActivityUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is required, so a layout that lacks any of these ids stops binding with
            // an exception naming the field.
            target.mFrLoading = finder.findRequiredViewAsType(source, R.id.fr_loading, "field 'mFrLoading'", FrameLayout.class);
            target.mTipPic = finder.findRequiredViewAsType(source, R.id.tip_pic, "field 'mTipPic'", ImageView.class);
            target.mTvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
            target.mRlEmpty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'mRlEmpty'", RelativeLayout.class);
            target.mActivityMain = finder.findRequiredViewAsType(source, R.id.activity_main, "field 'mActivityMain'", RelativeLayout.class);
            // One lookup serves both the field, cast by castView, and the listener, which is why
            // the description names both.
            View view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
            target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
            backView = view;
            // The debouncing listener drops a click that arrives before the main thread has
            // handled the previous one, so a quick double tap does not trigger the action twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            target.commonTitleText = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
            target.tabs = finder.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
            target.pager = finder.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
            view = finder.findRequiredView(source, R.id.tx_search, "field 'txSearch' and method 'onViewClicked'");
            target.txSearch = finder.castView(view, R.id.tx_search, "field 'txSearch'");
            searchView = view;
            // This routes to the same onViewClicked, which tells the two views apart by id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind fails, because the target was already cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mFrLoading = null;
            target.mTipPic = null;
            target.mTvTip = null;
            target.mRlEmpty = null;
            target.mActivityMain = null;
            target.backImg = null;
            target.commonTitleText = null;
            target.tabs = null;
            target.pager = null;
            target.txSearch = null;

            // The listeners are removed so the views stop calling into the activity once it is
            // unbound.
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.searchView.setOnClickListener(null);
            this.searchView = null;

            this.target = null;
        }
    }
}
