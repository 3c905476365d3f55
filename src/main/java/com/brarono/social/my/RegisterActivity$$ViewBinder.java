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

/**
 * Binds RegisterActivity's fields and click handlers. unbind clears them again.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new RegisterUnbinder<>(target, finder, source);
  }

  protected static class RegisterUnbinder<T extends RegisterActivity> implements Unbinder {
    protected T target;

    private View viewTvAuthCode;

    private View viewBtnRegister;

    private View viewTvLogin;

    private View viewImgBack;

    protected RegisterUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws if the id is missing or the view is not an EditText.
      target.edtMobile = finder.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edtMobile'", EditText.class);
      view = finder.findRequiredView(source, R.id.tv_auth_code, "field 'tvAuthCode' and method 'onClick'");
      target.tvAuthCode = (TextView) finder.castView(view, R.id.tv_auth_code, "field 'tvAuthCode'");
      // Kept so unbind can still reach the view after target.tvAuthCode is nulled.
      viewTvAuthCode = view;
      // Debounced, so a quick double tap on the auth-code label sends only one request.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.edtAuthCode = finder.findRequiredViewAsType(source, R.id.edt_auth_code, "field 'edtAuthCode'", EditText.class);
      target.edtPassword = finder.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
      view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
      target.btnRegister = (Button) finder.castView(view, R.id.btn_register, "field 'btnRegister'");
      viewBtnRegister = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
      target.tvLogin = (TextView) finder.castView(view, R.id.tv_login, "field 'tvLogin'");
      viewTvLogin = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
      target.imgBack = (ImageView) finder.castView(view, R.id.img_back, "field 'imgBack'");
      viewImgBack = view;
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
      // A second unbind throws, because target is nulled at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.edtMobile = null;
      target.tvAuthCode = null;
      target.edtAuthCode = null;
      target.edtPassword = null;
      target.btnRegister = null;
      target.tvLogin = null;
      target.imgBack = null;

      // Detaching the listeners releases their references to the activity.
      viewTvAuthCode.setOnClickListener(null);
      viewTvAuthCode = null;
      viewBtnRegister.setOnClickListener(null);
      viewBtnRegister = null;
      viewTvLogin.setOnClickListener(null);
      viewTvLogin = null;
      viewImgBack.setOnClickListener(null);
      viewImgBack = null;

      this.target = null;
    }
  }
}
