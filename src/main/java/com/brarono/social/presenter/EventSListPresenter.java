/*
 * Binds the fragment for a further investor-list tab and keeps one slot, call, for a request whose
 * reply is an ObjModeBean carrying a list of InvestorListBean. cancel stops and clears that slot
 * when it holds a call and otherwise does nothing. loadInvestorList builds its Request from the
 * fragment's context and the given map.
 */
package com.brarono.social.presenter;

import com.brarono.social.bean.InvestorListBean;
import com.brarono.social.dataui.EventSListFragment;
import com.brarono.social.util.bean.IObjModeView;
import com.brarono.social.util.bean.ObjModeBean;
import com.brarono.social.util.bean.Request;
import com.brarono.social.util.mvp.LoadCallback;

import retrofit2.Call;

import java.util.List;
import java.util.Map;

public class EventSListPresenter implements LoadCallback<IObjModeView> {
    private EventSListFragment view;
    private Call<ObjModeBean<List<InvestorListBean>>> call;

    public EventSListPresenter(IObjModeView view) {
        attachView(view);
    }

    @Override
    public void attachView(IObjModeView view) {
        // The cast throws ClassCastException unless the view is an EventSListFragment.
        this.view = (EventSListFragment) view;
    }

    @Override
    public void cancel() {
        if (call != null) {
            call.cancel();
            call = null;
        }
    }

    public void loadInvestorList(Map<String, String> map) {
        // getContext is called on view, so a missing fragment throws NullPointerException here.
        Request<Map<String, String>> request = new Request<>(view.getContext(), map);
    }
}
