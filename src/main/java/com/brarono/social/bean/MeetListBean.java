/*
 * Groups one meeting sub-category's name and id with its meeting rows. articleList is null if the
 * key is absent.
 */
package com.brarono.social.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One meeting sub-category, with its meetings.
 */
public class MeetListBean implements Serializable {
    private String className;
    private String classId;
    private List<ArtListBean> articleList;

    public String getClassName() {
        return className;
    }

    public String getClassId() {
        return classId;
    }

    public List<ArtListBean> getArticleList() {
        return articleList;
    }
}
