/*
 * Connects LoginActivity's annotated fields to the views in its layout and sends clicks on four of
 * them to the activity's single onClick, which branches on the view id. bind creates a
 * LoginUnbinder whose constructor does every lookup at once and keeps each clickable view in a
 * private field, so unbind can detach the listeners later. The target and these view fields are
 * shared between the constructor and unbind, and unbind may run at most once per bind.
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

/**
 * ViewBinder for LoginActivity or a subclass; source is the object the Finder searches for each
 * view id.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new LoginUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the four listener-carrying views from binding until unbinding.
   */
  protected static class LoginUnbinder<T extends LoginActivity> implements Unbinder {
    protected T target;

    private View viewTvForget;

    private View viewBtnLogin;

    private View viewTvRegister;

    private View viewImgBack;

    protected LoginUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup throws when the id is absent from source, and the quoted text names the
      // field in that error, so every bound view must exist in the layout.
      target.edtUsrname = finder.findRequiredViewAsType(source, R.id.edt_usrname, "field 'edtUsrname'", EditText.class);
      target.edtPassword = finder.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
      view = finder.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onClick'");
      target.tvForget = (TextView) finder.castView(view, R.id.tv_forget, "field 'tvForget'");
      viewTvForget = view;
      // The debouncing base class drops a click that arrives while an earlier debounced click is
      // still being dispatched, so a fast double tap on login reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
      target.btnLogin = (Button) finder.castView(view, R.id.btn_login, "field 'btnLogin'");
      viewBtnLogin = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
      target.tvRegister = (TextView) finder.castView(view, R.id.tv_register, "field 'tvRegister'");
      viewTvRegister = view;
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
      // A null target means unbind already ran, so a second call fails here instead of
      // dereferencing the cleared view fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.edtUsrname = null;
      target.edtPassword = null;
      target.tvForget = null;
      target.btnLogin = null;
      target.tvRegister = null;
      target.imgBack = null;

      // Each listener is removed before its view reference is dropped, because the anonymous
      // listeners capture the activity.
      viewTvForget.setOnClickListener(null);
      viewTvForget = null;
      viewBtnLogin.setOnClickListener(null);
      viewBtnLogin = null;
      viewTvRegister.setOnClickListener(null);
      viewTvRegister = null;
      viewImgBack.setOnClickListener(null);
      viewImgBack = null;

      // Clearing target last is what arms the double-unbind check at the top.
      this.target = null;
    }
  }
}
