package com.brarono.social.bean;

/**
 * One article found by a search: the same fields as an article row.
 */
public class SearchListBean extends DataArtListBean {
}
