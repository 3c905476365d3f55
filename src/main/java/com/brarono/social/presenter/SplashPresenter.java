/*
 * Fetches sign-in information while the splash screen is shown and reports the result to it.
 * fetchSignInfo takes its Context from the caller rather than from the screen. It builds a Request
 * from that context, a fixed string and the given parameters, then enqueues the login call.
 * Success goes to showData and failure to loadDataFailureWithCode. cancel clears view before
 * cancelling, so any reply arriving afterwards returns without reaching the screen.
 */
package com.brarono.social.presenter;

import android.content.Context;

import com.brarono.social.SplashActivity;
import com.brarono.social.api.ApiService;
import com.brarono.social.bean.SignInfo;
import com.brarono.social.util.bean.IObjModeView;
import com.brarono.social.util.bean.ObjModeBean;
import com.brarono.social.util.bean.Request;
import com.brarono.social.util.http.ApiClient;
import com.brarono.social.util.http.BaseCallback;
import com.brarono.social.util.mvp.LoadCallback;

import retrofit2.Call;
import retrofit2.Response;

import java.util.Map;

public class SplashPresenter implements LoadCallback<IObjModeView> {
    private SplashActivity view;
    private Call<ObjModeBean<SignInfo>> call;

    public SplashPresenter(IObjModeView view) {
        attachView(view);
    }

    @Override
    public void attachView(IObjModeView view) {
        // The cast throws ClassCastException unless the view is a SplashActivity.
        this.view = (SplashActivity) view;
    }

    @Override
    public void cancel() {
        // Clearing view first means a callback for the stopped call finds it null and returns.
        // call keeps its reference to the cancelled request.
        view = null;
        if (call != null) call.cancel();
    }

    public void fetchSignInfo(Context context, Map<String, String> combinedParams) {
        Request<Map<String, String>> request =
                new Request<>(context, "5FFF95F312F4F7D7CCC66BDB76BD09F2", combinedParams);

        // Each fetch replaces call, so cancel reaches only the latest one.
        call = ApiClient.create(ApiService.class).login(request);
        call.enqueue(new BaseCallback<ObjModeBean<SignInfo>>() {
            @Override
            public void onSuccess(Response<ObjModeBean<SignInfo>> response) {
                // Both callbacks drop the reply once cancel has set view to null.
                if (view == null) return;
                view.showData(response.body());
            }

            @Override
            public void onError(int code, String msg) {
                if (view == null) return;
                view.loadDataFailureWithCode(code, msg);

            }
        });
    }
}
