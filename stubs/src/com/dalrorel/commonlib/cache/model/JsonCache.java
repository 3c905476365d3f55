// Stand-in for the maker's commonlib JsonCache model (the commonlib is not served by any registry):
// written from its one user, commonlib's VolleyUtil, which keeps the last reply per URL in it.
// Stored by the LitePal stand-in (org.litepal.crud.DataSupport) in the table "jsoncache".
package com.dalrorel.commonlib.cache.model;

import org.litepal.crud.DataSupport;

import java.util.Date;

public class JsonCache extends DataSupport {

    private String url;
    private String content;
    private Date dateTime;
    private String md5;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDateTime(Date dateTime) {
        this.dateTime = dateTime;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
