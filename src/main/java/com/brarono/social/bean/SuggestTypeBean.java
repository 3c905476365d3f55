/*
 * Holds a sutid and type_name pair as private strings, each null until its setter runs.
 */
package com.brarono.social.bean;

public class SuggestTypeBean {
    private String sutid;
    private String type_name;

    public String getSutid() {
        return sutid;
    }

    public void setSutid(String sutid) {
        this.sutid = sutid;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
