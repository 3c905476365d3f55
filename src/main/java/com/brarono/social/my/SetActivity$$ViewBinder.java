/*
 * Binds SetActivity's ten annotated fields to views in its layout and sends clicks from five of
 * them, the back image, about text, logout button, share text and phone row, to the activity's
 * onClick. bind creates a SetUnbinder whose constructor does every lookup at once and keeps each
 * clickable view in a private field. unbind later clears the ten activity fields, detaches the
 * five listeners and drops the target, and may run at most once per bind.
 */
package com.brarono.social.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brarono.social.R;

/**
 * ViewBinder for SetActivity or a subclass; source is the object the Finder searches for each id.
 */
public class SetActivity$$ViewBinder<T extends SetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new SetUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the five listener-carrying views from binding until unbinding.
   */
  protected static class SetUnbinder<T extends SetActivity> implements Unbinder {
    protected T target;

    private View viewBackImg;

    private View viewTvAbout;

    private View viewBtnLogout;

    private View viewTvShare;

    private View viewLinePhone;

    protected SetUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup throws when the id is missing from source, and the error names the field
      // and method given here, so every bound view must exist in the layout.
      view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
      target.backImg = (ImageView) finder.castView(view, R.id.back_img, "field 'backImg'");
      viewBackImg = view;
      // The debouncing base class drops a click that arrives before an earlier debounced click has
      // finished dispatching, so a double tap on a row reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Views without a click handler are looked up and cast in one call; a view of another type
      // fails the cast, and the quoted field name appears in the error.
      target.commonTitleText = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
      target.tvVesionCode = finder.findRequiredViewAsType(source, R.id.tv_vesion_code, "field 'tvVesionCode'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_about, "field 'tvAbout' and method 'onClick'");
      target.tvAbout = (TextView) finder.castView(view, R.id.tv_about, "field 'tvAbout'");
      viewTvAbout = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
      target.btnLogout = (Button) finder.castView(view, R.id.btn_logout, "field 'btnLogout'");
      viewBtnLogout = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.titleHead = finder.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
      target.tvShare = (TextView) finder.castView(view, R.id.tv_share, "field 'tvShare'");
      viewTvShare = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // tvPhone and linePhone are separate views, and only the row carries a listener.
      target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
      view = finder.findRequiredView(source, R.id.line_phone, "field 'linePhone' and method 'onClick'");
      target.linePhone = (LinearLayout) finder.castView(view, R.id.line_phone, "field 'linePhone'");
      viewLinePhone = view;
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
      // A cleared target marks a finished unbind, so a second call throws here instead of reaching
      // the nulled view fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.backImg = null;
      target.commonTitleText = null;
      target.tvVesionCode = null;
      target.tvAbout = null;
      target.btnLogout = null;
      target.tvRight = null;
      target.titleHead = null;
      target.tvShare = null;
      target.tvPhone = null;
      target.linePhone = null;

      // Each listener is removed before its reference is dropped, because the anonymous listeners
      // capture the activity.
      viewBackImg.setOnClickListener(null);
      viewBackImg = null;
      viewTvAbout.setOnClickListener(null);
      viewTvAbout = null;
      viewBtnLogout.setOnClickListener(null);
      viewBtnLogout = null;
      viewTvShare.setOnClickListener(null);
      viewTvShare = null;
      viewLinePhone.setOnClickListener(null);
      viewLinePhone = null;

      // Nulling target last arms the check at the top of unbind.
      this.target = null;
    }
  }
}
