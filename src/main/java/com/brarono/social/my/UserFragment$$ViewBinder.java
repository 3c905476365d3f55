/*
 * Wires UserFragment's layout views to its fields and its single click handler. bind() creates a
 * BoundViews, whose constructor looks up each required view in the source, stores it into the
 * matching fragment field and attaches a debounced listener that forwards clicks to
 * target.onClick. Clickable views are also kept in private fields so that unbind() can detach
 * their listeners later. unbind() may run only once per bind, because it clears target at the end
 * and a second call throws.
 */
package com.brarono.social.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brarono.social.R;

public class UserFragment$$ViewBinder<T extends UserFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The source is the inflated root view handed to ButterKnife.bind(this, v), and the returned
    // Unbinder is the only handle for releasing these bindings.
    return new UserFragment$$ViewBinder.BoundViews(target, finder, source);
  }

  protected static class BoundViews<T extends UserFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind(), where null marks the bindings as already
     * released.
     */
    protected T target;

    /**
     * These view references exist only so unbind() can remove the listeners set in the
     * constructor.
     */
    private View sdvPicView;
    private View tvSetView;
    private View tvRepaymentView;
    private View tvBankcardView;
    private View tvFeedbackView;
    /**
     * ll_user has no matching fragment field, so this is the only reference the binder keeps to
     * it.
     */
    private View llUserView;

    protected BoundViews(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      // The description string names both the field and the method, so an error for a missing view
      // says what needed it; a required lookup fails instead of returning null.
      view = finder.findRequiredView(source, R.id.sdv_pic, "field 'sdvPic' and method 'onClick'");
      target.sdvPic = (SimpleDraweeView) finder.castView(view, R.id.sdv_pic, "field 'sdvPic'");
      sdvPicView = view;
      // Every listener delegates to the same onClick, which branches on the view id; the
      // debouncing base class suppresses rapid repeat clicks.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_set, "field 'tvSet' and method 'onClick'");
      target.tvSet = (TextView) finder.castView(view, R.id.tv_set, "field 'tvSet'");
      tvSetView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvLogin = finder.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
      target.tvSign = finder.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_repayment, "field 'tvRepayment' and method 'onClick'");
      target.tvRepayment = (TextView) finder.castView(view, R.id.tv_repayment, "field 'tvRepayment'");
      tvRepaymentView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_bankcard, "field 'tvBankcard' and method 'onClick'");
      target.tvBankcard = (TextView) finder.castView(view, R.id.tv_bankcard, "field 'tvBankcard'");
      tvBankcardView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.rlUser = finder.findRequiredViewAsType(source, R.id.rl_user, "field 'rlUser'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback' and method 'onClick'");
      target.tvFeedback = (TextView) finder.castView(view, R.id.tv_feedback, "field 'tvFeedback'");
      tvFeedbackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // ll_user is bound for clicks only and is not assigned to any fragment field.
      view = finder.findRequiredView(source, R.id.ll_user, "method 'onClick'");
      llUserView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a double unbind, since the first call sets this.target to null as its last
      // step.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fragment's view fields lets the view hierarchy be collected while the fragment
      // instance lives on.
      target.tvTitle = null;
      target.sdvPic = null;
      target.tvSet = null;
      target.tvLogin = null;
      target.tvSign = null;
      target.tvRepayment = null;
      target.tvBankcard = null;
      target.rlUser = null;
      target.tvFeedback = null;

      // Each anonymous listener captures target, so it is removed before the reference is dropped;
      // otherwise the views would keep the fragment reachable.
      sdvPicView.setOnClickListener(null);
      sdvPicView = null;
      tvSetView.setOnClickListener(null);
      tvSetView = null;
      tvRepaymentView.setOnClickListener(null);
      tvRepaymentView = null;
      tvBankcardView.setOnClickListener(null);
      tvBankcardView = null;
      tvFeedbackView.setOnClickListener(null);
      tvFeedbackView = null;
      llUserView.setOnClickListener(null);
      llUserView = null;

      this.target = null;
    }
  }
}
