/*
 * Presenter for RecommendedListActivity that fetches the article list. loadData wraps the caller's
 * parameters in a Request built with the activity and a fixed string, then sends it
 * asynchronously. The reply goes to the activity's showData or loadDataFailureWithCode. cancel
 * stops the latest request.
 */
package com.brarono.social.presenter;

import com.brarono.social.RecommendedListActivity;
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
public class RecommendedListPresenter implements LoadCallback<IObjModeView> {
    private RecommendedListActivity activity;
    // Overwritten by every loadData call, so only the most recent request can be cancelled.
    private retrofit2.Call<ObjModeBean<DataBean>> call;

    public RecommendedListPresenter(IObjModeView mvpView) {
        attachView(mvpView);
    }

    @Override
    public void attachView(IObjModeView mvpView) {
        // The cast means only a RecommendedListActivity can be attached; any other view throws
        // ClassCastException.
        this.activity = (RecommendedListActivity) mvpView;


    }


    public void loadData(Map<String, String> data) {

        // The activity itself serves as the context here, where RecommendPresenter uses the
        // fragment's getContext().
        Request<Map<String, String>> request = new Request<>(activity, "5FFF95F312F4F7D7CCC66BDB76BD09F2", data);


        call = ApiClient.create(ApiService.class).getArticleList(request);


        // The request runs asynchronously, and results arrive later through the BaseCallback
        // methods below.
        call.enqueue(new BaseCallback<ObjModeBean<DataBean>>() {


            @Override
            public void onSuccess(retrofit2.Response<ObjModeBean<DataBean>> response) {
                // Replies are dropped when no activity is set.
                if (activity != null) {
                    activity.showData(response.body());
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                if (activity != null) {
                    activity.loadDataFailureWithCode(errCode, msg);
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
