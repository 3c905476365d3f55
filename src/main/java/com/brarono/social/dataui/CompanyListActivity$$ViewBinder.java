/*
 * Binds CompanyListActivity's view fields to its layout and later clears them. bind creates an
 * ActivityBinding, whose constructor looks up each view once. unbind nulls the same six fields and
 * may run only once per binding.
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

public class CompanyListActivity$$ViewBinder<T extends CompanyListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned Unbinder keeps the target so that unbind can later clear the fields it set
    // here.
    return new ActivityBinding<>(target, finder, source);
  }

  protected static class ActivityBinding<T extends CompanyListActivity> implements Unbinder {
    protected T target;

    protected ActivityBinding(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType looks the id up in source and casts the view to the given class;
      // the quoted text names the field in the error raised when the view is missing or has
      // another type.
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
      // Because target is nulled at the end, a second unbind call fails here instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRcyView = null;
      target.mFrLoading = null;
      target.mTipPic = null;
      target.mTvTip = null;
      target.mRlEmpty = null;
      target.mActivityMain = null;

      // Dropping the reference lets the activity be collected even if this binding object is still
      // held.
      this.target = null;
    }
  }
}
