/*
 * Runs the settings screen: it shows the app version, shows or hides logout depending on whether
 * the active stored account is logged in, and routes taps to change-password, about, share or
 * logout. Several actions read the same local record through CommonUtil.findActiveSignInfo, and
 * logout writes that record back with its login flag cleared. The IObjModeView callbacks have
 * empty bodies.
 */
package com.brarono.social.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarono.social.R;
import com.brarono.social.bean.SignInfo;
import com.brarono.social.util.TranSlucentActivity;
import com.brarono.social.util.bean.IObjModeView;
import com.brarono.social.util.bean.ObjModeBean;
import com.brarono.social.util.LoadingDialogUtil;
import com.brarono.social.util.CommonUtil;

public class SetActivity extends TranSlucentActivity implements IObjModeView {


    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.common_title_text)
    TextView commonTitleText;
    @BindView(R.id.tv_vesion_code)
    TextView tvVesionCode;
    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.btn_logout)
    Button btnLogout;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.title_head)
    RelativeLayout titleHead;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.line_phone)
    LinearLayout linePhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_activity_layout);
        // Binding must come before the first use of commonTitleText and the other fields.
        ButterKnife.bind(this);
        commonTitleText.setText("设置");
        tvVesionCode.setText(CommonUtil.getVersionName(this));
        // The logout button is visible only when a record is found and its login flag is set; no
        // record, or a cleared flag, hides it.
        SignInfo info = CommonUtil.findActiveSignInfo();
        if (info != null && info.isLogin()) {
            btnLogout.setVisibility(View.VISIBLE);
        } else {
            btnLogout.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadDataOKWithCode(int requestId, ObjModeBean data) {

    }

    @Override
    public void loadDataFailureWithCode(int requestId, String errorMsg) {
    }

    @Override
    public void showData(ObjModeBean data) {

    }

    @OnClick({R.id.back_img, R.id.line_phone, R.id.tv_about, R.id.btn_logout, R.id.tv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.line_phone:
                // Without a logged-in record the phone row opens login instead of the
                // change-password screen; isLoggedIn applies the same rule as onCreate.
                if (!isLoggedIn()) {
                    openLoginScreen();
                } else {
                    startActivity(new Intent(this, ChangePasswordActivity.class));
                    CommonUtil.slideForward(this);
                }
                break;
            case R.id.tv_about:
                startActivity(new Intent(this, AboutActivity.class));
                CommonUtil.slideForward(this);
                break;
            case R.id.btn_logout:
                showLogoutDialog();
                break;
            case R.id.tv_share:
                // Shares the app name as plain text through the system chooser, which is titled
                // with the share view's own label.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name));
                startActivity(Intent.createChooser(share, tvShare.getText()));
                break;
        }
    }

    private void showLogoutDialog() {
        // One listener is passed, and it performs the logout; the last argument is null.
        LoadingDialogUtil.getInstance().showTwoButtonDialog(this, getString(R.string.warning), "确定退出吗？", getString(R.string.sure), getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the login flag, sets isUse to 0 on the active record and saves it, then
                // leaves the screen; LoginActivity sets these to true and 1.
                SignInfo info = CommonUtil.findActiveSignInfo();
                info.setLogin(false);
                info.setIsUse(0);
                info.save();
                onBackPressed();
            }
        }, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reads the active record on every call, so it reflects a login finished on another screen.
     */
    private boolean isLoggedIn() {
        SignInfo info = CommonUtil.findActiveSignInfo();
        return info != null && info.isLogin();
    }

    /**
     * Opens LoginActivity with the same forward slide used for the about screen.
     */
    private void openLoginScreen() {
        startActivity(new Intent(this, LoginActivity.class));
        CommonUtil.slideForward(this);
    }
}
