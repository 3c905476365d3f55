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

import d.b.o;
import d.b_2;

import java.util.List;

public interface ApiService {
    @o(a = "Social/Rgister")
    b_2<ObjModeBean<String>> register(@d.b.a_2 Request request);

    @o(a = "Social/Logon")
    b_2<ObjModeBean<SignInfo>> login(@d.b.a_2 Request request);

    @o(a = "Social/GetSMSCode")
    b_2<ObjModeBean> getSmsCode(@d.b.a_2 Request request);

    @o(a = "Social/FindPassword")
    b_2<ObjModeBean> findPassword(@d.b.a_2 Request request);

    @o(a = "Social/GetMeetingList")
    b_2<ObjModeBean<MeetBean>> getMeetingList(@d.b.a_2 Request request);

    @o(a = "Social/GetArticleList")
    b_2<ObjModeBean<DataBean>> getArticleList(@d.b.a_2 Request request);

    @o(a = "Social/GetFirstPageNewsData")
    b_2<ObjModeBean<HomeBean>> getFirstPageNews(@d.b.a_2 Request request);

    @o(a = "Social/GetMyArticles")
    b_2<ObjModeBean<List<FavoriteListBean>>> getMyArticles(@d.b.a_2 Request request);

    @o(a = "Social/CollectArticle")
    b_2<ObjModeBean<CollecBean>> collectArticle(@d.b.a_2 Request request);

    @o(a = "Social/DelMyArticle")
    b_2<ObjModeBean> deleteMyArticle(@d.b.a_2 Request request);

    @o(a = "Social/CheckCollected")
    b_2<ObjModeBean<CollecBean>> checkCollected(@d.b.a_2 Request request);

    @o(a = "Social/EditPassword")
    b_2<ObjModeBean> editPassword(@d.b.a_2 Request request);

    @o(a = "Social/EditUserInfo")
    b_2<ObjModeBean> editUserInfo(@d.b.a_2 Request request);

    @o(a = "Social/GetSuggestionTypeList")
    b_2<ObjModeBean<List<SuggestTypeBean>>> getSuggestionTypeList(@d.b.a_2 Request request);

    @o(a = "Social/AddSuggestion")
    b_2<ObjModeBean<String>> addSuggestion(@d.b.a_2 Request request);

    @o(a = "Social/SearchArticle")
    b_2<ObjModeBean<List<SearchListBean>>> searchArticle(@d.b.a_2 Request request);

    /**
     * {@link IvestTypeBean}
     */
    @o(a = "Social/IvestType")
    b_2<ObjModeBean<IvestTypeBean>> getInvestType(@d.b.a_2 Request request);

    /**
     * {@link com.brarono.social.bean.InvestorBean}
     */
    @o(a = "Social/InvestorList")
    b_2<ObjModeBean<List<InvestorBean>>> getInvestorList(@d.b.a_2 Request request);

    /**
     * {@link ProBean}
     */
    @o(a = "Social/ProjectList")
    b_2<ObjModeBean<List<ProBean>>> getProjectList(@d.b.a_2 Request request);
}
