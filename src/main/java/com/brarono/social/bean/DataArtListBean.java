/*
 * Holds one article row: title, source, creation date, logo, article id and share link. There are
 * no setters, so the fields can only be filled by reflection, such as the Gson converter that
 * ApiClient installs.
 */
package com.brarono.social.bean;

import java.io.Serializable;

/**
 * One article row of a sub-category.
 */
public class DataArtListBean implements Serializable {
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
