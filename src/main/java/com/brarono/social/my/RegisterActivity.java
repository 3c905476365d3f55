/*
 * Runs the registration screen: it requests a verification code for a mobile number, then submits
 * the number, code and hashed password to a RegisterPresenter, and on success saves the
 * credentials locally and closes. A one-minute CountDownTimer disables the code link after each
 * request and shows the remaining seconds on it, restoring it when the minute ends. Each
 * IObjModeView callback first closes the loading dialog that onClick showed, then turns the reply
 * into a toast.
 */
package com.brarono.social.my;

import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.brarono.social.presenter.RegisterPresenter;
import com.brarono.social.bean.SignInfo;
import com.brarono.social.util.TranSlucentActivity;
import com.brarono.social.util.bean.IObjModeView;
import com.brarono.social.util.bean.ObjModeBean;
import com.brarono.social.util.LoadingDialogUtil;
import com.brarono.social.util.NetworkUtil;
import com.brarono.social.util.StatusBarUtil;
import com.brarono.social.util.CommonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterActivity extends TranSlucentActivity implements IObjModeView {

    /**
     * Created in onCreate after binding; onClick uses it for both the code request and
     * registration.
     */
    private RegisterPresenter presenter;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.edt_mobile)
    EditText edtMobile;
    @BindView(R.id.tv_auth_code)
    TextView tvAuthCode;
    @BindView(R.id.edt_auth_code)
    EditText edtAuthCode;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    /**
     * Runs 60 000 ms with a tick every 1000 ms, and each tick shows whole seconds by integer
     * division, e.g. 42 700 ms left shows 42 plus a suffix. The timer exists with the activity but
     * only starts after a code request.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvAuthCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // When the minute ends the link is re-enabled and its label restored.
            resetAuthCodeButton();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        presenter = new RegisterPresenter(this);
        StatusBarUtil.setStatusBarTransparent(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops further ticks from writing to tvAuthCode once
        // the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.tv_auth_code, R.id.btn_register, R.id.tv_login, R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_auth_code:
                // Applies the same empty and 11-character rules as registration; a failing number
                // sends no request and does not start the timer.
                String phone = edtMobile.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    CommonUtil.showShortToastRes(this, R.string.hint_mobile);
                } else if (phone.length() != 11) {
                    CommonUtil.showShortToastRes(this, R.string.hint_correct_mobile);
                } else {
                    CommonUtil.hideKeyboard(this);
                    // The code request carries only the number, under the key "mobile".
                    Map<String, String> map = new HashMap<>();
                    map.put("mobile", phone);
                    presenter.sendCode(map);
                    LoadingDialogUtil.getInstance().showLoadingDialog(this);
                    //60s倒计时完成后才可获取
                    countDownTimer.start();
                    // The link stays disabled until onFinish calls resetAuthCodeButton, so no
                    // second request can start while the timer runs.
                    tvAuthCode.setEnabled(false);
                }
                break;
            case R.id.btn_register:
                String usr = edtMobile.getText().toString().trim();
                String validCode = edtAuthCode.getText().toString().trim();
                String pwd = edtPassword.getText().toString().trim();
                // Checks run in the order mobile, length, code, password; the first failure shows
                // its hint and nothing is sent.
                if (TextUtils.isEmpty(usr)) {
                    CommonUtil.showShortToastRes(this, R.string.hint_mobile);
                } else if (usr.length() != 11) {
                    CommonUtil.showShortToastRes(this, R.string.hint_correct_mobile);
                } else if (TextUtils.isEmpty(validCode)) {
                    CommonUtil.showShortToastRes(this, R.string.hint_auth_code);
                } else if (TextUtils.isEmpty(pwd)) {
                    CommonUtil.showShortToastRes(this, R.string.hint_password);
                } else {
                    CommonUtil.hideKeyboard(this);
                    if (NetworkUtil.isNetworkAvailable(this)) {
                        Map<String, String> map = new HashMap<>();
                        // These keys and the fixed version value form the registration request;
                        // the password enters the map only as its MD5 hex digest.
                        map.put("version", "2.0");
                        map.put("mobile", usr);
                        map.put("valid_code", validCode);
                        map.put("password", CommonUtil.md5Hex(pwd));
                        presenter.register(map);
                        LoadingDialogUtil.getInstance().showLoadingDialog(this);
                    }
                }
                break;
            case R.id.tv_login:
                CommonUtil.hideKeyboard(this);
                // The login link just closes this screen, returning to whatever opened it.
                onBackPressed();
                break;
        }
    }

    /**
     * Called from the timer's onFinish; puts the link back to enabled with its default label.
     */
    private void resetAuthCodeButton() {
        tvAuthCode.setEnabled(true);
        tvAuthCode.setText("验证码");
    }

    @Override
    public void showData(ObjModeBean bean) {
        LoadingDialogUtil.getInstance().dismissLoadingDialog();
        // A null reply only closes the dialog and shows no toast.
        if (bean != null) {
            if (bean.getCode().equals("0")) {
                CommonUtil.showShortToast(this, TextUtils.isEmpty(bean.getMsg()) ? "注册成功" : bean.getMsg());
                // Finds a stored record by the trimmed mobile number and takes the first match,
                // creating a new SignInfo when none exists, so the number and hashed password land
                // on one record.
                List<SignInfo> infos = SignInfo.where("mobile = ?", edtMobile.getText().toString().trim()).find(SignInfo.class);
                SignInfo info = infos.isEmpty() ? null : infos.get(0);
                if (info == null) {
                    info = new SignInfo();
                }
                info.setMobile(edtMobile.getText().toString().trim());
                // The hash comes from the field's text at reply time, which equals the digest sent
                // in the request only if the field was not edited meanwhile.
                info.setPassword(CommonUtil.md5Hex(edtPassword.getText().toString().trim()));
                info.save();
                finish();
            } else {
                CommonUtil.showShortToast(this, TextUtils.isEmpty(bean.getMsg()) ? "注册失败" : bean.getMsg());
            }
        }
    }

    @Override
    public void loadDataOKWithCode(int typeId, ObjModeBean bean) {
        LoadingDialogUtil.getInstance().dismissLoadingDialog();
        // Code "0" gives the success toast and any other code the failure toast; a null reply
        // shows nothing.
        if (bean != null) {
            if (bean.getCode().equals("0")) {
                CommonUtil.showShortToast(this, "获取验证码成功");
            } else {
                CommonUtil.showShortToast(this, "获取验证码失败");
            }
        }
    }

    @Override
    public void loadDataFailureWithCode(int typeId, String msg) {
        LoadingDialogUtil.getInstance().dismissLoadingDialog();
        // The message is shown as given, with no fallback text.
        CommonUtil.showShortToast(this, msg);
    }
}
