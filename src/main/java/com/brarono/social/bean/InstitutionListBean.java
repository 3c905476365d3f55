/*
 * Holds eight string values, each behind a getter and setter pair, with the same field names and
 * accessors as CompanyListBean and InvestorListBean. No logic runs here, so any value the caller
 * sets is returned as is.
 */
package com.brarono.social.bean;

public class InstitutionListBean {
    /**
     * Fields are package-private and default to null, so an unset value reads back as null rather
     * than an empty string.
     */
    String autor_time;
    String createon;
    String modifiedon;
    String return_time;
    String sp_address;
    String sp_id;
    String sp_logo;
    String sp_name;

    public String getSp_logo() {
        return sp_logo;
    }

    public void setSp_logo(String sp_logo) {
        this.sp_logo = sp_logo;
    }

    public String getSp_id() {
        return sp_id;
    }

    public void setSp_id(String sp_id) {
        this.sp_id = sp_id;
    }

    public String getSp_name() {
        return sp_name;
    }

    public void setSp_name(String sp_name) {
        this.sp_name = sp_name;
    }

    public String getSp_address() {
        return sp_address;
    }

    public void setSp_address(String sp_address) {
        this.sp_address = sp_address;
    }

    /**
     * createon, modifiedon, autor_time and return_time are stored as plain strings, and no
     * conversion or validation happens in the accessors.
     */
    public String getCreateon() {
        return createon;
    }

    public void setCreateon(String createon) {
        this.createon = createon;
    }


    public String getModifiedon() {
        return modifiedon;
    }

    public void setModifiedon(String modifiedon) {
        this.modifiedon = modifiedon;
    }


    public String getAutor_time() {
        return autor_time;
    }

    public void setAutor_time(String autor_time) {
        this.autor_time = autor_time;
    }

    public String getReturn_time() {
        return return_time;
    }

    public void setReturn_time(String return_time) {
        this.return_time = return_time;
    }


}
