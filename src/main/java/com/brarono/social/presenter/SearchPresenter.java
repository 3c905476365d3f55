package com.brarono.social.presenter;

import com.brarono.social.SearchActivity;
import com.brarono.social.api.ApiService;
import com.brarono.social.bean.SearchListBean;
import com.brarono.social.util.bean.IObjModeView;
import com.brarono.social.util.bean.ObjModeBean;
import com.brarono.social.util.bean.Request;
import com.brarono.social.util.http.ApiClient;
import com.brarono.social.util.http.BaseCallback;
import com.brarono.social.util.mvp.LoadCallback;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;
import java.util.Map;

/**
 * Presenter for article search. One request is held at a time in call.
 */
public class SearchPresenter implements LoadCallback<IObjModeView> {
    private SearchActivity view;
    private Call<ObjModeBean<List<SearchListBean>>> call;

    public SearchPresenter(IObjModeView view) {
        attachView(view);
    }

    @Override
    public void attachView(IObjModeView view) {
        // The cast requires a SearchActivity.
        this.view = (SearchActivity) view;
    }

    @Override
    public void cancel() {
        // This cancels and clears call; the cancelled call's reply is no longer the current one and
        // is dropped.
        if (call != null) {
            call.cancel();
            call = null;
        }
    }

    public void search(Map<String, String> combinedParams) {
        Request<Map<String, String>> request =
                new Request<>(view, "5FFF95F312F4F7D7CCC66BDB76BD09F2", combinedParams);

        // Each search replaces call. Only the newest request can be cancelled by cancel(), and only
        // its reply reaches the view, so an earlier search's late reply does not overwrite it.
        call = ApiClient.create(ApiService.class).searchArticle(request);
        final Call<ObjModeBean<List<SearchListBean>>> current = call;
        call.enqueue(new BaseCallback<ObjModeBean<List<SearchListBean>>>() {
            @Override
            public void onSuccess(Response<ObjModeBean<List<SearchListBean>>> response) {
                if (view == null || call != current) return;
                view.showData(response.body());
            }

            @Override
            public void onError(int code, String msg) {
                if (view == null || call != current) return;
                view.loadDataFailureWithCode(code, msg);
            }
        });
    }
}
