/*
 * Presenter for an InvestorListActivity whose load method builds a Request from the view and the
 * caller's params with the two-argument constructor, with no request key. cancel() aborts and
 * clears listCall whenever that field holds a call.
 */
package com.brarono.social.presenter;

import com.brarono.social.bean.InvestorListBean;
import com.brarono.social.dataui.InvestorListActivity;
import com.brarono.social.util.bean.IObjModeView;
import com.brarono.social.util.bean.ObjModeBean;
import com.brarono.social.util.bean.Request;
import com.brarono.social.util.mvp.LoadCallback;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class InvestorListPresenter implements LoadCallback<IObjModeView> {

    private InvestorListActivity view;
    private Call<ObjModeBean<List<InvestorListBean>>> listCall;

    public InvestorListPresenter(IObjModeView view) {
        attachView(view);
    }

    @Override
    public void attachView(IObjModeView view) {
        // The cast throws ClassCastException unless view is an InvestorListActivity.
        this.view = (InvestorListActivity) view;
    }

    public void loadInvestorList(Map<String, String> params) {
        // the request is only built; no call is sent
        new Request<>(view, params);
    }

    @Override
    public void cancel() {
        // cancel() does nothing when no call is stored.
        if(listCall != null) {
            listCall.cancel();
            listCall = null;
        }
    }
}
