/*
 * Runs the login screen: it checks the typed mobile number and password, passes them to a
 * LoginPresenter, and on a successful reply stores the account locally as the logged-in one before
 * closing. onCreate must bind the views before anything reads edtUsrname or edtPassword, and it
 * creates the presenter that onClick later calls. The IObjModeView callbacks close the loading
 * dialog that onClick opens. The forgot-password and register links open their screens with a
 * forward slide.
 */
package com.brarono.social.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarono.social.R;
import com.brarono.social.presenter.LoginPresenter;
import com.brarono.social.bean.SignInfo;
import com.brarono.social.util.TranSlucentActivity;
import com.brarono.social.util.bean.IObjModeView;
import com.brarono.social.util.bean.ObjModeBean;
import com.brarono.social.util.LoadingDialogUtil;
import com.brarono.social.util.NetworkUtil;
import com.brarono.social.util.StatusBarUtil;
import com.brarono.social.util.CommonUtil;

/**
 * 登录页面
 */
public class LoginActivity extends TranSlucentActivity implements IObjModeView {

    /**
     * Assigned in onCreate and cancelled in onDestroy; the null check there covers the case where
     * it was never assigned.
     */
    private LoginPresenter presenter;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.edt_usrname)
    EditText edtUsrname;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come before any use of the annotated fields, which are null until then.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarTransparent(this);
        presenter = new LoginPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.cancel();
    }

    @OnClick({R.id.tv_forget, R.id.btn_login, R.id.tv_register, R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.btn_login:
                // Both inputs are trimmed, so a value of only spaces counts as empty and fails the
                // checks below.
                String usr = edtUsrname.getText().toString()
                        .trim();
                String pwd = edtPassword.getText().toString().trim();
                if (TextUtils.isEmpty(usr)) {
                    CommonUtil.showShortToastRes(this, R.string.hint_mobile);
                    break;
                } else {
                    // Only the length is checked: any 11-character value passes, while a
                    // 10-character entry shows the correct-mobile hint and stops here.
                    if (usr.length() != 11) {
                        CommonUtil.showShortToastRes(this, R.string.hint_correct_mobile);
                        break;
                    }
                }
                if (TextUtils.isEmpty(pwd)) {
                    CommonUtil.showShortToastRes(this, R.string.hint_password);
                    break;
                }
                CommonUtil.hideKeyboard(this);
                // With no network nothing is sent and no dialog appears, although the keyboard has
                // already been hidden.
                if (NetworkUtil.isNetworkAvailable(this)) {
                    presenter.login(usr, pwd);
                    LoadingDialogUtil.getInstance().showLoadingDialog(this);
                }
                break;
            case R.id.tv_forget:
                CommonUtil.hideKeyboard(this);
                startActivity(new Intent(this, FindPasswordActivity.class));
                CommonUtil.slideForward(this);
                break;
            case R.id.tv_register:
                CommonUtil.hideKeyboard(this);
                startActivity(new Intent(this, RegisterActivity.class));
                CommonUtil.slideForward(this);
                break;
        }
    }

    @Override
    public void loadDataOKWithCode(int typeId, ObjModeBean bean) {
    }

    @Override
    public void loadDataFailureWithCode(int typeId, String msg) {
        // A null or empty message falls back to the fixed login-failure text.
        LoadingDialogUtil.getInstance().dismissLoadingDialog();
        CommonUtil.showShortToast(this, TextUtils.isEmpty(msg) ? "登录失败" : msg);
    }

    @Override
    public void showData(ObjModeBean bean) {
        LoadingDialogUtil.getInstance().dismissLoadingDialog();
        // Success needs both code "0" and a SignInfo payload; any other reply, null included,
        // shows the server message or the fixed fallback.
        if (bean != null && bean.getCode().equals("0") && bean.getData() instanceof SignInfo) {
            SignInfo info = (SignInfo) bean.getData();
            // Looks for a stored record with the same user id, so the fields below are written
            // onto that record when one exists.
            SignInfo updateInfo = CommonUtil.findSignInfoByUserId(info.getUserId());
            if (updateInfo == null) {
                // With no match, the server object itself becomes the record, and the setters
                // below rewrite its own values.
                updateInfo = info;
            }
            updateInfo.setUserId(info.getUserId());
            updateInfo.setHeadPic(info.getHeadPic());
            updateInfo.setMobile(info.getMobile());
            updateInfo.setUsername(info.getUsername());
            // Marks the record logged in and in use; SetActivity's logout sets these back to false
            // and 0.
            updateInfo.setLogin(true);
            updateInfo.setIsUse(1);
            // The stored password is the MD5 hex of the field's current trimmed text, read when
            // the reply arrives rather than when login was pressed.
            updateInfo.setPassword(CommonUtil.md5Hex(edtPassword.getText().toString().trim()));
            updateInfo.save();
            finish();
            CommonUtil.slideForward(this);
        } else {
            CommonUtil.showShortToast(this, bean == null || TextUtils.isEmpty(bean.getMsg()) ? "登录失败" : bean.getMsg());
        }
    }
}
