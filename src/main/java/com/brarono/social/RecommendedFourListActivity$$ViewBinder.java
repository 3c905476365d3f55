/*
 * Connects the activity's views to its fields, and connects the back image's click to
 * onViewClicked; it can also undo both. bind creates an unbinder. The unbinder's constructor looks
 * up each view by id in source through finder, casts it to the field's type and stores it on
 * target. unbind reverses this: it nulls the fields, removes the click listener and drops target.
 * After that, a second unbind call throws IllegalStateException.
 */
package com.brarono.social;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class RecommendedFourListActivity$$ViewBinder<T extends RecommendedFourListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new FourListActivityUnbinder<>(target, finder, source);
  }

  /**
   * Holds target so that unbind knows which activity to clear, and uses target being null as the
   * sign that unbinding already happened.
   */
  protected static class FourListActivityUnbinder<T extends RecommendedFourListActivity> implements Unbinder {
    protected T target;

    /**
     * The back image is kept here, apart from target.backImg, so unbind can still reach it to
     * detach its listener after the activity's field is cleared.
     */
    private View backView;

    protected FourListActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mRcyView = finder.findRequiredViewAsType(source, R.id.rcy_view, "field 'mRcyView'", SuperRecyclerView.class);
      target.mFrLoading = finder.findRequiredViewAsType(source, R.id.fr_loading, "field 'mFrLoading'", FrameLayout.class);
      target.mTipPic = finder.findRequiredViewAsType(source, R.id.tip_pic, "field 'mTipPic'", ImageView.class);
      target.mTvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
      target.mRlEmpty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'mRlEmpty'", RelativeLayout.class);
      target.mActivityMain = finder.findRequiredViewAsType(source, R.id.activity_main, "field 'mActivityMain'", RelativeLayout.class);
      // The view is found uncast first because the same view must be both stored as a field and
      // given a click listener; the description names both so a lookup failure reports either use.
      View view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
      target.backImg = (ImageView) finder.castView(view, R.id.back_img, "field 'backImg'");
      backView = view;
      // The debouncing listener lets quick repeated taps be ignored instead of calling
      // onViewClicked several times.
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
      // This guard stops unbind from running twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRcyView = null;
      target.mFrLoading = null;
      target.mTipPic = null;
      target.mTvTip = null;
      target.mRlEmpty = null;
      target.mActivityMain = null;
      target.backImg = null;
      target.commonTitleText = null;

      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
