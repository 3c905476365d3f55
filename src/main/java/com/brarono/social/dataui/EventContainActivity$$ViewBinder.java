/*
 * Binds EventContainActivity's tab strip, pager, back image and title text from the given source
 * into the activity's fields, and routes clicks on the back image to the activity's onClick. bind
 * returns an unbinder holding the target and the back view. Calling unbind clears those fields and
 * the click listener. A second unbind throws because the target is already null by then.
 */
package com.brarono.social.dataui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brarono.social.R;
import com.brarono.social.widget.PagerSlidingTabStrip;

public class EventContainActivity$$ViewBinder<T extends EventContainActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new ActivityUnbinder<>(target, finder, source);
  }

  protected static class ActivityUnbinder<T extends EventContainActivity> implements Unbinder {
    protected T target;

    /**
     * Kept separately so that unbind can still detach the listener after the target's mBackImg
     * field has been cleared.
     */
    private View backImgView;

    protected ActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTabs = finder.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", PagerSlidingTabStrip.class);
      target.mPager = finder.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
      View view;
      view = finder.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onClick'");
      target.mBackImg = finder.castView(view, R.id.back_img, "field 'mBackImg'");
      backImgView = view;
      // The debouncing listener forwards the click to target.onClick, which EventContainActivity
      // turns into onBackPressed for the back_img id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mCommonTitleText = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'mCommonTitleText'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks bindings that were already released, so unbind works only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTabs = null;
      target.mPager = null;
      target.mBackImg = null;
      target.mCommonTitleText = null;

      backImgView.setOnClickListener(null);
      backImgView = null;

      this.target = null;
    }
  }
}
