/*
 * Logs a user in for a LoginActivity. login() builds params from the mobile number and a hashed
 * password, sends them through ApiService.login and delivers the SignInfo reply or the failure to
 * the view. The single Call is held in loginCall so cancel() can abort it. cancel() also detaches
 * the view, so later callbacks are skipped.
 */
package com.brarono.social.presenter;

import com.brarono.social.api.ApiService;
import com.brarono.social.bean.SignInfo;
import com.brarono.social.my.LoginActivity;
import com.brarono.social.util.CommonUtil;
import com.brarono.social.util.bean.IObjModeView;
import com.brarono.social.util.bean.ObjModeBean;
import com.brarono.social.util.bean.Request;
import com.brarono.social.util.http.ApiClient;
import com.brarono.social.util.http.BaseCallback;
import com.brarono.social.util.mvp.LoadCallback;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class LoginPresenter implements LoadCallback<IObjModeView> {

    private LoginActivity view;
    private Call<ObjModeBean<SignInfo>> loginCall;

    public LoginPresenter(IObjModeView view) {
        attachView(view);
    }

    @Override
    public void attachView(IObjModeView view) {
        // The cast throws ClassCastException unless view is a LoginActivity.
        this.view = (LoginActivity) view;
    }

    @Override
    public void cancel() {
        if(loginCall != null) {
            loginCall.cancel();
            loginCall = null;
        }
        // Cleared after cancelling; the view != null checks in the callbacks then skip delivery.
        view = null;
    }

    public void login(String tel, String pass) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", tel);
        // The password goes into params as CommonUtil.md5Hex(pass), so pass itself is not placed
        // in this map.
        params.put("password", CommonUtil.md5Hex(pass));
        // The Request is built from the activity, so a view must be attached when login() runs.
        Request objRequest = new Request<>(view, "YOUR_REQUEST_KEY", params);
        loginCall = ApiClient.create(ApiService.class).login(objRequest);
        loginCall.enqueue(new BaseCallback<ObjModeBean<SignInfo>>() {
            @Override
            public void onSuccess(Response<ObjModeBean<SignInfo>> response) {
                if(view != null) view.showData(response.body());
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if(view != null) view.loadDataFailureWithCode(errorCode, errorMsg);
            }
        });
    }

}
