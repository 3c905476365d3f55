/*
 * View callbacks for a loaded ObjListModeBean, a success code, or an error.
 */
package com.brarono.social.util.bean;

public interface IObjListModeView {

	void showData(ObjListModeBean result);

	void loadDataOKWithCode(int errcode, ObjListModeBean result);

	void loadDataFailureWithCode( int errcode, String errMsg);

}
