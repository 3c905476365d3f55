/*
 * Presenter bound to RecommendedFourListActivity by a cast when it is constructed. cancel stops
 * and clears a stored call typed for a list of CompanyListBean, if one is set.
 */
package com.brarono.social.presenter;

import com.brarono.social.RecommendedFourListActivity;
import com.brarono.social.bean.CompanyListBean;
import com.brarono.social.util.bean.IObjModeView;
import com.brarono.social.util.bean.ObjModeBean;
import com.brarono.social.util.bean.Request;
import com.brarono.social.util.mvp.LoadCallback;

import java.util.List;
import java.util.Map;

public class RecommendedFourListPresenter implements LoadCallback<IObjModeView> {
    private RecommendedFourListActivity activity;
    private retrofit2.Call<ObjModeBean<List<CompanyListBean>>> call;

    public RecommendedFourListPresenter(IObjModeView mvpView) {
        attachView(mvpView);
    }


    @Override
    public void attachView(IObjModeView mvpView) {
        // A view that is not a RecommendedFourListActivity makes this cast throw
        // ClassCastException.
        this.activity = (RecommendedFourListActivity) mvpView;

    }


    public void loadData(Map<String, String> data) {

        // Builds the request from the activity and the parameters only, without the fixed string
        // that the other presenters pass.
        Request<Map<String, String>> request = new Request<>(activity, data);
    }


    // Cancels and drops the pending request
    @Override
    public void cancel() {
        if (call != null) {
            call.cancel();
            call = null;
        }
    }


}
