/*
 * Holds one home feed row. It carries article fields (title, source, date, logo, article id, share
 * link) and category fields (className, classId) in one flat type, and nothing here checks which
 * ones are set.
 */
package com.brarono.social.bean;

/**
 * One row of the home feed; is_set_banner "0" marks a plain row, else a category banner row.
 */
public class HomeListBean {
    /**
     * This flag is a string, so test it with equals("0"); == would compare references.
     */
    private String is_set_banner;
    private String title;
    private String sourceFrom;
    private String createdon;
    private String logo;
    private String className;
    private String classId;
    private String articleId;
    private String shareUrl;

    public String getIs_set_banner() {
        return is_set_banner;
    }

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

    public String getClassName() {
        return className;
    }

    public String getClassId() {
        return classId;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
