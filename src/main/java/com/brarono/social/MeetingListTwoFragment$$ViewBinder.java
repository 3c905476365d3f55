/*
 * Binds and later clears the six view fields of MeetingListTwoFragment through ButterKnife's
 * Finder. bind returns a Binding, whose constructor looks up each id in the given source as a view
 * of the stated type and stores it on the target. unbind nulls the same six fields and then the
 * target itself. A second unbind therefore throws. Each Binding serves exactly one bind.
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

public class MeetingListTwoFragment$$ViewBinder<T extends MeetingListTwoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  protected static class Binding<T extends MeetingListTwoFragment> implements Unbinder {
    protected T target;

    protected Binding(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so an id missing from the layout makes binding fail. The quoted
      // string names the field in ButterKnife's error.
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
      // A cleared Binding refuses to run twice instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRcyView = null;
      target.mFrLoading = null;
      target.mTipPic = null;
      target.mTvTip = null;
      target.mRlEmpty = null;
      target.mActivityMain = null;

      // Dropping the target lets the fragment be collected even while this Binding is still
      // referenced.
      this.target = null;
    }
  }
}
