/*
 * Connects DataTwoFragment's six view fields to its layout and routes taps on the empty panel to
 * the fragment's onViewClicked. The constructor of DataTwoFragmentBinding fills the fields and
 * sets the click listener. Its unbind clears the fields and removes that listener. Each is meant
 * to run once, in that order.
 */
package com.brarono.social.dataui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brarono.social.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class DataTwoFragment$$ViewBinder<T extends DataTwoFragment> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new DataTwoFragmentBinding<>(target,finder,source);
  }

  protected static class DataTwoFragmentBinding<T extends DataTwoFragment> implements Unbinder {
    protected T target;
    /**
     * Keeps the empty panel so that unbind can remove the listener set in the constructor.
     */
    private View emptyView;

    protected DataTwoFragmentBinding(final T target, Finder finder, Object source) {
      this.target = target;

      target.mRcyView = finder.findRequiredViewAsType(source, R.id.rcy_view, "field 'mRcyView'", SuperRecyclerView.class);
      target.mFrLoading = finder.findRequiredViewAsType(source,R.id.fr_loading, "field 'mFrLoading'", android.widget.FrameLayout.class);
      target.mTipPic = finder.findRequiredViewAsType(source, R.id.tip_pic, "field 'mTipPic'", android.widget.ImageView.class);
      target.mTvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", android.widget.TextView.class);
      View view;
      // A single lookup serves both the field and the listener, so the error message names both if
      // the id is missing.
      view = finder.findRequiredView(source, R.id.rl_empty, "field 'mRlEmpty' and method 'onViewClicked'");
      target.mRlEmpty = finder.castView(view, R.id.rl_empty, "field 'mRlEmpty'");
      emptyView = view;
      // The debouncing listener drops repeat taps that arrive before the current one has been
      // handled, so a quick double tap starts a single reload.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });

      target.mActivityMain = finder.findRequiredViewAsType(source, R.id.activity_main, "field 'mActivityMain'", android.widget.RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRcyView = null;
      target.mFrLoading = null;
      target.mTipPic = null;
      target.mTvTip = null;
      target.mRlEmpty = null;
      target.mActivityMain = null;

      // Removing the listener stops taps from reaching a target whose fields are now null.
      emptyView.setOnClickListener(null);
      emptyView = null;

      this.target = null;
    }
  }
}
