/*
 * Shows the personal-center screen. On each resume it reads the active sign-in record from
 * CommonUtil and renders either a logged-in user's avatar and masked identity or a default avatar
 * with a login prompt. Clicks on the avatar, the user row and the menu entries all go through one
 * onClick, which checks login state and then opens either the login screen or the matching
 * activity, followed by CommonUtil.slideForward. headPicUrl caches the last loaded avatar URL so
 * the image is fetched again only when the URL changes, and the view fields are usable only after
 * onCreateView binds them.
 */
package com.brarono.social.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brarono.social.MainActivity;
import com.brarono.social.R;
import com.brarono.social.bean.SignInfo;
import com.brarono.social.util.bean.IObjModeView;
import com.brarono.social.util.bean.ObjModeBean;
import com.brarono.social.util.LoadingDialogUtil;
import com.brarono.social.util.ScreenUtil;
import com.brarono.social.util.FrescoUtils;
import com.brarono.social.util.NetworkUtil;
import com.brarono.social.util.StatusBarUtil;
import com.brarono.social.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人中心页面
 */
public class UserFragment extends Fragment implements IObjModeView {

    /**
     * Compared in onActivityResult, where only a result with this code and RESULT_OK updates the
     * sign-in record.
     */
    private final static int REQ_LOGIN = 1;
    /**
     * The last avatar URL handed to Fresco; empty means the default image is shown, so the first
     * non-empty URL always triggers a load.
     */
    private String headPicUrl = "";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sdv_pic)
    SimpleDraweeView sdvPic;
    @BindView(R.id.tv_set)
    TextView tvSet;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_repayment)
    TextView tvRepayment;
    @BindView(R.id.tv_bankcard)
    TextView tvBankcard;
    @BindView(R.id.rl_user)
    RelativeLayout rlUser;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;

    /**
     * The activity argument is not used; each call returns a new fragment with no arguments.
     */
    public static UserFragment newInstance(MainActivity activityContext) {
        return new UserFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.user_fragment_layout, container, false);
        // Every @BindView field stays null until this call fills it from the inflated view.
        ButterKnife.bind(this, v);
        return v;
    }

    private void initLayoutManager() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    }

    //载入签到信息
    private void loadSignInfo() {

        CommonUtil.findActiveSignInfo();
    }

    //设置状态栏颜色
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the hidden case recolors: when this page stops being visible, the status bar is set
        // to color_088dd3.
        if (!isVisibleToUser) {
            StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_088dd3), 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume picks up login or profile changes made in other activities,
        // such as the login screen opened by goToLogin.
        refreshUserView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // 刷新登陆状态
    private void refreshUserView() {
        SignInfo signInfo = CommonUtil.findActiveSignInfo();
        if (signInfo != null && signInfo.isLogin()) {
            // Skips the reload when the URL equals the cached one or is empty; only a new
            // non-empty URL replaces the cache and loads.
            if (headPicUrl.equals(signInfo.getHeadPic())
                    || TextUtils.isEmpty(signInfo.getHeadPic())) {

            } else {
                headPicUrl= signInfo.getHeadPic();
                // Requests the image at 80dp in both dimensions, converted to pixels for the
                // current screen.
                FrescoUtils.loadImage(sdvPic, CommonUtil.buildFixedSizeImageUrl(headPicUrl, ScreenUtil.getInstance().dp2px(getActivity(), 80.0F), ScreenUtil.getInstance()
                        .dp2px(getActivity(), 80.0F)));
            }
            // An empty URL also resets the cache, so a later non-empty URL counts as new and is
            // loaded.
            if (TextUtils.isEmpty(signInfo.getHeadPic())) {
                headPicUrl = "";
             sdvPic.setImageResource(R.drawable.personbg);
            }
            if(TextUtils.isEmpty(signInfo.getRealname())){
                tvSign.setVisibility(View.GONE);
                // Expects a mobile number of at least 11 characters, otherwise substring throws;
                // for example, 12345678901 is shown as 123****8901.
                tvLogin.setText(signInfo.getMobile().substring(0,3)+"****"+signInfo.getMobile().substring(7,11));
            }else {
                // Shows only the first character of the username, so "abc" becomes "a**" and "ab"
                // becomes "a*"; an empty username would throw.
                tvLogin.setText(signInfo.getUsername().substring(0, 1) +
                        (signInfo.getUsername().length() > 2 ? "**" : "*"));
                tvSign.setVisibility(View.VISIBLE);
            }

            reportPhone(signInfo);
        } else {
            // The logged-out state also clears the avatar cache, so the next login loads the
            // picture again.
            headPicUrl = "";
           sdvPic.setImageResource(R.drawable.personbg);
            tvLogin.setText("登录");
            tvSign.setVisibility(View.GONE);
        }
    }

    // 有网络时组装手机号参数
    private void reportPhone(SignInfo signInfo) {
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("phone", signInfo.getMobile());
        }
    }


    // 是否已登陆
    private boolean isLoggedIn() {
        // Reads the sign-in record afresh on each call, so the check reflects changes made since
        // the last resume.
        SignInfo signInfo = CommonUtil.findActiveSignInfo();
        return signInfo != null && signInfo.isLogin();
    }

    private void goToLogin() {
        // Started without a request code, so the new login state appears through onResume when
        // this fragment returns.
        startActivity(new Intent(getContext(), LoginActivity.class));
        CommonUtil.slideForward(getActivity());
    }

    // 点击事件
    @OnClick({R.id.sdv_pic, R.id.tv_repayment, R.id.tv_bankcard,
            R.id.ll_user, R.id.tv_feedback, R.id.tv_set})
    public void onClick(View view) {
        // sdv_pic and ll_user share one branch: both open login when logged out and the user info
        // screen otherwise.
        switch (view.getId()) {
            case R.id.sdv_pic:
            case R.id.ll_user:
                // 登陆
                if (!isLoggedIn()) {
                    goToLogin();
                } else {
                    // 个人中心
                    startActivity(new Intent(getActivity(), UserInfoActivity.class));
                    CommonUtil.slideForward(getActivity());
                }
                break;
            case R.id.tv_repayment:
                // 还款中心
                if (!isLoggedIn()) {
                    goToLogin();
                    return;
                }
                CommonUtil.slideForward(getActivity());

                break;
            case R.id.tv_bankcard:
                if (!isLoggedIn()) {
                    goToLogin();
                    return;
                }
                startActivity(new Intent(getActivity(), FavoriteListActivity.class));
                CommonUtil.slideForward(getActivity());
                break;
            case R.id.tv_feedback:
                if (!isLoggedIn()) {
                    goToLogin();
                    return;
                }
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                CommonUtil.slideForward(getActivity());
                break;
            // Settings is reachable without logging in.
            case R.id.tv_set:
                startActivity(new Intent(getActivity(), SetActivity.class));
                CommonUtil.slideForward(getActivity());
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void showData(ObjModeBean objModeBean) {
        if (objModeBean != null && objModeBean.getData() != null) {

        }
    }

    @Override
    public void loadDataOKWithCode(int code, ObjModeBean objModeBean) {

    }

    @Override
    public void loadDataFailureWithCode(int code, String errormsg) {
        // Dismisses any loading dialog before showing the error message as a short toast.
        LoadingDialogUtil.getInstance().dismissLoadingDialog();

        CommonUtil.showShortToast(getActivity(), errormsg);
    }

    public void reset() {

    }

    // 登陆成功回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Marks the stored sign-in record as logged in and persists it before redrawing; setLogin
        // is called without a null check, so a record must exist here.
        if (REQ_LOGIN == requestCode && Activity.RESULT_OK == resultCode) {
            SignInfo signinfo = CommonUtil.findActiveSignInfo();
            signinfo.setLogin(true);
            signinfo.save();
            refreshUserView();
        }
    }
}
