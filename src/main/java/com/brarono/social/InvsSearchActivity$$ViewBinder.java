/*
 * Binds the search screen's views into an InvsSearchActivity. bind hands the activity to a new
 * unbinder, whose constructor looks up each required view by id and stores it in the activity's
 * field. For the back arrow, the two tab labels and the search icon, it also installs a click
 * listener that forwards to the activity's onViewClicked. The unbinder keeps the activity and
 * those four clickable views so that unbind can null every bound field, detach the listeners and
 * then release the activity, and only once.
 */
package com.brarono.social;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

/**
 * Used by ButterKnife.bind: all lookup work happens in the unbinder's constructor, so every view
 * is already assigned when the unbinder is returned.
 */
public class InvsSearchActivity$$ViewBinder<T extends InvsSearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InvsSearchViewUnbinder<>(target, finder, source);
  }

  /**
   * Holds what unbind needs to reverse the binding: the target activity and the views that were
   * given listeners.
   */
  protected static class InvsSearchViewUnbinder<T extends InvsSearchActivity> implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as cleared.
     */
    protected T target;

    /**
     * Kept so unbind can remove the listener from the investor tab label; the other three View
     * fields do the same for their views.
     */
    private View tvInvView;

    private View tvProView;

    private View imgSearchView;

    private View backImgView;

    /**
     * Each lookup throws if the id is absent or the view has another type; the quoted string names
     * the field, and for clickable views the handler, in that error.
     */
    protected InvsSearchViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mRcyView = finder.findRequiredViewAsType(source, R.id.rcy_view, "field 'mRcyView'", SuperRecyclerView.class);
      target.mFrLoading = finder.findRequiredViewAsType(source, R.id.fr_loading, "field 'mFrLoading'", FrameLayout.class);
      target.mTipPic = finder.findRequiredViewAsType(source, R.id.tip_pic, "field 'mTipPic'", ImageView.class);
      target.mTvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
      target.mRlEmpty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'mRlEmpty'", RelativeLayout.class);
      target.mActivityMain = finder.findRequiredViewAsType(source, R.id.activity_main, "field 'mActivityMain'", RelativeLayout.class);
      // Clickable views are fetched untyped so the same View can both be cast into the field and
      // be given a listener.
      view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
      target.backImg = (ImageView) finder.castView(view, R.id.back_img, "field 'backImg'");
      backImgView = view;
      // The debouncing listener ignores further taps until the main thread has run the re-enable
      // step posted by the first, so a quick double tap reaches onViewClicked once.
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View v
          ) {
            target.onViewClicked(v);
          }
        });
      target.commonTitleText = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.tvFa = finder.findRequiredViewAsType(source, R.id.tv_fa, "field 'tvFa'", TextView.class);
      target.txSearch = finder.findRequiredViewAsType(source, R.id.tx_search, "field 'txSearch'", TextView.class);
      target.titleHead = finder.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", RelativeLayout.class);
      // Both tab labels share onViewClicked with back and search; the activity tells them apart by
      // view id.
      view = finder.findRequiredView(source, R.id.tv_inv, "field 'tvInv' and method 'onViewClicked'");
      target.tvInv = (TextView) finder.castView(view, R.id.tv_inv, "field 'tvInv'");
      tvInvView = view;
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View v
          ) {
            target.onViewClicked(v);
          }
        });
      view = finder.findRequiredView(source, R.id.tv_pro, "field 'tvPro' and method 'onViewClicked'");
      target.tvPro = (TextView) finder.castView(view, R.id.tv_pro, "field 'tvPro'");
      tvProView = view;
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View v
          ) {
            target.onViewClicked(v);
          }
        });
      target.linHead = finder.findRequiredViewAsType(source, R.id.lin_head, "field 'linHead'", LinearLayout.class);
      target.edS = finder.findRequiredViewAsType(source, R.id.ed_s, "field 'edS'", EditText.class);
      view = finder.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'onViewClicked'");
      target.imgSearch = (ImageView) finder.castView(view, R.id.img_search, "field 'imgSearch'");
      imgSearchView = view;
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View v
          ) {
            target.onViewClicked(v);
          }
        });
      target.linS = finder.findRequiredViewAsType(source, R.id.lin_s, "field 'linS'", RelativeLayout.class);
      target.rcyViewPro = finder.findRequiredViewAsType(source, R.id.rcy_view_pro, "field 'rcyViewPro'", SuperRecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target already null and fails here instead of touching the views
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRcyView = null;
      target.mFrLoading = null;
      target.mTipPic = null;
      target.mTvTip = null;
      target.mRlEmpty = null;
      target.mActivityMain = null;
      target.backImg = null;
      target.commonTitleText = null;
      target.tvRight = null;
      target.tvFa = null;
      target.txSearch = null;
      target.titleHead = null;
      target.tvInv = null;
      target.tvPro = null;
      target.linHead = null;
      target.edS = null;
      target.imgSearch = null;
      target.linS = null;
      target.rcyViewPro = null;

      // Listeners are removed through the saved views because the target's fields were just
      // nulled; this also drops each listener's captured reference to the activity.
      tvInvView.setOnClickListener(null);
      tvInvView = null;
      tvProView.setOnClickListener(null);
      tvProView = null;
      imgSearchView.setOnClickListener(null);
      imgSearchView = null;
      backImgView.setOnClickListener(null);
      backImgView = null;

      // Cleared last; this is what the guard above checks on a repeat call.
      this.target = null;
    }
  }
}
