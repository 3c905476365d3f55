/*
 * Binds EventMListFragment's recycler view, loading overlay, empty-state image and text, empty
 * container and root layout from the inflated root into the fragment's fields. Each lookup is
 * required, so a layout that lacks one of these ids, or holds a view of another type, fails at
 * bind time. unbind clears all six fields and the stored target. Calling unbind a second time
 * throws, because the target is null by then.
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

public class EventMListFragment$$ViewBinder<T extends EventMListFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new MListFragmentUnbinder<>(target, finder, source);
  }

  protected static class MListFragmentUnbinder<T extends EventMListFragment> implements Unbinder {
    protected T target;

    protected MListFragmentUnbinder(T target, Finder finder, Object source) {
      this.target = target;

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
      // The target is nulled at the end of unbind, which makes it the marker that the bindings are
      // already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRcyView = null;
      target.mFrLoading = null;
      target.mTipPic = null;
      target.mTvTip = null;
      target.mRlEmpty = null;
      target.mActivityMain = null;

      this.target = null;
    }
  }
}
