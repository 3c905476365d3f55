/*
 * Loads the home page data for a HomeFragment through getFirstPageNews and hands the reply to the
 * fragment's showData or loadDataFailureWithCode. The Call is kept in homeCall so cancel() can
 * abort it. cancel() keeps the view reference.
 */
package com.brarono.social.presenter;

import com.brarono.social.HomeFragment;
import com.brarono.social.api.ApiService;
import com.brarono.social.bean.HomeBean;
import com.brarono.social.util.bean.IObjModeView;
import com.brarono.social.util.bean.ObjModeBean;
import com.brarono.social.util.bean.Request;
import com.brarono.social.util.http.ApiClient;
import com.brarono.social.util.http.BaseCallback;
import com.brarono.social.util.mvp.LoadCallback;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class HomePresenter implements LoadCallback<IObjModeView> {

    private HomeFragment view;
    private Call<ObjModeBean<HomeBean>> homeCall;

    public HomePresenter(IObjModeView view) {
        attachView(view);
    }

    @Override
    public void attachView(IObjModeView view) {
        // The cast throws ClassCastException unless view is a HomeFragment.
        this.view = (HomeFragment) view;
    }

    public void loadHome(Map<String, String> params) {
        // Precondition: a view must be attached, because getContext() is called on it without a
        // null check; the fragment's context is what goes into the Request.
        Request objRequest = new Request<>(view.getContext(), "YOUR_REQUEST_KEY", params);
        homeCall = ApiClient.create(ApiService.class).getFirstPageNews(objRequest);
        homeCall.enqueue(new BaseCallback<ObjModeBean<HomeBean>>() {
            @Override
            public void onSuccess(Response<ObjModeBean<HomeBean>> response) {
                // The null check covers attachView having been given null.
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
        if(homeCall != null) {
            homeCall.cancel();
            // Nulling the field makes a second cancel() do nothing.
            homeCall = null;
        }
    }

}
