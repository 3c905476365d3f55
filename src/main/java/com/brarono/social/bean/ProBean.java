/*
 * Holds one project row: title, region, industry, phase, financing, way, logo and detail link as
 * strings, plus is_top as an int. There are no setters, so values arrive only by reflection, as
 * Gson does, matched on field names.
 */
package com.brarono.social.bean;

/**
 * One project row.
 */
public class ProBean {
    private String title;
    private String region;
    private String industry;
    private String phase;
    private String financing;
    private String way;
    /**
     * Unlike the string fields, this primitive defaults to 0 rather than null when the key is
     * missing.
     */
    private int is_top;
    private String logo;
    private String detail_url;

    public String getTitle() {
        return title;
    }

    public String getRegion() {
        return region;
    }

    public String getIndustry() {
        return industry;
    }

    public String getPhase() {
        return phase;
    }

    public String getFinancing() {
        return financing;
    }

    public String getWay() {
        return way;
    }

    public int getIs_top() {
        return is_top;
    }

    public String getLogo() {
        return logo;
    }

    public String getDetail_url() {
        return detail_url;
    }
}
