package com.brarono.social.bean;

/**
 * Collect state of an article for a member.
 */
public class CollecBean {
    /**
     * Both values stay strings as sent, is_collected included, not a boolean.
     */
    private String ac_id;
    private String is_collected;

    public String getAc_id() {
        return ac_id;
    }

    public String getIs_collected() {
        return is_collected;
    }
}
