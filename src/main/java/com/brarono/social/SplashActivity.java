/*
 * Shows a fading splash screen and decides where the user goes next. If the "has_show_guide"
 * preference is true, which is also its default, it goes straight to GuideActivity. Otherwise,
 * with a network, it asks for storage permission if needed and runs an UpdateAgent check, and
 * update codes 1 to 4 lead to autoLogin. autoLogin either opens MainActivity or asks
 * SplashPresenter to sign in with the stored mobile and password. The result comes back through
 * showData or loadDataFailureWithCode, which update the stored SignInfo and then open
 * MainActivity. Without a network it shows a toast and goes to the guide.
 */
package com.brarono.social;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Toast;

import com.brarono.social.presenter.SplashPresenter;
import com.brarono.social.bean.SignInfo;
import com.brarono.social.util.CommonUtil;
import com.brarono.social.util.NetworkUtil;
import com.brarono.social.util.PreferenceUtils;
import com.brarono.social.util.StatusBarUtil;
import com.brarono.social.util.TranSlucentActivity;
import com.brarono.social.util.bean.IObjModeView;
import com.tencent.bugly.crashreport.CrashReport;
import com.dalrorel.commonlib.Update.ObjModeBean;
import com.dalrorel.commonlib.Update.UpdateAgent;
import com.dalrorel.commonlib.Update.UpdateListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 闪屏页
 */
public class SplashActivity extends TranSlucentActivity implements IObjModeView {

    private static final String TAG = "SplashActivity";

    private boolean backBlocked = false;
    /**
     * Fade-in length in milliseconds.
     */
    private static final int ANIMATION_DURATION = 1000;


    private SplashPresenter loginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setTranslucent(this);

        View view = View.inflate(this, R.layout.activity_splash, null);
        setContentView(view);

        // 启动动画
        startSplashAnimation(view);

        // Created before any path can reach autoLogin, which needs it.
        loginPresenter = new SplashPresenter(this);

        // hasShownGuide already navigates when it returns true, so this block only runs when it
        // returned false.
        if (!hasShownGuide()) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                // 没有读写权限时先申请权限
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 10 is the case handled in onRequestPermissionsResult, which
                    // continues with checkUpdate.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
                } else {
                    checkUpdate();
                }

            } else {
                CommonUtil.showShortToast(this, getString(R.string.neterror));
                gotoGuide();
            }

        }
    }

    /**
     * 是否显示过欢迎页
     */
    private boolean hasShownGuide() {

        // An unset preference reads as true, so the guide is shown unless the value was saved as
        // false.
        boolean hasShownGuide = PreferenceUtils.getBooleanPreference(this, "has_show_guide",true);

        if (hasShownGuide) {
            gotoGuide();
        }

        return hasShownGuide;
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * 检查版本,版本更新检测工作完成以后再做其他事情
     */
    private void checkUpdate() {

        UpdateAgent agent = new UpdateAgent();
        agent.setPackageName(this.getPackageName());
        agent.setUpdateListener(new UpdateListener() {
            @Override
            public void onUpdateReturned(int updateCode, ObjModeBean result) {
                // Codes 1 to 4 all continue to login; any other code leaves the user on the splash
                // screen.
                switch (updateCode) {
                    case 1:
                        autoLogin();
                        break;
                    case 2:
                        autoLogin();
                        break;
                    case 3:
                        autoLogin();
                        break;
                    case 4:
                        autoLogin();
                        break;
                    default:
                        break;
                }
            }
        });
        agent.update(this);
    }

    @Override
    public void onBackPressed() {

        if (!backBlocked) {
            super.onBackPressed();
        }
    }

    /**
     * 自动登录
     */
    private void autoLogin() {
        SignInfo signInfo = CommonUtil.findActiveSignInfo();
        // With no active stored sign-in, it skips the network login and goes straight to the main
        // screen.
        if (null == signInfo) {
            gotoMain();
        } else {
            Map<String,String> param = new HashMap<>();
            param.put("mobile", signInfo.getMobile());
            param.put("password", signInfo.getPassword());

            // The answer arrives through showData on success or loadDataFailureWithCode on
            // failure, and both go on to gotoMain.
            loginPresenter.fetchSignInfo(this, param);
        }
    }

    /**
     * 到主页
     */
    private void gotoMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);

        finish();
        CommonUtil.slideBackward(this);//修改退出动画
    }

    /**
     * 到引导页
     */
    private void gotoGuide() {
        // Marks any stored active user as unused and logged out before opening the guide.
        SignInfo user = CommonUtil.findActiveSignInfo();
        if(user != null){
            user.setIsUse(0);
            user.setLogin(false);
            user.save();
        }

        Intent intent = new Intent(this, GuideActivity.class);
        startActivity(intent);

        finish();
        CommonUtil.slideForward(this);//修改出现动画
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 请求读写权限返回参数
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 10:
                // Both branches continue with checkUpdate, so a denied permission does not block
                // startup.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkUpdate();

                } else {
                    // After a denial, false here means the system will no longer show the request,
                    // so the toast explains the missing permission instead.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        Toast.makeText(this, R.string.storage_permission, Toast.LENGTH_SHORT).show();
                    }
                    // 拒绝后照常启动, 只是不能选择和保存图片
                    checkUpdate();
                }
                break;
        }
    }

    /**
     * 启动动画
     *
     * @param view
     */
    private void startSplashAnimation(View view) {

        // 启动动画

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
        alphaAnimation.setDuration(ANIMATION_DURATION);
        view.startAnimation(alphaAnimation);

        // 启动时间监听
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
    }

    /**
     * IView 返回数据
     */
    @Override
    public void showData(com.brarono.social.util.bean.ObjModeBean objModeBean) {
        //正常登录逻辑
        if (objModeBean != null && objModeBean.getCode().equals("0") && objModeBean.getData() instanceof SignInfo) {
            // 保存登录信息
            SignInfo input = (SignInfo)objModeBean.getData();
            SignInfo user = CommonUtil.findActiveSignInfo();
            // With no stored user, the server's object itself becomes the record, and the copies
            // below are then onto itself.
            if (null == user) {
                user = input;
            }

            user.setHeadPic(input.getHeadPic());
            user.setMobile(input.getMobile());
            user.setUsername(input.getUsername());
            user.setPassword(input.getPassword());
            user.setIsUse(1);
            user.setLogin(true);
            user.save();
            // Tags Bugly crash reports with the signed-in user's id.
            CrashReport.setUserId(user.getUserId());
        } else {
            //失效状态
            SignInfo signInfo = CommonUtil.findActiveSignInfo();
            if(signInfo != null){
                signInfo.setIsUse(0);
                signInfo.setLogin(false);
                signInfo.save();
            }

        }

        gotoMain();
    }


    @Override
    public void loadDataOKWithCode(int code, com.brarono.social.util.bean.ObjModeBean objModeBean) {

    }

    @Override
    public void loadDataFailureWithCode(int code, String message) {
        // Shows the failure message, then marks the stored user inactive the same way as the
        // expired case in showData.
        CommonUtil.showShortToast(this, message);

        //失效状态
        SignInfo signInfo = CommonUtil.findActiveSignInfo();
        if(signInfo != null){
            signInfo.setIsUse(0);
            signInfo.setLogin(false);
            signInfo.save();
        }
        gotoMain();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the presenter and drops the reference once the screen is destroyed.
        if(null != loginPresenter){
            loginPresenter.cancel();
            loginPresenter = null;
        }
    }

}
