/*
 * Binds the company-list screen through attachView and keeps one slot, call, for a request whose
 * reply is an ObjModeBean holding a list of CompanyListBean. cancel stops whatever call holds and
 * clears the slot, and does nothing when it is null. The screen reference is left in place.
 */
package com.brarono.social.presenter;

import com.brarono.social.bean.CompanyListBean;
import com.brarono.social.dataui.CompanyListActivity;
import com.brarono.social.util.bean.IObjModeView;
import com.brarono.social.util.bean.ObjModeBean;
import com.brarono.social.util.bean.Request;
import com.brarono.social.util.mvp.LoadCallback;

import retrofit2.Call;

import java.util.List;
import java.util.Map;

public class CompanyListPresenter implements LoadCallback<IObjModeView> {
    private CompanyListActivity view;
    private Call<ObjModeBean<List<CompanyListBean>>> call;

    public CompanyListPresenter(IObjModeView view) {
        attachView(view);
    }

    @Override
    public void attachView(IObjModeView view) {
        // The cast throws ClassCastException if the view passed to the constructor is not a
        // CompanyListActivity.
        this.view = (CompanyListActivity) view;
    }

    @Override
    public void cancel() {
        if (call != null) {
            call.cancel();
            call = null;
        }
    }

    public void loadCompanyList(Map<String, String> map) {
        Request<Map<String, String>> request = new Request<>(view, map);
    }
}
