/*
 * Fetches a list of InvestorBean for an IafInvFragment through getInvestorList and passes the
 * reply, or the error code and message, to the fragment. Only the newest Call is held in
 * investorsCall, which cancel() aborts and clears. The view itself stays attached after cancel().
 */
package com.brarono.social.presenter;

import com.brarono.social.IafInvFragment;
import com.brarono.social.api.ApiService;
import com.brarono.social.bean.InvestorBean;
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

public class IafInvPresenter implements LoadCallback<IObjModeView> {

    private IafInvFragment view;
    private Call<ObjModeBean<List<InvestorBean>>> investorsCall;

    public IafInvPresenter(IObjModeView view) {
        attachView(view);
    }

    @Override
    public void attachView(IObjModeView view) {
        // The cast throws ClassCastException unless view is an IafInvFragment.
        this.view = (IafInvFragment) view;
    }

    public void loadInvestors(Map<String, String> params) {
        // Needs an attached view: getContext() is called on it with no null check, and the
        // fragment's context builds the Request.
        Request objRequest = new Request<>(view.getContext(), "YOUR_REQUEST_KEY", params);
        // Replaces any earlier call in the field, so cancel() reaches only the latest load.
        investorsCall = ApiClient.create(ApiService.class).getInvestorList(objRequest);
        investorsCall.enqueue(new BaseCallback<ObjModeBean<List<InvestorBean>>>() {
            @Override
            public void onSuccess(Response<ObjModeBean<List<InvestorBean>>> response) {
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
        if(investorsCall != null) {
            investorsCall.cancel();
            // Cleared so that repeated cancel() calls do nothing.
            investorsCall = null;
        }
    }
}
