/*
 * Loads the suggestion type list and submits feedback through ApiService for a FeedBackActivity.
 * Both request methods take a Context to build the Request, keep their Call in a field and enqueue
 * it. Callbacks forward a reply only while the view is attached and not finishing. cancel()
 * detaches the view first and then calls cancelCalls(), which can also be called on its own to
 * abort requests while keeping the view.
 */
package com.brarono.social.presenter;

import android.content.Context;

import com.brarono.social.api.ApiService;
import com.brarono.social.bean.SuggestTypeBean;
import com.brarono.social.my.FeedBackActivity;
import com.brarono.social.util.bean.IObjModeView;
import com.brarono.social.util.bean.ObjModeBean;
import com.brarono.social.util.bean.Request;
import com.brarono.social.util.http.ApiClient;
import com.brarono.social.util.http.BaseCallback;
import com.brarono.social.util.mvp.LoadCallback;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class FeedBackPresenter implements LoadCallback<IObjModeView> {

    private FeedBackActivity view;
    private Call<ObjModeBean<List<SuggestTypeBean>>> typesCall;
    private Call<ObjModeBean<String>> submitCall;

    public FeedBackPresenter(IObjModeView view) {
        attachView(view);
    }

    @Override
    public void attachView(IObjModeView view) {
        // The cast throws ClassCastException unless view is a FeedBackActivity.
        this.view = (FeedBackActivity) view;
    }

    @Override
    public void cancel() {
        // Because view is nulled before the calls are cancelled, any callback that still runs is
        // ignored by the view != null check.
        view = null;
        cancelCalls();
    }

    /**
     * mContext, not the view, goes into the Request, so the caller chooses which context is used.
     */
    public void loadSuggestTypes(Context mContext, Map<String, String> params) {
        Request objRequest = new Request<>(mContext, "YOUR_REQUEST_KEY", params);
        typesCall = ApiClient.create(ApiService.class).getSuggestionTypeList(objRequest);
        typesCall.enqueue(new BaseCallback<ObjModeBean<List<SuggestTypeBean>>>() {
            @Override
            public void onSuccess(Response<ObjModeBean<List<SuggestTypeBean>>> response) {
                // isFinishing() also skips delivery while the activity is closing but cancel() has
                // not run yet.
                if(view != null && !view.isFinishing()) view.showData(response.body());
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if(view != null && !view.isFinishing()) view.loadDataFailureWithCode(errorCode, errorMsg);
            }
        });
    }

    public void submitFeedback(Context mContext, Map<String, String> params) {
        Request objRequest = new Request<>(mContext, "YOUR_REQUEST_KEY", params);
        submitCall = ApiClient.create(ApiService.class).addSuggestion(objRequest);
        submitCall.enqueue(new BaseCallback<ObjModeBean<String>>() {
            @Override
            public void onSuccess(Response<ObjModeBean<String>> response) {
                // Submit success is reported through loadDataOKWithCode with code 1, apart from
                // the showData path used for suggestion types.
                if(view != null && !view.isFinishing()) view.loadDataOKWithCode(1, response.body());
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if(view != null && !view.isFinishing()) view.loadDataFailureWithCode(errorCode, errorMsg);
            }
        });
    }

    /**
     * Cancels whichever calls are stored; a null field means that request was never started here
     * or has already been cleared.
     */
    public void cancelCalls() {
        if(typesCall != null) {
            typesCall.cancel();
            typesCall = null;
        }
        if(submitCall != null) {
            submitCall.cancel();
        }
    }
}
