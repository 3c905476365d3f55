/*
 * Binds and later clears the six view fields of RecommendFragment through ButterKnife's Finder.
 * bind returns a Binding whose constructor looks up each id in the source as a view of the stated
 * type and stores it on the target. unbind nulls those six fields and the held target, so a later
 * unbind finds no target and throws. Each Binding therefore serves one bind and one unbind.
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

public class RecommendFragment$$ViewBinder<T extends RecommendFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  protected static class Binding<T extends RecommendFragment> implements Unbinder {
    protected T target;

    protected Binding(T target, Finder finder, Object source) {
      this.target = target;

      // The lookups are required, so a missing id makes binding fail. The quoted string names the
      // field in ButterKnife's error.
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
      // Refuses a second unbind instead of ignoring it.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRcyView = null;
      target.mFrLoading = null;
      target.mTipPic = null;
      target.mTvTip = null;
      target.mRlEmpty = null;
      target.mActivityMain = null;

      // Releasing the target lets the fragment be collected even if this Binding is still held.
      this.target = null;
    }
  }
}
