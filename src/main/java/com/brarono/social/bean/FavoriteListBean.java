/*
 * Holds one collected article. Unlike the other row types here it is not Serializable, so it
 * cannot be put in an Intent extra as a whole. Gson fills its fields by matching JSON keys to
 * field names.
 */
package com.brarono.social.bean;

/**
 * One collected article of a member; titile is the server key.
 */
public class FavoriteListBean {
    /**
     * Gson matches this field by its exact name, so renaming it stops it from being filled.
     */
    private String titile;
    private String createdon;
    private String sourceFrom;
    private String logo;
    private String ac_id;
    private String articleId;
    private String shareUrl;

    public String getTitile() {
        return titile;
    }

    public String getCreatedon() {
        return createdon;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public String getLogo() {
        return logo;
    }

    public String getAc_id() {
        return ac_id;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
