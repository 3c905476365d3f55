/*
 * Holds one stored account as a row of LitePal's local table. Its setters change only the object
 * in memory; changes reach the table through DataSupport's save or update. CommonUtil reads these
 * rows back by isUse or by userId and takes the first match.
 */
package com.brarono.social.bean;

import org.litepal.crud.DataSupport;

/**
 * The stored account: the member returned by the login, kept in the local database. isUse 1 marks
 * the account in use.
 */
public class SignInfo extends DataSupport {
    /**
     * CommonUtil.findSignInfoByUserId looks rows up by this value. Nothing here keeps it unique,
     * and that lookup returns the first matching row.
     */
    private String userId;
    private String headPic;
    private String mobile;
    private String username;
    private String password;
    private String realname;
    private String invitecode;
    /**
     * CommonUtil queries this with the literal column name "isUse", so renaming the field means
     * changing that query string too. This field has a setter but no getter.
     */
    private int isUse;
    /**
     * This is a primitive boolean, so a new SignInfo reads false until setLogin is called.
     */
    private boolean login;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRealname() {
        return realname;
    }

    public String getInvitecode() {
        return invitecode;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }
}
