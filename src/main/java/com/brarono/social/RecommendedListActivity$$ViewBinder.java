/*
 * Connects the category-page activity's views, including the banner, tab strip, scrollable layout
 * and pager, to its fields, and connects the back image's click to onViewClicked. bind creates an
 * unbinder. The unbinder's constructor finds each view by id in source through finder, casts it to
 * the field's type and assigns it to target. unbind clears every field, removes the back image's
 * click listener and drops target. A second unbind therefore throws IllegalStateException.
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

import com.brarono.social.widget.ConvenientBanner;
import com.brarono.social.widget.PagerSlidingTabStrip;
import com.brarono.social.widget.ScrollableLayout;

public class RecommendedListActivity$$ViewBinder<T extends RecommendedListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ListActivityUnbinder<>(target, finder, source);
  }

  /**
   * Holds the activity between bind and unbind; target being null means this instance has already
   * been unbound.
   */
  protected static class ListActivityUnbinder<T extends RecommendedListActivity> implements Unbinder {
    protected T target;

    /**
     * A separate reference to the back image lets unbind remove its listener even after
     * target.backImg has been nulled.
     */
    private View backView;

    protected ListActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mFrLoading = finder.findRequiredViewAsType(source, R.id.fr_loading, "field 'mFrLoading'", FrameLayout.class);
      target.mTipPic = finder.findRequiredViewAsType(source, R.id.tip_pic, "field 'mTipPic'", ImageView.class);
      target.mTvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
      target.mRlEmpty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'mRlEmpty'", RelativeLayout.class);
      target.mActivityMain = finder.findRequiredViewAsType(source, R.id.activity_main, "field 'mActivityMain'", RelativeLayout.class);
      // The back image is found uncast, then cast for the field, because the same view also needs
      // the click listener; the description covers both so a lookup failure names either use.
      View view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
      target.backImg = (ImageView) finder.castView(view, R.id.back_img, "field 'backImg'");
      backView = view;
      // Taps on back go through a debouncing listener, so quick repeats can be ignored before they
      // reach onViewClicked.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      target.commonTitleText = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
      // Each required lookup fails if its id is missing from the layout or has another type, so
      // the layout must contain all four of these widgets.
      target.convenientBanner = finder.findRequiredViewAsType(source, R.id.cb_banner, "field 'convenientBanner'", ConvenientBanner.class);
      target.tabs = finder.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
      target.scrollayout = finder.findRequiredViewAsType(source, R.id.scrollayout, "field 'scrollayout'", ScrollableLayout.class);
      target.pager = finder.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // This stops unbind from running on an instance that was already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFrLoading = null;
      target.mTipPic = null;
      target.mTvTip = null;
      target.mRlEmpty = null;
      target.mActivityMain = null;
      target.backImg = null;
      target.commonTitleText = null;
      target.convenientBanner = null;
      target.tabs = null;
      target.scrollayout = null;
      target.pager = null;

      // Removing the listener releases the anonymous listener's reference to target.
      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
