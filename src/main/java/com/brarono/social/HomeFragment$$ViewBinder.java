/*
 * Wires the home fragment's annotated view fields to views found in a given root. bind() hands
 * back an unbinder whose constructor fills all ten fields, and unbind() clears them again. The
 * work is done through Butter Knife's Finder.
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

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  /**
   * Lookup happens right away inside the unbinder's constructor, so the fields are filled by the
   * time bind returns.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new HomeFragmentUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target so unbind can clear the same fields that the constructor set. A null target
   * marks an unbinder that has already been used.
   */
  protected static class HomeFragmentUnbinder<T extends HomeFragment> implements Unbinder {
    protected T target;

    protected HomeFragmentUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is "required": a view that is missing from source, or has the wrong type,
      // fails here, and the quoted field name goes into the error message.
      target.mRcyView = finder.findRequiredViewAsType(source, R.id.rcy_view, "field 'mRcyView'", SuperRecyclerView.class);
      target.mFrLoading = finder.findRequiredViewAsType(source, R.id.fr_loading, "field 'mFrLoading'", FrameLayout.class);
      target.mTipPic = finder.findRequiredViewAsType(source, R.id.tip_pic, "field 'mTipPic'", ImageView.class);
      target.mTvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
      target.mRlEmpty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'mRlEmpty'", RelativeLayout.class);
      target.mActivityMain = finder.findRequiredViewAsType(source, R.id.activity_main, "field 'mActivityMain'", RelativeLayout.class);
      target.imgHead = finder.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
      target.relHead = finder.findRequiredViewAsType(source, R.id.rel_head, "field 'relHead'", RelativeLayout.class);
      target.imgSearch = finder.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
      target.txSer = finder.findRequiredViewAsType(source, R.id.tx_ser, "field 'txSer'", TextView.class);
    }

    @Override public void unbind() {

      T target = this.target;
      // A second unbind call throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRcyView = null;
      target.mFrLoading = null;
      target.mTipPic = null;
      target.mTvTip = null;
      target.mRlEmpty = null;
      target.mActivityMain = null;
      target.imgHead = null;
      target.relHead = null;
      target.imgSearch = null;
      target.txSer = null;

      // Dropping the reference releases the fragment and arms the double-unbind check above.
      this.target = null;
    }
  }
}
