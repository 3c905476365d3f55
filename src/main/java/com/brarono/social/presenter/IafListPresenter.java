/*
 * Loads investment type data as a single IvestTypeBean for an IafListActivity through
 * getInvestType, forwarding the body to showData or the error to loadDataFailureWithCode. The Call
 * is kept in typesCall so cancel() can abort and clear it. The view stays attached afterwards.
 */
package com.brarono.social.presenter;

import com.brarono.social.IafListActivity;
import com.brarono.social.api.ApiService;
import com.brarono.social.bean.IvestTypeBean;
import com.brarono.social.util.bean.IObjModeView;
import com.brarono.social.util.bean.ObjModeBean;
import com.brarono.social.util.bean.Request;
import com.brarono.social.util.http.ApiClient;
import com.brarono.social.util.http.BaseCallback;
import com.brarono.social.util.mvp.LoadCallback;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class IafListPresenter implements LoadCallback<IObjModeView> {

    private IafListActivity view;
    private Call<ObjModeBean<IvestTypeBean>> typesCall;

    public IafListPresenter(IObjModeView view) {
        attachView(view);
    }

    @Override
    public void attachView(IObjModeView view) {
        // The cast throws ClassCastException unless view is an IafListActivity.
        this.view = (IafListActivity) view;
    }

    public void loadIvestTypes(Map<String, String> params) {
        // The activity itself is passed to Request, so a view must be attached when this runs.
        Request objRequest = new Request<>(view, "YOUR_REQUEST_KEY", params);
        // A new load overwrites typesCall, leaving only the latest call reachable by cancel().
        typesCall = ApiClient.create(ApiService.class).getInvestType(objRequest);
        typesCall.enqueue(new BaseCallback<ObjModeBean<IvestTypeBean>>() {
            @Override
            public void onSuccess(Response<ObjModeBean<IvestTypeBean>> response) {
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
        if(typesCall != null) {
            typesCall.cancel();
            // Nulled so that a second cancel() is a no-op.
            typesCall = null;
        }
    }
}
