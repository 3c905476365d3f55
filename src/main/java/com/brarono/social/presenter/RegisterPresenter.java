/*
 * Runs the two network steps of sign-up, requesting an SMS code and submitting the registration,
 * and passes each reply to the register screen. Both methods wrap the caller's map in a Request
 * with the screen and a fixed string and enqueue their own call. The calls are kept in separate
 * fields, so one does not replace the other. Registration success goes to showData, code success
 * to loadDataOKWithCode with code 1, and either failure to loadDataFailureWithCode. cancel only
 * clears view, so replies that arrive later return without touching the screen.
 */
package com.brarono.social.presenter;

import com.brarono.social.api.ApiService;
import com.brarono.social.my.RegisterActivity;
import com.brarono.social.util.bean.IObjModeView;
import com.brarono.social.util.bean.ObjModeBean;
import com.brarono.social.util.bean.Request;
import com.brarono.social.util.http.ApiClient;
import com.brarono.social.util.http.BaseCallback;
import com.brarono.social.util.mvp.LoadCallback;

import retrofit2.Call;
import retrofit2.Response;

import java.util.Map;

public class RegisterPresenter implements LoadCallback<IObjModeView> {
    private RegisterActivity view;
    private Call<ObjModeBean<String>> registerCall;
    private Call<ObjModeBean> codeCall;

    public RegisterPresenter(IObjModeView view) {
        attachView(view);
    }

    @Override
    public void attachView(IObjModeView view) {
        // The cast throws ClassCastException unless the view is a RegisterActivity.
        this.view = (RegisterActivity) view;
    }

    @Override
    public void cancel() {
        // Neither stored call is stopped here; the null checks in every callback keep late replies
        // away from the screen.
        view = null;
    }

    public void register(Map<String, String> map) {
        Request<Map<String, String>> request =
                new Request<>(view, "5FFF95F312F4F7D7CCC66BDB76BD09F2", map);

        // Calling register again overwrites registerCall, but the earlier call keeps running and
        // its reply still reaches showData.
        registerCall = ApiClient.create(ApiService.class).register(request);
        registerCall.enqueue(new BaseCallback<ObjModeBean<String>>() {
            @Override
            public void onSuccess(Response<ObjModeBean<String>> response) {
                if (null == view) return;
                view.showData(response.body());
            }

            @Override
            public void onError(int code, String msg) {
                if (null == view) return;
                view.loadDataFailureWithCode(code, msg);
            }
        });
    }

    public void sendCode(Map<String, String> map) {
        Request<Map<String, String>> request =
                new Request<>(view, "5FFF95F312F4F7D7CCC66BDB76BD09F2", map);

        codeCall = ApiClient.create(ApiService.class).getSmsCode(request);
        codeCall.enqueue(new BaseCallback<ObjModeBean>() {
            @Override
            public void onSuccess(Response<ObjModeBean> response) {
                if (null == view) return;
                // Code 1 lets the screen tell a code reply apart from a registration reply, which
                // arrives through showData instead.
                view.loadDataOKWithCode(1, response.body());
            }

            @Override
            public void onError(int code, String msg) {
                if (null == view) return;
                // Both methods report failures through this one method, so the screen gets the
                // same signature for a failed code request and a failed registration.
                view.loadDataFailureWithCode(code, msg);
            }
        });
    }
}
