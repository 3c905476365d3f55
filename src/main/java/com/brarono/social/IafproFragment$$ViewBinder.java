/*
 * Butter Knife binding code for IafproFragment. bind returns a ViewUnbinder whose constructor
 * looks up nine views in source by id and assigns them to the fragment's package-visible fields.
 * Its unbind sets those fields back to null. The unbinder keeps the fragment reachable until
 * unbind is called, and a second call fails because the target has already been cleared.
 */
package com.brarono.social;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class IafproFragment$$ViewBinder<T extends com.brarono.social.IafproFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Unbinder is the only handle for releasing these view references later.
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends com.brarono.social.IafproFragment> implements Unbinder {
    protected T target;

    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails with an exception naming the quoted field if the id is
      // missing from the inflated layout or the view has another type, so every id here must exist
      // in the layout.
      target.mRcyView = finder.findRequiredViewAsType(source, R.id.rcy_view, "field 'mRcyView'", SuperRecyclerView.class);
      target.mFrLoading = finder.findRequiredViewAsType(source, R.id.fr_loading, "field 'mFrLoading'", FrameLayout.class);
      target.mTipPic = finder.findRequiredViewAsType(source, R.id.tip_pic, "field 'mTipPic'", ImageView.class);
      target.mTvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
      target.mRlEmpty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'mRlEmpty'", RelativeLayout.class);
      target.mActivityMain = finder.findRequiredViewAsType(source, R.id.activity_main, "field 'mActivityMain'", RelativeLayout.class);
      target.spinner1 = finder.findRequiredViewAsType(source, R.id.spinner1, "field 'spinner1'", Spinner.class);
      target.spinner2 = finder.findRequiredViewAsType(source, R.id.spinner2, "field 'spinner2'", Spinner.class);
      target.spinner3 = finder.findRequiredViewAsType(source, R.id.spinner3, "field 'spinner3'", Spinner.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, and a second call is treated as a caller error
      // instead of being ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRcyView = null;
      target.mFrLoading = null;
      target.mTipPic = null;
      target.mTvTip = null;
      target.mRlEmpty = null;
      target.mActivityMain = null;
      target.spinner1 = null;
      target.spinner2 = null;
      target.spinner3 = null;

      this.target = null;
    }
  }
}
