/*
 * Fetches a list of ProBean for an IafproFragment through getProjectList and passes the body, or
 * the error code and message, to the fragment. The Call sits in projectsCall until cancel() aborts
 * and clears it. cancel() does not detach the view.
 */
package com.brarono.social.presenter;

import com.brarono.social.IafproFragment;
import com.brarono.social.api.ApiService;
import com.brarono.social.bean.ProBean;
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

public class IafProPresenter implements LoadCallback<IObjModeView> {

    private IafproFragment view;
    private Call<ObjModeBean<List<ProBean>>> projectsCall;

    public IafProPresenter(IObjModeView view) {
        attachView(view);
    }

    @Override
    public void attachView(IObjModeView view) {
        // The cast throws ClassCastException unless view is an IafproFragment.
        this.view = (IafproFragment) view;
    }

    public void loadProjects(Map<String, String> params) {
        // Precondition: a view must be attached, since getContext() is called on it directly to
        // build the Request.
        Request objRequest = new Request<>(view.getContext(), "YOUR_REQUEST_KEY", params);
        // Overwrites projectsCall, so only the most recent load can be cancelled.
        projectsCall = ApiClient.create(ApiService.class).getProjectList(objRequest);
        projectsCall.enqueue(new BaseCallback<ObjModeBean<List<ProBean>>>() {
            @Override
            public void onSuccess(Response<ObjModeBean<List<ProBean>>> response) {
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
        if(projectsCall != null) {
            projectsCall.cancel();
            // Cleared so that repeated cancel() calls do nothing.
            projectsCall = null;
        }
    }
}
