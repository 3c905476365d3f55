/*
 * Declares the backend endpoints as Retrofit calls. Each method POSTs a Request as the JSON body
 * to a relative "Social/..." path, which resolves against the Retrofit base URL. Each returns a
 * Call of ObjModeBean, typed by the payload its data field is parsed into. Nothing is sent until
 * the caller executes or enqueues the Call, and each Call instance can run only once.
 */
package com.brarono.social.api;

import com.brarono.social.bean.CollecBean;
import com.brarono.social.bean.DataBean;
import com.brarono.social.bean.FavoriteListBean;
import com.brarono.social.bean.HomeBean;
import com.brarono.social.bean.InvestorBean;
import com.brarono.social.bean.IvestTypeBean;
import com.brarono.social.bean.MeetBean;
import com.brarono.social.bean.ProBean;
import com.brarono.social.bean.SearchListBean;
import com.brarono.social.bean.SignInfo;
import com.brarono.social.bean.SuggestTypeBean;
import com.brarono.social.util.bean.ObjModeBean;
import com.brarono.social.util.bean.Request;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.List;

public interface ApiService {
    /**
     * Relative paths are used exactly as written, so each one must match the server's route
     * character for character.
     */
    @POST("Social/Rgister")
    Call<ObjModeBean<String>> register(@Body Request request);

    @POST("Social/Logon")
    Call<ObjModeBean<SignInfo>> login(@Body Request request);

    /**
     * A raw ObjModeBean leaves the payload untyped; callers of these endpoints read only the
     * result code and message.
     */
    @POST("Social/GetSMSCode")
    Call<ObjModeBean> getSmsCode(@Body Request request);

    @POST("Social/FindPassword")
    Call<ObjModeBean> findPassword(@Body Request request);

    @POST("Social/GetMeetingList")
    Call<ObjModeBean<MeetBean>> getMeetingList(@Body Request request);

    @POST("Social/GetArticleList")
    Call<ObjModeBean<DataBean>> getArticleList(@Body Request request);

    @POST("Social/GetFirstPageNewsData")
    Call<ObjModeBean<HomeBean>> getFirstPageNews(@Body Request request);

    /**
     * A list payload is parsed as a JSON array, so an object in data fails conversion.
     */
    @POST("Social/GetMyArticles")
    Call<ObjModeBean<List<FavoriteListBean>>> getMyArticles(@Body Request request);

    /**
     * Shares the CollecBean payload with checkCollected, so both responses can fill the same field
     * on the detail screen.
     */
    @POST("Social/CollectArticle")
    Call<ObjModeBean<CollecBean>> collectArticle(@Body Request request);

    /**
     * Untyped like the other write-only endpoints; success is judged by the response code alone.
     */
    @POST("Social/DelMyArticle")
    Call<ObjModeBean> deleteMyArticle(@Body Request request);

    @POST("Social/CheckCollected")
    Call<ObjModeBean<CollecBean>> checkCollected(@Body Request request);

    @POST("Social/EditPassword")
    Call<ObjModeBean> editPassword(@Body Request request);

    @POST("Social/EditUserInfo")
    Call<ObjModeBean> editUserInfo(@Body Request request);

    @POST("Social/GetSuggestionTypeList")
    Call<ObjModeBean<List<SuggestTypeBean>>> getSuggestionTypeList(@Body Request request);

    @POST("Social/AddSuggestion")
    Call<ObjModeBean<String>> addSuggestion(@Body Request request);

    @POST("Social/SearchArticle")
    Call<ObjModeBean<List<SearchListBean>>> searchArticle(@Body Request request);

    /**
     * {@link IvestTypeBean}
     */
    @POST("Social/IvestType")
    Call<ObjModeBean<IvestTypeBean>> getInvestType(@Body Request request);

    /**
     * {@link com.brarono.social.bean.InvestorBean}
     */
    @POST("Social/InvestorList")
    Call<ObjModeBean<List<InvestorBean>>> getInvestorList(@Body Request request);

    /**
     * {@link ProBean}
     */
    @POST("Social/ProjectList")
    Call<ObjModeBean<List<ProBean>>> getProjectList(@Body Request request);
}
