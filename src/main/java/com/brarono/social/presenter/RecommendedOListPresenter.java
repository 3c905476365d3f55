/*
 * Binds a recommended-list screen through attachView and keeps one slot, call, for a request whose
 * reply is an ObjModeBean holding a list of CompanyListBean. cancel stops whatever call holds and
 * clears the slot, and does nothing when it is null. loadRecommendedList passes the activity
 * itself, not a context taken from it, into the Request.
 */
package com.brarono.social.presenter;

import com.brarono.social.RecommendedOListActivity;
import com.brarono.social.bean.CompanyListBean;
import com.brarono.social.util.bean.IObjModeView;
import com.brarono.social.util.bean.ObjModeBean;
import com.brarono.social.util.bean.Request;
import com.brarono.social.util.mvp.LoadCallback;

import retrofit2.Call;

import java.util.List;
import java.util.Map;

public class RecommendedOListPresenter implements LoadCallback<IObjModeView> {
    private RecommendedOListActivity view;
    private Call<ObjModeBean<List<CompanyListBean>>> call;

    public RecommendedOListPresenter(IObjModeView view) {
        attachView(view);
    }

    @Override
    public void attachView(IObjModeView view) {
        // The cast throws ClassCastException if the view is not a RecommendedOListActivity.
        this.view = (RecommendedOListActivity) view;
    }

    @Override
    public void cancel() {
        if (call != null) {
            call.cancel();
            call = null;
        }
    }

    public void loadRecommendedList(Map<String, String> map) {
        Request<Map<String, String>> request = new Request<>(view, map);
    }
}
