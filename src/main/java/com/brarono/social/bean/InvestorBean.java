/*
 * Holds one investor row: name, position, domain, picture and detail link as strings. is_top is an
 * int, while every other field is a string.
 */
package com.brarono.social.bean;

/**
 * One investor row.
 */
public class InvestorBean {
    private String name;
    private String position;
    private String domain;
    /**
     * This is a primitive int, so it reads 0 when the key is absent rather than null.
     */
    private int is_top;
    private String picture;
    private String detail_url;

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public String getDomain() {
        return domain;
    }

    public int getIs_top() {
        return is_top;
    }

    public String getPicture() {
        return picture;
    }

    public String getDetail_url() {
        return detail_url;
    }
}
