/*
 * The same view callbacks as the list variant, but for a single ObjModeBean.
 */
package com.brarono.social.util.bean;

public interface IObjModeView {

	void showData(ObjModeBean result);

	void loadDataOKWithCode(int errcode, ObjModeBean result);

	void loadDataFailureWithCode( int errcode, String errMsg);

}
