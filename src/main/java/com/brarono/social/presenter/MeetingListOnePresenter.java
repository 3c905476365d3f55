/*
 * Loads meeting data as a single MeetBean for a MeetingListOneFragment through getMeetingList,
 * sending the body to showData or the error code and message to loadDataFailureWithCode. The Call
 * is held in meetingsCall until cancel() aborts and clears it. The view stays attached after
 * cancel().
 */
package com.brarono.social.presenter;

import com.brarono.social.MeetingListOneFragment;
import com.brarono.social.api.ApiService;
import com.brarono.social.bean.MeetBean;
import com.brarono.social.util.bean.IObjModeView;
import com.brarono.social.util.bean.ObjModeBean;
import com.brarono.social.util.bean.Request;
import com.brarono.social.util.http.ApiClient;
import com.brarono.social.util.http.BaseCallback;
import com.brarono.social.util.mvp.LoadCallback;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class MeetingListOnePresenter implements LoadCallback<IObjModeView> {

    private MeetingListOneFragment view;
    private Call<ObjModeBean<MeetBean>> meetingsCall;

    public MeetingListOnePresenter(IObjModeView view) {
        attachView(view);
    }

    @Override
    public void attachView(IObjModeView view) {
        // The cast throws ClassCastException unless view is a MeetingListOneFragment.
        this.view = (MeetingListOneFragment) view;
    }

    public void loadMeetings(Map<String, String> params) {
        // Needs an attached view: getContext() is called on it without a null check to build the
        // Request.
        Request objRequest = new Request<>(view.getContext(), "YOUR_REQUEST_KEY", params);
        // Replaces any earlier call, so cancel() reaches only the latest load.
        meetingsCall = ApiClient.create(ApiService.class).getMeetingList(objRequest);
        meetingsCall.enqueue(new BaseCallback<ObjModeBean<MeetBean>>() {
            @Override
            public void onSuccess(Response<ObjModeBean<MeetBean>> response) {
                if(view != null) view.showData(response.body());
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if(view != null) view.loadDataFailureWithCode(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void cancel() {
        if(meetingsCall != null) {
            meetingsCall.cancel();
            // Nulled so that a second cancel() does nothing.
            meetingsCall = null;
        }
    }
}
