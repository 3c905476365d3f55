package com.brarono.social.bean;

/**
 * One article found by a search.
 */
public class SearchListBean {
    private String title;
    private String sourceFrom;
    private String createdon;
    private String logo;
    private String articleId;
    private String shareUrl;

    public String getTitle() {
        return title;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public String getCreatedon() {
        return createdon;
    }

    public String getLogo() {
        return logo;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
