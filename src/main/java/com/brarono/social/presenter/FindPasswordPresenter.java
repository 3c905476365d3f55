/*
 * Handles password recovery for a FindPasswordActivity. sendCode asks for an SMS code for a mobile
 * number, and resetPassword sends the caller's params to the find-password endpoint. Each method
 * stores its Call and enqueues it, and replies reach the view only while it is attached. The two
 * requests report success on different view methods and report failures under different
 * FindPasswordActivity codes, so each failure carries the code of the request it came from.
 * cancel() aborts both calls and detaches the view.
 */
package com.brarono.social.presenter;

import com.brarono.social.api.ApiService;
import com.brarono.social.my.FindPasswordActivity;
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

public class FindPasswordPresenter implements LoadCallback<IObjModeView> {

    private FindPasswordActivity view;
    private Call<ObjModeBean> passwordCall;
    private Call<ObjModeBean> codeCall;

    public FindPasswordPresenter(IObjModeView view) {
        attachView(view);
    }

    @Override
    public void attachView(IObjModeView view) {
        // The cast throws ClassCastException unless view is a FindPasswordActivity.
        this.view = (FindPasswordActivity) view;
    }

    @Override
    public void cancel() {
        if(passwordCall != null) {
            passwordCall.cancel();
            passwordCall = null;
        }
        if(codeCall != null) {
            codeCall.cancel();
            codeCall = null;
        }
        // Cleared last, so late callbacks see null and skip the view.
        view = null;
    }

    /**
     * Builds its own params holding only the "mobile" key; the number is passed through as given,
     * and HashMap accepts null.
     */
    public void sendCode(String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        Request objRequest = new Request<>(view, "YOUR_REQUEST_KEY", params);
        codeCall = ApiClient.create(ApiService.class).getSmsCode(objRequest);
        codeCall.enqueue(new BaseCallback<ObjModeBean>() {
            @Override
            public void onSuccess(Response<ObjModeBean> response) {
                // Success goes to loadDataOKWithCode with code 1, whereas resetPassword success
                // uses showData.
                if(view != null) view.loadDataOKWithCode(1, response.body());
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // The server's errorCode is not forwarded; the view receives authCodeRequestCode
                // together with errorMsg.
                if(view != null) view.loadDataFailureWithCode(FindPasswordActivity.authCodeRequestCode, errorMsg);
            }
        });
    }

    /**
     * params are taken from the caller as they are; nothing is added here.
     */
    public void resetPassword(Map<String, String> params) {
        Request objRequest = new Request<>(view, "YOUR_REQUEST_KEY", params);
        passwordCall = ApiClient.create(ApiService.class).findPassword(objRequest);
        passwordCall.enqueue(new BaseCallback<ObjModeBean>() {
            @Override
            public void onSuccess(Response<ObjModeBean> response) {
                if(view != null) view.showData(response.body());
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Likewise reports findPasswordRequestCode in place of the server's errorCode.
                if(view != null) view.loadDataFailureWithCode(FindPasswordActivity.findPasswordRequestCode, errorMsg);
            }
        });
    }

}
