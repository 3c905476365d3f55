/*
 * Sends a member's new avatar image address to the server and reports the reply to the user-info
 * screen. updateAvatar puts the member id and image address in a map under memid and headpic. It
 * wraps the map in a Request with the screen and a fixed string, then enqueues the edit call held
 * in call. Success goes to showData and failure to loadDataFailureWithCode, both skipped once view
 * is null.
 */
package com.brarono.social.presenter;

import com.brarono.social.api.ApiService;
import com.brarono.social.my.UserInfoActivity;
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

public class UserInfoPresenter implements LoadCallback<IObjModeView> {
    private UserInfoActivity view;
    private Call<ObjModeBean> call;

    public UserInfoPresenter(IObjModeView view) {
        attachView(view);
    }

    @Override
    public void attachView(IObjModeView view) {
        // The cast throws ClassCastException unless the view is a UserInfoActivity.
        this.view = (UserInfoActivity) view;
    }

    @Override
    public void cancel() {
        // This cancels and clears call, then detaches the view, so the cancelled call's failure
        // does not reach the closed screen.
        if (call != null) {
            call.cancel();
            call = null;
        }
        view = null;
    }

    public void updateAvatar(String memberId, String imgUrl) {
        Map<String, String> map = new HashMap<>();
        map.put("memid", memberId);
        // Only these two fields go into the edit request, so this method changes nothing but the
        // avatar address.
        map.put("headpic", imgUrl);

        Request<Map<String, String>> request =
                new Request<>(view, "5FFF95F312F4F7D7CCC66BDB76BD09F2", map);

        // Each update replaces call. Only the newest request can be cancelled by cancel().
        call = ApiClient.create(ApiService.class).editUserInfo(request);
        call.enqueue(new BaseCallback<ObjModeBean>() {
            @Override
            public void onSuccess(Response<ObjModeBean> response) {
                // A reply after cancel finds view null here and is dropped.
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
