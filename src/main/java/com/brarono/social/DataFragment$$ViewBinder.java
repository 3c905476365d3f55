/*
 * Wires the views of a DataFragment's layout into that fragment's fields and later clears them.
 * bind creates a DataFragmentUnbinder. Its constructor looks up each view by id in source through
 * the Finder and assigns it to the matching target field. unbind sets those same fields back to
 * null and drops its own reference to the target, so each Unbinder can clear its bindings once.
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

public class DataFragment$$ViewBinder<T extends DataFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new DataFragmentUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target only between binding and unbinding; a null target means the bindings were
   * already cleared.
   */
  protected static class DataFragmentUnbinder<T extends DataFragment> implements Unbinder {
    protected T target;

    protected DataFragmentUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup uses the ButterKnife required-view routine, which fails when the id is
      // missing from source or the view is not of the given class; the quoted field name goes into
      // that failure message.
      target.convenientBanner = finder.findRequiredViewAsType(source, R.id.cb_banner, "field 'convenientBanner'", ConvenientBanner.class);
      target.tabs = finder.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
      target.pager = finder.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
      target.scrollayout = finder.findRequiredViewAsType(source, R.id.scrollayout, "field 'scrollayout'", ScrollableLayout.class);
      target.llRco = finder.findRequiredViewAsType(source, R.id.ll_rco, "field 'llRco'", LinearLayout.class);
      target.activityMain = finder.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", RelativeLayout.class);
      target.frLoading = finder.findRequiredViewAsType(source, R.id.fr_loading, "field 'frLoading'", FrameLayout.class);
      target.tvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
      target.rlEmpty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
      target.commonTitleText = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // After the first unbind this.target is null, so a second call throws instead of quietly
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.convenientBanner = null;
      target.tabs = null;
      target.pager = null;
      target.scrollayout = null;
      target.llRco = null;
      target.activityMain = null;
      target.frLoading = null;
      target.tvTip = null;
      target.rlEmpty = null;
      target.commonTitleText = null;

      // Dropping the reference releases the fragment and arms the guard above for any later call.
      this.target = null;
    }
  }
}
