/*
 * Response payload for the recommendation lists, pairing listR entries with advertiseList entries;
 * both presenters parse their responses into ObjModeBean<DataBean>.
 */
package com.brarono.social.bean;

import java.util.List;

public class DataBean {
   private List<DataListBean> listR;

    public List<DataListBean> getListR() {
        return listR;
    }

    public void setListR(List<DataListBean> listR) {
        this.listR = listR;
    }

    public List<AdverBean> getAdvertiseList() {
        return advertiseList;
    }

    public void setAdvertiseList(List<AdverBean> advertiseList) {
        this.advertiseList = advertiseList;
    }

    /**
     * Declared after its accessors but behaves like listR: null until set.
     */
    private List<AdverBean> advertiseList;
}
