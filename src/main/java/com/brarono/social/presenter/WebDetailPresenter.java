/*
 * Handles the collect state of one article on the web detail screen: saving it to the member's
 * collection, checking whether it is already collected, and removing a collect record. collect and
 * checkCollected send the member and article ids under member_id and article_id, while uncollect
 * sends only the record id. Each wraps its map in a Request with the screen and a fixed string and
 * enqueues its call. Replies are told apart by view method and code. Collect success goes to
 * showData, check success to loadDataOKWithCode with 1, remove success with 2, and every failure
 * to loadDataFailureWithCode.
 */
package com.brarono.social.presenter;

import com.brarono.social.WebDetailViewActivity;
import com.brarono.social.api.ApiService;
import com.brarono.social.bean.CollecBean;
import com.brarono.social.util.bean.IObjModeView;
import com.brarono.social.util.bean.ObjModeBean;
import com.brarono.social.util.bean.Request;
import com.brarono.social.util.http.ApiClient;
import com.brarono.social.util.http.BaseCallback;
import com.brarono.social.util.mvp.LoadCallback;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for the web detail screen. Three independent requests each get their own field, so one
 * never cancels another until cancel().
 */
public class WebDetailPresenter implements LoadCallback<IObjModeView> {
    /**
     * cancel does not clear this reference, so a callback that still arrives after cancel finds
     * the screen in place.
     */
    private WebDetailViewActivity view;
    private Call<ObjModeBean<CollecBean>> collectCall;
    private Call<ObjModeBean<CollecBean>> checkCollectedCall;
    private Call<ObjModeBean> uncollectCall;

    public WebDetailPresenter(IObjModeView view) {
        attachView(view);
    }

    @Override
    public void attachView(IObjModeView view) {
        // The cast throws ClassCastException unless the view is a WebDetailViewActivity.
        this.view = (WebDetailViewActivity) view;
    }

    @Override
    public void cancel() {
        // Each field is checked on its own, so cancel works whichever of the three requests have
        // been started, including none.
        if (collectCall != null) {
            collectCall.cancel();
            collectCall = null;
        }
        if (checkCollectedCall != null) {
            checkCollectedCall.cancel();
            checkCollectedCall = null;
        }
        if (uncollectCall != null) {
            uncollectCall.cancel();
            uncollectCall = null;
        }
    }

    public void collect(String memberId, String articleId) {
        Map<String, String> map = new HashMap<>();
        map.put("member_id", memberId);
        map.put("article_id", articleId);

        Request<Map<String, String>> request =
                new Request<>(view, "5FFF95F312F4F7D7CCC66BDB76BD09F2", map);

        // A second collect before the first finishes overwrites collectCall; both replies still
        // reach showData.
        collectCall = ApiClient.create(ApiService.class).collectArticle(request);
        collectCall.enqueue(new BaseCallback<ObjModeBean<CollecBean>>() {
            @Override
            public void onSuccess(Response<ObjModeBean<CollecBean>> response) {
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

    public void checkCollected(String memberId, String articleId) {
        Map<String, String> map = new HashMap<>();
        map.put("member_id", memberId);
        map.put("article_id", articleId);

        Request<Map<String, String>> request =
                new Request<>(view, "5FFF95F312F4F7D7CCC66BDB76BD09F2", map);

        checkCollectedCall = ApiClient.create(ApiService.class).checkCollected(request);
        checkCollectedCall.enqueue(new BaseCallback<ObjModeBean<CollecBean>>() {
            @Override
            public void onSuccess(Response<ObjModeBean<CollecBean>> response) {
                if (view == null) return;
                // Code 1 marks the check reply so the screen can tell it from the remove reply,
                // which uses 2 on the same method.
                view.loadDataOKWithCode(1, response.body());
            }

            @Override
            public void onError(int code, String msg) {
                if (view == null) return;
                view.loadDataFailureWithCode(code, msg);
            }
        });
    }

    public void uncollect(String collectId) {
        Map<String, String> map = new HashMap<>();
        // The id of the collect record, sent under the key ac_id.
        map.put("ac_id", collectId);

        Request<Map<String, String>> request =
                new Request<>(view, "5FFF95F312F4F7D7CCC66BDB76BD09F2", map);
        // Removal goes through deleteMyArticle with the record id, not the member and article ids
        // used by the other two calls.
        uncollectCall = ApiClient.create(ApiService.class).deleteMyArticle(request);
        uncollectCall.enqueue(new BaseCallback<ObjModeBean>() {
            @Override
            public void onSuccess(Response<ObjModeBean> response) {
                if (view == null) return;
                // Code 2 tells the screen this reply is the removal rather than the collected
                // check.
                view.loadDataOKWithCode(2, response.body());
            }

            @Override
            public void onError(int code, String msg) {
                if (view == null) return;
                view.loadDataFailureWithCode(code, msg);
            }
        });
    }
}
