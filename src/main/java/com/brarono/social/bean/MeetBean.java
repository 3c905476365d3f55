/*
 * Pairs a listR of MeetListBean entries with an advertiseList of AdverBean entries, both null
 * until set.
 */
package com.brarono.social.bean;

import java.util.List;

public class MeetBean {
   private List<MeetListBean> listR;

    public List<MeetListBean> getListR() {
        return listR;
    }

    public void setListR(List<MeetListBean> listR) {
        this.listR = listR;
    }

    public List<AdverBean> getAdvertiseList() {
        return advertiseList;
    }

    public void setAdvertiseList(List<AdverBean> advertiseList) {
        this.advertiseList = advertiseList;
    }

    /**
     * Same advertisement list type as DataBean and HomeBean.
     */
    private List<AdverBean> advertiseList;
}
