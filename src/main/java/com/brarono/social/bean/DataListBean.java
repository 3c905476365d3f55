/*
 * Groups one sub-category's name and id with its article rows. articleList may be null if the
 * answer lacks that key.
 */
package com.brarono.social.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One sub-category of an article list, with its articles.
 */
public class DataListBean implements Serializable {
    private String className;
    private String classId;
    private List<DataArtListBean> articleList;

    public String getClassName() {
        return className;
    }

    public String getClassId() {
        return classId;
    }

    public List<DataArtListBean> getArticleList() {
        return articleList;
    }
}
