/*
 * Lets the signed-in user change the password: onClick(View) checks the three input fields, then
 * passes the user id and the MD5 hex of the old and new passwords to ChangePasswordPresenter and
 * shows a loading dialog. The activity is the presenter's IObjModeView, so results come back
 * through showData or the two WithCode callbacks, and each of them first dismisses that dialog. On
 * success the local SignInfo gets the new hash, and a one-button dialog finishes the activity.
 */
package com.brarono.social.my;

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
import com.brarono.social.bean.SignInfo;
import com.brarono.social.presenter.ChangePasswordPresenter;
import com.brarono.social.util.CommonUtil;
import com.brarono.social.util.LoadingDialogUtil;
import com.brarono.social.util.NetworkUtil;
import com.brarono.social.util.TranSlucentActivity;
import com.brarono.social.util.bean.IObjModeView;
import com.brarono.social.util.bean.ObjModeBean;

public class ChangePasswordActivity extends TranSlucentActivity implements View.OnClickListener, IObjModeView {


    @BindView(R.id.common_title_text)
    TextView commonTitleText;
    @BindView(R.id.edt_old_password)
    EditText edtOldPassword;
    @BindView(R.id.edt_new_password)
    EditText edtNewPassword;
    @BindView(R.id.edt_new_repassword)
    EditText edtNewRepassword;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.back_img)
    ImageView backImg;

    /**
     * Kept as a field because showData runs later and needs the new password to store its hash.
     */
    private String newPassword;

    private ChangePasswordPresenter passwordPresenter;

    private final int requestCodeOne = 1001;
    private final int requestCodeTwo = 1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.color_f5f5f5);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        commonTitleText.setText("修改密码");
        passwordPresenter = new ChangePasswordPresenter(this);

    }


    @Override
    @OnClick({R.id.btn_sure, R.id.back_img})
    public void onClick(View view) {
        // Only the two bound ids reach here; any other id falls through with no action.
        switch (view.getId()) {
            case R.id.btn_sure:
                // Inputs are trimmed, so surrounding spaces are dropped: an old password of " abc
                // " is hashed as "abc", and a new "123 " matches a confirmation of " 123".
                String oldPasswordStr = edtOldPassword.getText().toString().trim();
                newPassword = edtNewPassword.getText().toString().trim();
                String reNewPasswordStr = edtNewRepassword.getText().toString().trim();

                // Checks run in this order and stop at the first failure with a toast: empty old
                // password, empty new password, empty confirmation, then new and confirmation not
                // equal.
                if (TextUtils.isEmpty(oldPasswordStr)) {
                    CommonUtil.showShortToastRes(this, R.string.hint_oldpassword);
                    return;
                }

                if (TextUtils.isEmpty(newPassword)) {
                    CommonUtil.showShortToastRes(this, R.string.hint_newpassword);
                    return;
                }

                if (TextUtils.isEmpty(reNewPasswordStr)) {
                    CommonUtil.showShortToastRes(this, R.string.hint_renewpassword);
                    return;
                }


                if (!newPassword.equals(reNewPasswordStr)) {
                    CommonUtil.showShortToastRes(this, R.string.hint_different_password);
                    return;
                }

                CommonUtil.hideKeyboard(this);

                // Without a network nothing is sent and no message is shown, and the entered
                // values stay in the fields.
                if(NetworkUtil.isNetworkAvailable(this)) {
                    SignInfo user = CommonUtil.findActiveSignInfo();
                    // The presenter receives MD5 hex strings, not the typed passwords, and the
                    // loading dialog is shown after the call starts.
                    passwordPresenter.changePassword(user.getUserId(), CommonUtil.md5Hex(oldPasswordStr),CommonUtil.md5Hex(newPassword));
                    LoadingDialogUtil.getInstance().showLoadingDialog(this);
                }
                break;

            case R.id.back_img:
                CommonUtil.hideKeyboard(this);
                onBackPressed();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the presenter and dropping the reference ties its work to this activity's
        // lifetime.
        if (passwordPresenter != null) {
            passwordPresenter.cancel();
            passwordPresenter = null;
        }
    }

    @Override
    public void showData(ObjModeBean bean) {
        LoadingDialogUtil.getInstance().dismissLoadingDialog();
        SignInfo user = CommonUtil.findActiveSignInfo();
        // Stores the same MD5 hex that was passed as the new password, so the saved SignInfo holds
        // the hash the presenter received.
        user.setPassword(CommonUtil.md5Hex(newPassword));
        user.save();
        LoadingDialogUtil.getInstance().showOneButtonDialog(this, "提示", "密码修改成功", "我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void loadDataOKWithCode(int requestCode, ObjModeBean bean) {
        LoadingDialogUtil.getInstance().dismissLoadingDialog();
    }

    @Override
    public void loadDataFailureWithCode(int requestCode, String msg) {
        LoadingDialogUtil.getInstance().dismissLoadingDialog();
        // A requestCode of 2 gets a fixed wrong-old-password message; any other failure shows the
        // message passed in.
        if (requestCode == 2) {
            CommonUtil.showShortToast(this, "您输入的原始密码不正确");
        } else {
            CommonUtil.showShortToast(this, msg);
        }

    }

    @OnClick(R.id.back_img)
    public void onClick() {
        onBackPressed();
    }

}
