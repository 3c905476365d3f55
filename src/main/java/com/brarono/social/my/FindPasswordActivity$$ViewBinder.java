/*
 * Binds FindPasswordActivity's seven ButterKnife fields to its layout and sends clicks on the code
 * button, the confirm button and the back image to the activity's onClick. The unbinder's
 * constructor does every lookup when it is built. It keeps the three clickable views so unbind can
 * remove their listeners, and unbind clears the fields and may run only once.
 */
package com.brarono.social.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brarono.social.R;

public class FindPasswordActivity$$ViewBinder<T extends FindPasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new FindPasswordActivityUnbinder<T>(target, finder, source);
  }

  /**
   * target is non-null between construction and unbind; the three View fields exist so their
   * listeners can be detached later.
   */
  protected static class FindPasswordActivityUnbinder<T extends FindPasswordActivity> implements Unbinder {
    protected T target;

    private View imgBackView;

    private View tvAuthCodeView;

    private View btnSureView;

    protected FindPasswordActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.edtMobile = finder.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edtMobile'", EditText.class);
      // Clickable views go through findRequiredView plus castView so the raw View can be kept for
      // unbind, while plain fields use findRequiredViewAsType, which finds and casts in one step.
      view = finder.findRequiredView(source, R.id.tv_auth_code, "field 'tvAuthCode' and method 'onClick'");
      target.tvAuthCode = finder.castView(view, R.id.tv_auth_code, "field 'tvAuthCode'");
      tvAuthCodeView = view;
      // All three listeners lead into the single onClick, which switches on the view id.
      // Debouncing drops repeat taps until the main thread runs its posted reset, so one quick
      // double tap on the code button sends one request.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.edtAuthCode = finder.findRequiredViewAsType(source, R.id.edt_auth_code, "field 'edtAuthCode'", EditText.class);
      target.edtPassword = finder.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
      target.edtConfimPassword = finder.findRequiredViewAsType(source, R.id.edt_confim_password, "field 'edtConfimPassword'", EditText.class);
      view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
      target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
      btnSureView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
      target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
      imgBackView = view;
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
      // Guards against a second unbind: after the first one, target is null and this throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.edtMobile = null;
      target.tvAuthCode = null;
      target.edtAuthCode = null;
      target.edtPassword = null;
      target.edtConfimPassword = null;
      target.btnSure = null;
      target.imgBack = null;

      tvAuthCodeView.setOnClickListener(null);
      tvAuthCodeView = null;
      btnSureView.setOnClickListener(null);
      btnSureView = null;
      imgBackView.setOnClickListener(null);
      imgBackView = null;

      this.target = null;
    }
  }
}
