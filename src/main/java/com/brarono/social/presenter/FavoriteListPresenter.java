/*
 * Fetches the user's favorite article list and removes favorites through ApiService, passing each
 * reply back to the attached FavoriteListActivity. Each request method builds a Request from the
 * view and the caller's params, stores the Retrofit Call in a field and enqueues it. Every
 * callback checks view for null before touching it. cancel() aborts both stored calls and then
 * detaches the view, so replies that still arrive are dropped by those null checks.
 */
package com.brarono.social.presenter;

import com.brarono.social.api.ApiService;
import com.brarono.social.bean.FavoriteListBean;
import com.brarono.social.my.FavoriteListActivity;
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

public class FavoriteListPresenter implements LoadCallback<IObjModeView> {

    /**
     * Set by attachView and cleared by cancel(); every callback reads it, so null means detached.
     */
    private FavoriteListActivity view;
    private Call<ObjModeBean<List<FavoriteListBean>>> listCall;
    private Call<ObjModeBean> unfavoriteCall;

    public FavoriteListPresenter(IObjModeView view) {
        attachView(view);
    }

    @Override
    public void attachView(IObjModeView view) {
        // The cast throws ClassCastException for any IObjModeView that is not a
        // FavoriteListActivity.
        this.view = (FavoriteListActivity) view;
    }

    public void loadFavorites(Map<String, String> params) {
        Request objRequest = new Request<>(view, "YOUR_REQUEST_KEY", params);
        // Overwrites listCall, so if a second load starts before the first finishes, only the
        // newest call can still be cancelled.
        listCall = ApiClient.create(ApiService.class).getMyArticles(objRequest);
        listCall.enqueue(new BaseCallback<ObjModeBean<List<FavoriteListBean>>>() {
            @Override
            public void onSuccess(Response<ObjModeBean<List<FavoriteListBean>>> response) {
                if(view != null) view.showData(response.body());
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if(view != null) view.loadDataFailureWithCode(errorCode, errorMsg);
            }
        });
    }

    public void unfavorite(Map<String, String> params) {
        Request objRequest = new Request<>(view, "YOUR_REQUEST_KEY", params);
        unfavoriteCall = ApiClient.create(ApiService.class).deleteMyArticle(objRequest);
        unfavoriteCall.enqueue(new BaseCallback<ObjModeBean>() {
            @Override
            public void onSuccess(Response<ObjModeBean> response) {
                // Removal success goes to loadDataOKWithCode with code 1 instead of showData,
                // keeping it on a separate callback from the list data.
                if(view != null) view.loadDataOKWithCode(1, response.body());
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if(view != null) view.loadDataFailureWithCode(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void cancel() {
        if(listCall != null) {
            listCall.cancel();
            listCall = null;
        }
        if(unfavoriteCall != null) {
            unfavoriteCall.cancel();
            unfavoriteCall = null;
        }
        // Cleared after both calls are cancelled, so any callback still delivered finds null and
        // does nothing.
        view = null;
    }
}
