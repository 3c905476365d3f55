/*
 * Presenter for an InstitutionListActivity whose load method builds a Request from the view and
 * the caller's params using the two-argument Request constructor, with no request key. cancel()
 * aborts and clears listCall whenever that field is set.
 */
package com.brarono.social.presenter;

import com.brarono.social.bean.InstitutionListBean;
import com.brarono.social.dataui.InstitutionListActivity;
import com.brarono.social.util.bean.IObjModeView;
import com.brarono.social.util.bean.ObjModeBean;
import com.brarono.social.util.bean.Request;
import com.brarono.social.util.mvp.LoadCallback;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class InstitutionListPresenter implements LoadCallback<IObjModeView> {

    private InstitutionListActivity view;
    private Call<ObjModeBean<List<InstitutionListBean>>> listCall;

    public InstitutionListPresenter(IObjModeView view) {
        attachView(view);
    }

    @Override
    public void attachView(IObjModeView view) {
        // The cast throws ClassCastException unless view is an InstitutionListActivity.
        this.view = (InstitutionListActivity) view;
    }

    public void loadInstitutions(Map<String, String> params) {
        // the request is only built; no call is sent
        new Request<>(view, params);
    }

    @Override
    public void cancel() {
        // A null check guards the cancel, so calling cancel() with no stored call is harmless.
        if(listCall != null) {
            listCall.cancel();
            listCall = null;
        }
    }
}
