package com.brarono.social.bean;

/**
 * One advert of a banner: its id, the page it opens and its picture.
 */
public class AdverBean {
    /**
     * The fields have getters only; nothing here sets them.
     */
    private String advId;
    private String detailUrl;
    private String imgUrl;

    public String getAdvId() {
        return advId;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
