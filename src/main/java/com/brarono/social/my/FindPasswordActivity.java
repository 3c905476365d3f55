/*
 * Runs password recovery by phone: the user requests a verification code, then submits it with a
 * new password typed twice. onClick checks the inputs, calls the presenter and shows a shared
 * loading dialog, and the 60-second countDownTimer locks the code button meanwhile. Replies arrive
 * through IObjModeView: showData handles the reset result and updates the locally stored sign-in
 * password, loadDataOKWithCode reports the code request, and loadDataFailureWithCode tells the two
 * apart by request code. Every callback dismisses the dialog first.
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
import com.brarono.social.presenter.FindPasswordPresenter;
import com.brarono.social.bean.SignInfo;
import com.brarono.social.util.TranSlucentActivity;
import com.brarono.social.util.bean.IObjModeView;
import com.brarono.social.util.bean.ObjModeBean;
import com.brarono.social.util.LoadingDialogUtil;
import com.brarono.social.util.NetworkUtil;
import com.brarono.social.util.CommonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class FindPasswordActivity extends TranSlucentActivity implements IObjModeView{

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
    @BindView(R.id.edt_confim_password)
    EditText edtConfimPassword;
    @BindView(R.id.btn_sure)
    Button btnSure;

    private FindPasswordPresenter passwordPresenter;
    /**
     * Request codes compared in loadDataFailureWithCode: 1001 marks a failed reset and 1002 a
     * failed code request; any other value only dismisses the dialog.
     */
    public static final int findPasswordRequestCode=1001;
    public static final int authCodeRequestCode=1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpassword);
        ButterKnife.bind(this);
        passwordPresenter=new FindPasswordPresenter(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer before the activity goes away, so onTick and onFinish stop writing to
        // tvAuthCode.
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.img_back, R.id.tv_auth_code, R.id.btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                CommonUtil.hideKeyboard(FindPasswordActivity.this);
                onBackPressed();
                break;
            case R.id.tv_auth_code://获取验证码
                String mobile=edtMobile.getText().toString().trim();
                // Mobile must be non-empty and exactly 11 characters after trimming; any other
                // length, such as 10, shows the correct-number hint and sends nothing.
                if (TextUtils.isEmpty(mobile)) {
                    CommonUtil.showShortToastRes(FindPasswordActivity.this, R.string.hint_mobile);
                } else if (mobile.length() != 11) {
                    CommonUtil.showShortToastRes(FindPasswordActivity.this, R.string.hint_correct_mobile);
                } else {
                    CommonUtil.hideKeyboard(FindPasswordActivity.this);
                    // After the request starts, the countdown begins and the button is disabled,
                    // so it cannot be tapped again until onFinish or a failed request enables it.
                    passwordPresenter.sendCode(mobile);
                    LoadingDialogUtil.getInstance().showLoadingDialog(FindPasswordActivity.this);
                    countDownTimer.start();
                    tvAuthCode.setEnabled(false);
                }
                break;
            case R.id.btn_sure://确定
                String mobileNum=edtMobile.getText().toString().trim();
                String authCode=edtAuthCode.getText().toString().trim();
                String password=edtPassword.getText().toString().trim();
                String password2=edtConfimPassword.getText().toString().trim();

                // Checks stop at the first failing field, in screen order: mobile, its length,
                // code, password, confirmation, then whether the two passwords match. Each failure
                // shows one hint.
                if (TextUtils.isEmpty(mobileNum)) {
                    CommonUtil.showShortToastRes(FindPasswordActivity.this, R.string.hint_mobile);
                } else if (mobileNum.length() != 11) {
                    CommonUtil.showShortToastRes(FindPasswordActivity.this, R.string.hint_correct_mobile);
                } else if (TextUtils.isEmpty(authCode)) {
                    CommonUtil.showShortToastRes(FindPasswordActivity.this, R.string.hint_auth_code);
                } else if (TextUtils.isEmpty(password)) {
                    CommonUtil.showShortToastRes(FindPasswordActivity.this, R.string.hint_newpassword);
                } else if (TextUtils.isEmpty(password2)) {
                    CommonUtil.showShortToastRes(FindPasswordActivity.this, R.string.renewpassword);
                } else if (!password2.equals(password)) {
                    CommonUtil.showShortToastRes(FindPasswordActivity.this, R.string.hint_different_password);
                } else {
                    CommonUtil.hideKeyboard(FindPasswordActivity.this);
                    // Without network the tap does nothing beyond hiding the keyboard. Passwords
                    // are sent as MD5 hex digests, and both password keys carry the hash of the
                    // first field, which has already been checked equal to the second.
                    if (NetworkUtil.isNetworkAvailable(FindPasswordActivity.this)) {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("version", "2.0");
                        map.put("mobile", mobileNum);
                        map.put("valid_code", authCode);
                        map.put("newPassword", CommonUtil.md5Hex(password));
                        map.put("confirmPassword", CommonUtil.md5Hex(password));
                        passwordPresenter.resetPassword(map);
                        LoadingDialogUtil.getInstance().showLoadingDialog(FindPasswordActivity.this);
                    }
                }
                break;
        }
    }


    /**
     * Counts 60 seconds in 1-second steps, and onTick shows whole seconds left; for example, 45300
     * ms gives 45300/1000 = 45, shown as 45 followed by the seconds unit.
     */
    private CountDownTimer countDownTimer=new CountDownTimer(60*1000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvAuthCode.setText(millisUntilFinished/1000+"秒");
        }

        @Override
        public void onFinish() {
            resetAuthCodeButton();
        }
    };


    /**
     * Makes the button clickable again with its original label; called when the countdown ends or
     * the code request fails.
     */
    private void resetAuthCodeButton(){
        tvAuthCode.setEnabled(true);
        tvAuthCode.setText("验证码");
    }

    @Override
    public void showData(ObjModeBean returnObj) {
        LoadingDialogUtil.getInstance().dismissLoadingDialog();
        if(returnObj!=null){
            // On code "0", the local record whose mobile matches the field is updated with the MD5
            // of the new password so the stored credentials agree with the server. The field is
            // read again here, so its content at reply time picks the record. Any other code shows
            // the server message, or a generic failure text when that message is empty.
            if(returnObj.getCode().equals("0")){
                CommonUtil.showShortToast(FindPasswordActivity.this,"找回密码成功");
                List<SignInfo> signInfos= DataSupport.where("mobile = ?", edtMobile.getText().toString().trim()).find(SignInfo.class);
                SignInfo signInfo= signInfos.isEmpty()?null:signInfos.get(0);
                if(signInfo!=null){
                    signInfo.setPassword(CommonUtil.md5Hex(edtPassword.getText().toString().trim()));
                    signInfo.save();
                }
                onBackPressed();
            }else{
                CommonUtil.showShortToast(FindPasswordActivity.this,
                        TextUtils.isEmpty(returnObj.getMsg())?"找回密码失败":returnObj.getMsg());
            }
        }
    }

    @Override
    public void loadDataOKWithCode(int requestCode, ObjModeBean returnObj) {
        LoadingDialogUtil.getInstance().dismissLoadingDialog();
        if(returnObj!=null){
            // Only shows a toast; the countdown keeps running either way, since a non-"0" code
            // does not reset the button.
            if(returnObj.getCode().equals("0")){
                CommonUtil.showShortToast(FindPasswordActivity.this,"获取验证码成功");
            }else{
                CommonUtil.showShortToast(FindPasswordActivity.this,"获取验证码失败");
            }
        }
    }

    @Override
    public void loadDataFailureWithCode(int requestCode, String errorMsg) {
        LoadingDialogUtil.getInstance().dismissLoadingDialog();
        if(requestCode==findPasswordRequestCode){
            CommonUtil.showShortToast(FindPasswordActivity.this, TextUtils.isEmpty(errorMsg)?"找回密码失败":errorMsg);
        }else if(requestCode==authCodeRequestCode){
            // A failed code request stops the countdown and enables the button at once, so the
            // user can retry without waiting out the 60 seconds.
            countDownTimer.cancel();
            resetAuthCodeButton();
            CommonUtil.showShortToast(FindPasswordActivity.this, TextUtils.isEmpty(errorMsg)?"获取验证码失败":errorMsg);
        }
    }
}
