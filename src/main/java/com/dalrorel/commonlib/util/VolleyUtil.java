/*
 * Network front end that sends GET, form POST and JSON-body POST requests through one Volley
 * request queue and keeps the last response per URL in a LitePal-backed JsonCache table. With
 * cacheFirst set, a cached response goes to callBackOld at once and the request is still sent.
 * cacheData then calls callBack only if the new result's MD5 differs from the cached text, and
 * inserts or updates the cache row. Without cacheFirst the cache is neither read nor written, and
 * callBack fires on every success. Every request gets the same retry policy, bypasses Volley's own
 * HTTP cache and carries a tag for cancelAll.
 */
package com.dalrorel.commonlib.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dalrorel.commonlib.cache.model.JsonCache;
import com.dalrorel.commonlib.network.volley.DefaultRetryPolicy;
import com.dalrorel.commonlib.network.volley.Request;
import com.dalrorel.commonlib.network.volley.RequestQueue;
import com.dalrorel.commonlib.network.volley.Response;
import com.dalrorel.commonlib.network.volley.toolbox.GsonRequest;
import com.dalrorel.commonlib.network.volley.toolbox.JsonRequest;
import com.dalrorel.commonlib.network.volley.toolbox.StringRequest;
import com.dalrorel.commonlib.network.volley.toolbox.Volley;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class VolleyUtil {
    private static final String TAG = "VolleyUtil";

    /**
     * Each attempt times out after 30 s and up to 2 retries follow, so a request can make three
     * attempts; a back-off multiplier of 0 keeps every retry at 30 s instead of growing the
     * timeout.
     */
    private static final int TIME_OUT = 30 * 1000;
    private static final int RETRY = 2;
    private static final float BACK_OFF_MULTIPLIER = 0;

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile VolleyUtil singleInstance = null;
    private RequestQueue mQueue;
    private Gson gson = new Gson();

    private VolleyUtil(Context context) {
        mQueue = Volley.newRequestQueue(context);
    }

    /**
     * Only the Context from the first call builds the queue; later calls return the same instance
     * whatever Context they pass.
     */
    public static VolleyUtil getInstance(Context context) {
        if (singleInstance == null) {
            synchronized (VolleyUtil.class) {
                if (singleInstance == null) {
                    singleInstance = new VolleyUtil(context);
                }
            }
        }
        return singleInstance;
    }

    /**
     * Public entry for POSTing a raw JSON string body; its parameter order (header and jsonBody
     * before cacheFirst) differs from the private overload it forwards to.
     */
    public void getStringByPostJson(String url, Object tag, Map<String, String> header, String jsonBody,
                boolean cacheFirst, Response.Listener<String> callBackOld,
                                    Response.Listener<String> callBack, Response.ErrorListener listener) {

        getStringByPostJson(Request.Method.POST,url,tag,cacheFirst,
                header,jsonBody,callBackOld,callBack,listener);
    }

    /**
     * Same cache-first split as getString, but the request carries jsonBody; the cache key is the
     * URL alone, so different bodies sent to one URL share a single cache row.
     */
    private void getStringByPostJson(int method, String url, Object tag, boolean cacheFirst,
         Map<String, String> header,String jsonBody,
                                    Response.Listener<String> callBackOld,
                         Response.Listener<String> callBack,
                                     Response.ErrorListener listener) {

        String oldStringData = null; //存之前数据
        if (cacheFirst) {
            oldStringData = getCache(url);  //如果之前有数据存。用这数据先回调。
        }
        // The boolean passed on tells cacheData whether cached text was already delivered; it is
        // true only when cacheFirst is on and a row for the URL exists.
        if (oldStringData != null && cacheFirst) {
            if (callBackOld != null) {
                callBackOld.onResponse(oldStringData);
            }
            getStringByPostJson(method, url, tag,header,jsonBody, cacheFirst, true, oldStringData, callBack, listener);
        } else {
            getStringByPostJson(method, url, tag,header,jsonBody, cacheFirst, false, oldStringData, callBack, listener);
        }
    }

    /**
     * Builds a JsonRequest and queues it; the result arrives asynchronously through
     * responseListener, and the returned value is always null.
     */
    private String getStringByPostJson( int method, String url, Object tag,
            Map<String, String> header,String jsonBody,final boolean cacheFirst,
                                      final boolean isBackgroundTask, final String oldStringData,
                final Response.Listener<String> callBack, Response.ErrorListener listener) {

        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String newStringData) {
                Log.d(TAG, " requestString  ok !" + newStringData);
                // The raw response string serves as both the delivered data and the cache text, so
                // the callback and the cache hold exactly the server's body.
                cacheData(url, cacheFirst, isBackgroundTask, oldStringData, callBack, newStringData, newStringData);
            }
        };

        JsonRequest request = new JsonRequest(method,url,header
        ,jsonBody, responseListener, listener);

        request.setRetryPolicy(new DefaultRetryPolicy(TIME_OUT, RETRY, BACK_OFF_MULTIPLIER));
        // Volley's own response cache is turned off, so the JsonCache table is the only cache and
        // every call reaches the network.
        request.setShouldCache(false);
        // The tag groups this request with the others sharing it, so cancelAll(tag) can drop them
        // together.
        request.setTag(tag);
        mQueue.add(request);

        Log.w(TAG, "---requestString url = " + url);
        return null;
    }


    /**
     * Form POST: params and header go into a StringRequest, and callBack receives the body as a
     * raw string.
     */
    public void getStringByPost(String url, Object tag, boolean cacheFirst,
                                Map<String, String> params, Map<String, String> header,
                                Response.Listener<String> callBackOld,
                                Response.Listener<String> callBack, Response.ErrorListener listener) {

        getString(Request.Method.POST,url,tag,cacheFirst,
                params,header,callBackOld,callBack,listener);
    }

    /**
     * GET variant sends no headers; params are passed to StringRequest unchanged.
     */
    public void getStringByGet(String url, Object tag, boolean cacheFirst,
                                Map<String, String> params,
                                Response.Listener<String> callBackOld,
                                Response.Listener<String> callBack, Response.ErrorListener listener) {

        getString(Request.Method.GET,url,tag,cacheFirst,
                params,null,callBackOld,callBack,listener);
    }


    private void getString(int method,String url, Object tag, boolean cacheFirst,
                           Map<String, String> params, Map<String, String> header,
                           Response.Listener<String> callBackOld,
                           Response.Listener<String> callBack, Response.ErrorListener listener) {
        String oldStringData = null; //存之前数据
        if (cacheFirst) {
            oldStringData = getCache(url);  //如果之前有数据存。用这数据先回调。
        }
        // callBackOld runs synchronously on the caller's thread before the request is queued; a
        // null callBackOld skips that delivery, but cacheData still compares against the cached
        // text.
        if (oldStringData != null && cacheFirst) {
            if (callBackOld != null) {
                callBackOld.onResponse(oldStringData);
            }
            requestString(method, url, tag, params, header, cacheFirst, true, oldStringData, callBack, listener);
        } else {
            requestString(method, url, tag, params, header, cacheFirst, false, oldStringData, callBack, listener);
        }
    }


    /**
     * String counterpart of the JsonRequest builder above; it also always returns null and
     * delivers through responseListener.
     */
    private String requestString(
            int method, String url, Object tag,
            Map<String, String> params,
            Map<String, String> header,
             final boolean cacheFirst,
            final boolean isBackgroundTask, final String oldStringData,
            final Response.Listener<String> callBack, Response.ErrorListener listener) {

        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String newStringData) {
                Log.d(TAG, " requestString  ok !" + newStringData);
                cacheData(url, cacheFirst, isBackgroundTask, oldStringData, callBack, newStringData, newStringData);
            }
        };

            StringRequest request = new StringRequest(
                    method, url,
                    params, header,
                    responseListener,
                    listener);

        request.setRetryPolicy(new DefaultRetryPolicy(TIME_OUT, RETRY, BACK_OFF_MULTIPLIER));
        request.setShouldCache(false);
        request.setTag(tag);
        mQueue.add(request);

        Log.w(TAG, "---requestString url = " + url);
        return null;
    }

    /**
     * Typed POST: GsonRequest parses the response into clazz before the listener sees it.
     */
    public <T> void getJsonByPost( String url, final Class<T> clazz, Object tag,
                                   Map<String, String> params, Map<String, String> header, boolean cacheFirst,
                                   Response.Listener<T> callBackOld,
                                   Response.Listener<T> callBack,
                                   Response.ErrorListener listener) {

        getJson(Request.Method.POST,url,clazz,tag,params,header,cacheFirst,
                callBackOld,callBack,listener);
    }
    public <T> void getJsonByGet( String url, final Class<T> clazz, Object tag,
             Map<String, String> params, boolean cacheFirst,
                             Response.Listener<T> callBackOld,
                             Response.Listener<T> callBack,
                             Response.ErrorListener listener) {

        getJson(Request.Method.GET,url,clazz,tag,params,null,cacheFirst,
                callBackOld,callBack,listener);
    }

    /**
     * Cached text is parsed into clazz before delivery; if parsing fails, parseJson returns null
     * and callBackOld receives null, while the unparsed cached text is still the base for
     * comparison.
     */
    private <T> void getJson(int method,String url, final Class<T> clazz, Object tag,
                             Map<String, String> params,Map<String, String> header,
                             boolean cacheFirst,
                             Response.Listener<T> callBackOld,
                             Response.Listener<T> callBack,
                             Response.ErrorListener listener) {
        T oldData = null; //存之前数据
        String oldJsonData = null;
        if (cacheFirst) {
            oldJsonData = getCache(url);
            if (oldJsonData != null) {
                oldData = parseJson(oldJsonData, clazz);  //如果之前有数据存。用这数据先回调。
            }
        }

        if (oldJsonData != null && cacheFirst) {
            if (callBackOld != null) {
                callBackOld.onResponse(oldData);
            }
            requestJson(method,url, clazz, tag, params, header, cacheFirst, true, oldJsonData, callBack, listener);
        } else {
            requestJson(method,url, clazz, tag, params, header, cacheFirst, false, oldJsonData, callBack, listener);
        }
    }

    private <T> String requestJson(
            int method,String url, final Class<T> clazz, Object tag,
            Map<String, String> params,Map<String, String> header,
            final boolean cacheFirst, final boolean isBackgroundTask, final String oldJsonData,
              final Response.Listener<T> callBack,
            Response.ErrorListener listener) {

        Response.Listener<T> responseListener = new Response.Listener<T>() {
            @Override
            public void onResponse(T newData) {
                Log.d(TAG, " requestJson  ok !" + newData);
                // The parsed object is serialized back to JSON, and that text, not the raw body,
                // is compared and cached, so fields that clazz lacks never reach the cache.
                String newJsonData = gson.toJson(newData);
                cacheData(url, cacheFirst, isBackgroundTask, oldJsonData, callBack, newData, newJsonData);

            }
        };

        GsonRequest request = new GsonRequest(
                method, url, clazz,
                params, header,
                responseListener,
                listener);

        request.setRetryPolicy(new DefaultRetryPolicy(TIME_OUT, RETRY, BACK_OFF_MULTIPLIER));
        request.setShouldCache(false);
        request.setTag(tag);
        mQueue.add(request);

        Log.w(TAG, "---requestJson url = " + url);
        return null;
    }

    /**
     * Inserts a new row holding content, URL, current time and MD5; cacheData ignores the returned
     * result of save().
     */
    private boolean saveCache(String url, String content) {
        JsonCache cache = new JsonCache();
        cache.setContent(content);
        cache.setUrl(url);
        cache.setDateTime(new Date());
        cache.setMd5(Tools.getMd5(content));
        return cache.save();
    }

    /**
     * updateAll rewrites every row whose url column equals this URL with the new content, time and
     * MD5.
     */
    private void updateCache(String url, String content) {
        JsonCache cache = new JsonCache();
        cache.setContent(content);
        cache.setUrl(url);
        cache.setDateTime(new Date());
        cache.setMd5(Tools.getMd5(content));
        cache.updateAll("url = ?", url);
    }

    /**
     * Returns the content of the first row found for the URL, or null if there is none; the query
     * runs on the calling thread.
     */
    private String getCache(String url) {
        List<JsonCache> caches = DataSupport.where("url = ?", url).find(JsonCache.class);
        if (caches != null && caches.size() > 0) {
            return caches.get(0).getContent();
        } else {
            return null;
        }
    }


    /**
     * Returns null instead of throwing when the text is not valid JSON for clazz or parsing fails
     * for any other reason.
     */
    private <T> T parseJson(String cacheJson, Class<T> clazz) {
        T data = null;
        try {
            data = gson.fromJson(cacheJson, clazz);
        } catch (JsonSyntaxException jsonSyntaxException) {
            jsonSyntaxException.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
    public void cancelAll(Object tag) {
        mQueue.cancelAll(tag);
    }

    /**
     * A null or finishing Activity counts as destroyed; isFinishing can turn true before onDestroy
     * runs.
     */
    public boolean isActivityDestroyed(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs on each successful response. Example: with cacheFirst on and cached text "A", a new
     * body "A" has the same MD5, so callBack is skipped and nothing is saved; a new body "B" fires
     * callBack and updates the row. With no cached row, callBack always fires, and a new row is
     * inserted if cacheFirst is on.
     */
    private <T> void cacheData(final String url, boolean cacheFirst, boolean isBackgroundTask,
                               String oldJsonData, Response.Listener<T> callBack,
                               T newData, String newJsonData) {
        //如果是后台线程回来进行通知
        if (isBackgroundTask) {
            // isBackgroundTask is true only when cached text exists, so oldJsonData is non-null
            // whenever it is hashed here.
            if (newJsonData != null && !Tools.getMd5(oldJsonData).equals(Tools.getMd5(newJsonData))) {
                callBack.onResponse(newData);
            } else {
                Log.d(TAG, url + "数据没有更新。不回调");
            }
        } else {  //如果是第一次之前没有缓存就回调。
            callBack.onResponse(newData);
        }
        //保存缓存数据
        if (cacheFirst) {
            if (oldJsonData != null) {
                if (newJsonData != null && !Tools.getMd5(oldJsonData).equals(Tools.getMd5(newJsonData))) {
                    updateCache(url, newJsonData);
                } else {
                    Log.d(TAG, url + "数据没有更新。不保存");
                }
            } else {
                saveCache(url, newJsonData);
            }
        }
    }
}
