/*
 * Presenter for RecommendFragment that fetches the article list. loadData builds a Request from
 * the fragment's context, a fixed string and the caller's parameters, then sends it
 * asynchronously. The reply is forwarded to the fragment's showData or loadDataFailureWithCode.
 * cancel stops the most recent request.
 */
package com.brarono.social.presenter;

import com.brarono.social.RecommendFragment;
import com.brarono.social.api.ApiService;
import com.brarono.social.bean.DataBean;
import com.brarono.social.util.bean.IObjModeView;
import com.brarono.social.util.bean.ObjModeBean;
import com.brarono.social.util.bean.Request;
import com.brarono.social.util.http.ApiClient;
import com.brarono.social.util.http.BaseCallback;
import com.brarono.social.util.mvp.LoadCallback;

import java.util.Map;

@SuppressWarnings({"UnusedDeclaration", "rawtypes", "unchecked"})
public class RecommendPresenter implements LoadCallback<IObjModeView> {
    private RecommendFragment fragment;
    // Holds only the latest request, because each loadData call overwrites it and cancel can reach
    // no earlier call.
    private retrofit2.Call<ObjModeBean<DataBean>> call;

    public RecommendPresenter(IObjModeView mvpView) {
        attachView(mvpView);
    }

    @Override
    public void attachView(IObjModeView mvpView) {
        // Casts to the concrete fragment, so passing any other IObjModeView throws
        // ClassCastException.
        this.fragment = (RecommendFragment) mvpView;
    }


    public void loadData(Map<String, String> data) {

        Request<Map<String, String>> request = new Request<>(fragment.getContext(), "5FFF95F312F4F7D7CCC66BDB76BD09F2", data);

        call = ApiClient.create(ApiService.class).getArticleList(request);


        // enqueue runs the request in the background and reports through the callback, so loadData
        // returns before any data arrives.
        call.enqueue(new BaseCallback<ObjModeBean<DataBean>>() {


            @Override
            public void onSuccess(retrofit2.Response<ObjModeBean<DataBean>> response) {
                // The null check keeps a reply from being delivered when no fragment is attached.
                if (fragment != null) {
                    fragment.showData(response.body());
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                if (fragment != null) {
                    fragment.loadDataFailureWithCode(errCode, msg);
                }

            }
        });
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
