/*
 * Runs project and investor searches for an InvsSearchActivity through getProjectList and
 * getInvestorList. Each search stores its new Call in a field and also captures it as current. A
 * callback forwards to the view only if the field still holds that same call, so earlier searches
 * still in flight are ignored once a newer one starts. Projects reach showData and investors reach
 * loadDataOKWithCode with code 1. cancel() aborts and nulls both fields, which also makes any late
 * callback fail the identity check.
 */
package com.brarono.social.presenter;

import com.brarono.social.InvsSearchActivity;
import com.brarono.social.api.ApiService;
import com.brarono.social.bean.InvestorBean;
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

public class InvsSearchPresenter implements LoadCallback<IObjModeView> {

    private InvsSearchActivity view;
    private Call<ObjModeBean<List<ProBean>>> projectsCall;
    private Call<ObjModeBean<List<InvestorBean>>> investorsCall;

    public InvsSearchPresenter(IObjModeView view) {
        attachView(view);
    }

    @Override
    public void attachView(IObjModeView view) {
        // The cast throws ClassCastException unless view is an InvsSearchActivity.
        this.view = (InvsSearchActivity) view;
    }

    public void searchProjects(Map<String, String> params) {
        Request objRequest = new Request<>(view, "YOUR_REQUEST_KEY", params);
        projectsCall = ApiClient.create(ApiService.class).getProjectList(objRequest);
        // Only the newest search's reply reaches the view.
        final Call<ObjModeBean<List<ProBean>>> current = projectsCall;
        projectsCall.enqueue(new BaseCallback<ObjModeBean<List<ProBean>>>() {
            @Override
            public void onSuccess(Response<ObjModeBean<List<ProBean>>> response) {
                // Example: a search for "a" stores call A, then a search for "ab" stores call B;
                // when A replies, projectsCall is B, so A != B and A's result is dropped, while
                // B's passes.
                if(view != null && projectsCall == current) view.showData(response.body());
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if(view != null && projectsCall == current) view.loadDataFailureWithCode(errorCode, errorMsg);
            }
        });
    }

    public void searchInvestors(Map<String, String> params) {
        Request objRequest = new Request<>(view, "YOUR_REQUEST_KEY", params);
        investorsCall = ApiClient.create(ApiService.class).getInvestorList(objRequest);
        // Uses the same guard for investors but tracks its own field, so a project search never
        // discards an investor reply.
        final Call<ObjModeBean<List<InvestorBean>>> current = investorsCall;
        investorsCall.enqueue(new BaseCallback<ObjModeBean<List<InvestorBean>>>() {
            @Override
            public void onSuccess(Response<ObjModeBean<List<InvestorBean>>> response) {
                // Investor results use loadDataOKWithCode with code 1, keeping them apart from the
                // project results sent to showData.
                if(view != null && investorsCall == current) view.loadDataOKWithCode(1, response.body());
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if(view != null && investorsCall == current) view.loadDataFailureWithCode(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void cancel() {
        if(projectsCall != null) {
            projectsCall.cancel();
            // Once the field is null, current can never match it, so a reply arriving after
            // cancel() is dropped even though view is kept.
            projectsCall = null;
        }
        if(investorsCall != null) {
            investorsCall.cancel();
            investorsCall = null;
        }
    }
}
