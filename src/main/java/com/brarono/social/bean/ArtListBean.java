/*
 * Holds one meeting row: start time, address, title, remaining days, logo, article id and share
 * link, all kept as strings. Being Serializable, it can be put whole into an Intent extra or a
 * Bundle.
 */
package com.brarono.social.bean;

import java.io.Serializable;

/**
 * One meeting row.
 */
public class ArtListBean implements Serializable {
    private String starttime;
    private String address;
    private String title;
    /**
     * This is a string, not a number, so parse it before any arithmetic.
     */
    private String remainDays;
    private String logo;
    private String articleId;
    private String shareUrl;

    public String getStarttime() {
        return starttime;
    }

    public String getAddress() {
        return address;
    }

    public String getTitle() {
        return title;
    }

    public String getRemainDays() {
        return remainDays;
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
