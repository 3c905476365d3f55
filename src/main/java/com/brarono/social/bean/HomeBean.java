/*
 * Pairs a listR of HomeListBean entries with an advertiseList of AdverBean entries, both null
 * until their setters run.
 */
package com.brarono.social.bean;

import java.util.List;

public class HomeBean {
   private List<HomeListBean> listR;

    public List<HomeListBean> getListR() {
        return listR;
    }

    public void setListR(List<HomeListBean> listR) {
        this.listR = listR;
    }

    public List<AdverBean> getAdvertiseList() {
        return advertiseList;
    }

    public void setAdvertiseList(List<AdverBean> advertiseList) {
        this.advertiseList = advertiseList;
    }

    /**
     * Shares the AdverBean type with DataBean and MeetBean.
     */
    private List<AdverBean> advertiseList;
}
