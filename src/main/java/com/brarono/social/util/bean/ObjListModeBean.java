package com.brarono.social.util.bean;

/**
 * The list answer named by IObjListModeView.
 */
public class ObjListModeBean {

}
