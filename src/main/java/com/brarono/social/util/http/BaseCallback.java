package com.brarono.social.util.http;

import com.google.gson.JsonSyntaxException;
import com.brarono.social.util.bean.ObjModeBean;

import d.m;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public abstract class BaseCallback<T extends ObjModeBean> implements d.d_2<T> {

	@Override
	public void a(d.b_2<T> call, m<T> response) {
		if (response.e()){//请求成功
			if (null != response.f()) {
				if (Integer.valueOf(response.f().getCode()) == 0) {
					onSuccess(response);
				} else {
					onError(Integer.valueOf(response.f().getCode()), response.f().getMsg());
				}
			} else {
				a(call, new JsonSyntaxException("data parser error"));
			}
		} else {//请求失败
			a(call, new Exception("response error,detail = " + response.a().toString()));
		}
	}

	@Override
	public void a(d.b_2<T> call, Throwable t) {
		if (t instanceof SocketTimeoutException) {
			onError(ErrorCode.TIMEOUT_ERROR, "连接超时，稍后重试");
		} else if (t instanceof ConnectException) {
			onError(ErrorCode.CONNECT_ERROR, "网络连接错误");
		} else if (t instanceof JsonSyntaxException){
			onError(ErrorCode.DATA_FORMAT_ERROR, "返回数据格式错误");
		}else if (t instanceof RuntimeException) {
			onError(ErrorCode.RUNTIME_ERROR, "无法访问，稍后重试");
		} else {
			onError(ErrorCode.NETWORK_ERROR, "网络异常");
		}
	}

	public abstract void onSuccess(m<T> response);

	public abstract void onError(int code, String message);
}
