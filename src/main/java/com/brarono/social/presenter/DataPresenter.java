/*
 * Fetches the article list for the main data fragment and shows the reply there. loadData takes
 * the fragment's context, a fixed string and the caller's parameters to build a Request. It
 * enqueues the article-list call and records it in call. A successful reply reaches showData and a
 * failed one reaches loadDataFailureWithCode, unless view is null by then. cancel stops and clears
 * the recorded call without detaching the fragment.
 */
package com.brarono.social.presenter;

import com.brarono.social.DataFragment;
import com.brarono.social.api.ApiService;
import com.brarono.social.bean.DataBean;
import com.brarono.social.util.bean.IObjModeView;
import com.brarono.social.util.bean.ObjModeBean;
import com.brarono.social.util.bean.Request;
import com.brarono.social.util.http.ApiClient;
import com.brarono.social.util.http.BaseCallback;
import com.brarono.social.util.mvp.LoadCallback;

import retrofit2.Call;
import retrofit2.Response;

import java.util.Map;

public class DataPresenter implements LoadCallback<IObjModeView> {
    private DataFragment view;
    private Call<ObjModeBean<DataBean>> call;

    public DataPresenter(IObjModeView view) {
        attachView(view);
    }

    @Override
    public void attachView(IObjModeView view) {
        // The cast throws ClassCastException unless the view is a DataFragment.
        this.view = (DataFragment) view;
    }

    /*
     *加载资讯数据
     */
    public void loadData(Map<String, String> combinedParams) {
        // The context comes from view, so calling loadData with no attached view throws
        // NullPointerException.
        Request<Map<String, String>> request =
                new Request<>(view.getContext(), "5FFF95F312F4F7D7CCC66BDB76BD09F2", combinedParams);

        // Each load replaces call. Only the newest request can be cancelled by cancel().
        call = ApiClient.create(ApiService.class).getArticleList(request);
        call.enqueue(new BaseCallback<ObjModeBean<DataBean>>() {
            @Override
            public void onSuccess(Response<ObjModeBean<DataBean>> response) {
                // The guards skip the fragment whenever the view reference is null; cancel here
                // does not clear it.
                if (view == null) return;
                view.showData(response.body());
            }

            @Override
            public void onError(int code, String msg) {
                if (view == null) return;
                view.loadDataFailureWithCode(code, msg);
            }
        });
    }

    @Override
    public void cancel() {
        // This cancels and clears call. The screen detaches the view first, so the null checks
        // drop the cancelled call's failure.
        if (call != null) {
            // With no load started, call is null and cancel has nothing to stop.
            call.cancel();
            call = null;
        }
    }
}
