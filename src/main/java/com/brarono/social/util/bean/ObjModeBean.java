package com.brarono.social.util.bean;

/**
 * The answer of every request: code "0" means success, msg the server's message, data the payload.
 */
public class ObjModeBean<T> {

	/**
	 * code is a string; compare it with "0" by equals, as the list pages do.
	 */
	private String code;
	private String msg;
	private T data;

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public T getData() {
		return data;
	}

}
