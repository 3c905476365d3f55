package com.brarono.social.bean;

/**
 * One article row of a sub-category.
 */
public class DataArtListBean {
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
