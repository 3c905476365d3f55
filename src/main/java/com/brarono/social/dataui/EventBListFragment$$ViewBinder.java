/*
 * Connects EventBListFragment's six view fields to the views in its inflated layout, and later
 * releases them. bind hands the work to EventBListFragmentBinding. Its constructor looks up each
 * id, casts the view and stores it on the target. Its unbind clears the same fields once.
 */
package com.brarono.social.dataui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brarono.social.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class EventBListFragment$$ViewBinder<T extends EventBListFragment> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new EventBListFragmentBinding<>(target,finder,source);
  }

  /**
   * Holds the target from bind until unbind; a null target marks the bindings as already cleared.
   */
  protected static class EventBListFragmentBinding<T extends EventBListFragment> implements Unbinder {
    protected T target;

    protected EventBListFragmentBinding(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails with the quoted field description when the id is absent or
      // the view has another type, so the layout must contain all six views.
      target.mRcyView = finder.findRequiredViewAsType(source, R.id.rcy_view, "field 'mRcyView'", SuperRecyclerView.class);
      target.mFrLoading = finder.findRequiredViewAsType(source,R.id.fr_loading, "field 'mFrLoading'", android.widget.FrameLayout.class);
      target.mTipPic = finder.findRequiredViewAsType(source, R.id.tip_pic, "field 'mTipPic'", android.widget.ImageView.class);
      target.mTvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", android.widget.TextView.class);
      target.mRlEmpty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'mRlEmpty'", android.widget.RelativeLayout.class);
      target.mActivityMain = finder.findRequiredViewAsType(source, R.id.activity_main, "field 'mActivityMain'", android.widget.RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws rather than clearing the fields twice.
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
