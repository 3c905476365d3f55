/*
 * Sends a member's password change to the server and passes the reply to the change-password
 * screen. The constructor binds the screen through attachView. changePassword builds the form map,
 * wraps it in a Request with the screen and a fixed string, enqueues the edit call and keeps it in
 * call. Success goes to showData and failure to loadDataFailureWithCode. cancel stops the pending
 * call and drops the screen, after which both callbacks return without touching it.
 */
package com.brarono.social.presenter;

import com.brarono.social.api.ApiService;
import com.brarono.social.my.ChangePasswordActivity;
import com.brarono.social.util.bean.IObjModeView;
import com.brarono.social.util.bean.ObjModeBean;
import com.brarono.social.util.bean.Request;
import com.brarono.social.util.http.ApiClient;
import com.brarono.social.util.http.BaseCallback;
import com.brarono.social.util.mvp.LoadCallback;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordPresenter implements LoadCallback<IObjModeView> {
    private ChangePasswordActivity view;
    private Call<ObjModeBean> call;

    public ChangePasswordPresenter(IObjModeView view) {
        attachView(view);
    }

    @Override
    public void attachView(IObjModeView view) {
        // The cast throws ClassCastException if the view passed to the constructor is not a
        // ChangePasswordActivity.
        this.view = (ChangePasswordActivity) view;
    }

    @Override
    public void cancel() {
        if (call != null) {
            call.cancel();
            call = null;
        }
        // Clearing view after the cancel makes any callback that still arrives return early
        // instead of calling into the closed screen.
        view = null;
    }

    public void changePassword(String memberId, String oldPwd, String newPwd) {
        Map<String, String> map = new HashMap<>();
        map.put("memid", memberId);
        map.put("password", oldPwd);
        map.put("newPassword", newPwd);
        // The confirm field always repeats newPwd, so the two new-password values sent never
        // differ.
        map.put("confirmPassword", newPwd);

        Request<Map<String, String>> request =
                new Request<>(view, "5FFF95F312F4F7D7CCC66BDB76BD09F2", map);

        // Each call replaces call. Only the latest request can be cancelled by cancel().
        call = ApiClient.create(ApiService.class).editPassword(request);
        call.enqueue(new BaseCallback<ObjModeBean>() {
            @Override
            public void onSuccess(Response<ObjModeBean> response) {
                // Replies that land after cancel find view null here and are dropped.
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
