package com.brarono.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.brarono.social.util.bean.ObjModeBean;
import com.dalrorel.commonlib.cache.model.JsonCache;
import com.dalrorel.commonlib.network.volley.Response;
import com.dalrorel.commonlib.util.VolleyUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The maker's VolleyUtil (nothing in the app calls it) through the commonlib Volley stand-in, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VolleyUtilTest {

    private VolleyUtil volley;
    /**
     * Filled from Volley's callbacks; the test takes from it in order with next().
     */
    private final List<Object> answers = new ArrayList<>();
    private final List<Object> early = new ArrayList<>();
    private final List<VolleyError> errors = new ArrayList<>();
    /**
     * One Object listener per list, cast by listener() and early() to whatever type a request
     * expects.
     */
    private final Response.Listener<Object> toAnswers = answers::add;
    private final Response.Listener<Object> toEarly = early::add;
    private final Response.ErrorListener toErrors = errors::add;

    @Before
    public void setUp() {
        AppRun.useStandIn();
        // One VolleyUtil taken from getInstance with the application as context.
        volley = VolleyUtil.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void stringRequests() {
        Map<String, String> header = Collections.singletonMap("Accept", "application/json");
        // Cache off (false) and no early listener, so only the network answer arrives, in the
        // answers list.
        volley.getStringByPostJson(url("Social/GetSuggestionTypeList"), this, header, "{\"Data\":{}}", false,
                null, listener(), toErrors);
        String types = (String) next();
        assertTrue(types, types.contains("\"code\":\"0\"") && types.contains("功能建议"));

        volley.getStringByGet(url("page"), this, false, Collections.singletonMap("article", "2"), null, listener(), toErrors);
        assertTrue(next().toString().contains("<h2>多地出台政策支持科技型中小企业</h2>"));

        // a form POST to an endpoint that wants a JSON envelope: the stand-in's refusal comes back as text
        volley.getStringByPost(url("Social/GetSuggestionTypeList"), this, false, Collections.singletonMap("a", "b"), header,
                null, listener(), toErrors);
        assertTrue(next().toString().contains("请求格式错误"));

        // a page that does not exist (404) goes to the error listener
        volley.getStringByGet(url("page"), this, false, Collections.singletonMap("article", "0"), null, listener(), toErrors);
        AppRun.await("404", () -> !errors.isEmpty());
        assertEquals(404, errors.get(0).networkResponse.statusCode);
    }

    @Test
    public void jsonRequests() {
        volley.getJsonByPost(url("Social/GetSuggestionTypeList"), ObjModeBean.class, this, Collections.singletonMap("a", "b"),
                Collections.singletonMap("Accept", "application/json"), false, null, listener(), toErrors);
        ObjModeBean<?> bean = (ObjModeBean<?>) next();
        // A form body again, so code "1"; the answer still parses into an ObjModeBean.
        assertEquals("1", bean.getCode());
        assertEquals("请求格式错误", bean.getMsg());

        // an HTML page is no JSON: a parse error
        volley.getJsonByGet(url("page"), ObjModeBean.class, this, Collections.singletonMap("article", "1"), false,
                null, listener(), toErrors);
        // HTML with status 200 cannot be read as JSON, so the failure comes as a ParseError.
        AppRun.await("parse error", () -> !errors.isEmpty());
        assertTrue(errors.get(0) instanceof ParseError);
    }

    @Test
    public void cacheFirst() {
        String list = url("Social/GetMyArticles");
        String mine = "{\"Data\":{\"member_id\":\"1\"}}";
        post("Social/CollectArticle", "{\"Data\":{\"member_id\":\"1\",\"article_id\":\"3\"}}");
        // Keeps only the digits of the ac_id field from the answer text: for …"ac_id":"1005"… it
        // gives 1005.
        String acId = next().toString().replaceAll("(?s).*\"ac_id\":\"(\\d+)\".*", "$1");

        // first call: no cache, the network answer goes to the main listener and is stored
        volley.getStringByPostJson(list, this, null, mine, true, early(), listener(), toErrors);
        String before = (String) next();
        assertTrue(early.isEmpty());
        assertTrue(before.contains("\"ac_id\":\"" + acId + "\""));
        // The answer is stored as the cache row for this URL.
        assertEquals(before, cached(list));

        // second call: the cache answers the early listener at once; the same network answer is not handed on
        volley.getStringByPostJson(list, this, null, mine, true, early(), listener(), toErrors);
        // The cached text reaches the early listener first, equal to the first answer.
        assertEquals(before, early.remove(0));
        // Waits for VolleyUtil's log line saying the answer is unchanged; only after it can the
        // empty answers list below prove nothing was handed on.
        AppRun.await("same answer", () -> ShadowLog.getLogsForTag("VolleyUtil").stream().anyMatch(l -> l.msg.endsWith("数据没有更新。不回调")));
        assertTrue(answers.isEmpty());
        // Removes the favourite so the next answer for the list differs from the cached one.
        post("Social/DelMyArticle", "{\"Data\":{\"ac_id\":\"" + acId + "\"}}");
        // Takes the delete's own answer, so answers is empty before the third call.
        next();

        // the server's answer changed: cache first, then the new answer, and the cache is updated
        volley.getStringByPostJson(list, this, null, mine, true, early(), listener(), toErrors);
        assertEquals(before, early.remove(0));
        String after = (String) next();
        assertTrue(!after.contains("\"ac_id\":\"" + acId + "\"") && after.contains("\"code\":\"0\""));
        assertEquals(after, cached(list));
        // The cache row was updated in place: still one row for this URL.
        assertEquals(1, DataSupport.where("url = ?", list).find(JsonCache.class).size());
    }

    private void post(String path, String json) {
        volley.getStringByPostJson(url(path), this, null, json, false, null, listener(), toErrors);
    }

    private String cached(String url) {
        // The first cache row for the URL; get(0) throws if none was stored.
        return DataSupport.where("url = ?", url).find(JsonCache.class).get(0).getContent();
    }

    private static String url(String path) {
        return AppRun.server().baseUrl() + "/" + path;
    }

    @SuppressWarnings("unchecked")
    private <T> Response.Listener<T> listener() {
        return (Response.Listener<T>) toAnswers;
    }

    @SuppressWarnings("unchecked")
    private <T> Response.Listener<T> early() {
        return (Response.Listener<T>) toEarly;
    }

    /** Waits for the next answer and takes it. */
    private Object next() {
        // Wakes on an answer or an error; any error fails here, listed in the message.
        AppRun.await("answer", () -> !answers.isEmpty() || !errors.isEmpty());
        assertTrue("errors: " + errors, errors.isEmpty());
        return answers.remove(0);
    }
}
