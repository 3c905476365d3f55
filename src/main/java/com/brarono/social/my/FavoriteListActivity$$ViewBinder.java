/*
 * Binds FavoriteListActivity's views for ButterKnife: the constructor assigns eight fields, from
 * the recycler view and loading overlay to the empty-state views, the title and the back image.
 * Only back_img gets a debounced click listener, which calls onViewClicked. unbind nulls all eight
 * fields, detaches that listener, and throws IllegalStateException on a second call.
 */
package com.brarono.social.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brarono.social.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class FavoriteListActivity$$ViewBinder<T extends FavoriteListActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {

    return new FavoriteListActivityUnbinder<>(target, finder, source);
  }

  protected static class FavoriteListActivityUnbinder<T extends FavoriteListActivity> implements Unbinder {
    protected T target;

    private View backView;

    protected FavoriteListActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each findRequiredViewAsType fails with the quoted field description if the id is missing
      // or the view is not the requested class, so a layout mismatch shows up at bind time rather
      // than as a later NullPointerException.
      target.mRcyView = finder.findRequiredViewAsType(source, R.id.rcy_view, "field 'mRcyView'", SuperRecyclerView.class);
      target.mFrLoading = finder.findRequiredViewAsType(source, R.id.fr_loading, "field 'mFrLoading'", FrameLayout.class);
      target.mTipPic = finder.findRequiredViewAsType(source, R.id.tip_pic, "field 'mTipPic'", ImageView.class);
      target.mTvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
      target.mRlEmpty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'mRlEmpty'", RelativeLayout.class);
      target.mActivityMain = finder.findRequiredViewAsType(source, R.id.activity_main, "field 'mActivityMain'", RelativeLayout.class);
      View view;
      // The view is looked up once and used both for the backImg field and for the listener;
      // backView keeps it so unbind can detach the listener.
      view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
      target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      target.commonTitleText = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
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
      target.backImg = null;
      target.commonTitleText = null;

      // The listener is removed before backView is nulled, because after the null assignment the
      // view could no longer be reached here.
      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
