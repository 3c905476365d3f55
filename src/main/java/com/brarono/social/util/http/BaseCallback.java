/*
 * Turns Retrofit callbacks for ObjModeBean responses into two outcomes: onSuccess for an HTTP
 * success whose body code is 0, and onError with a code and message otherwise. A null body and
 * non-2xx responses are passed to onFailure, which maps the throwable type to an ErrorCode
 * constant.
 */
package com.brarono.social.util.http;

import com.google.gson.JsonSyntaxException;
import com.brarono.social.util.bean.ObjModeBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public abstract class BaseCallback<T extends ObjModeBean> implements Callback<T> {

	@Override
	public void onResponse(Call<T> call, Response<T> response) {
		if (response.isSuccessful()){//请求成功
			if (null != response.body()) {
				if (Integer.valueOf(response.body().getCode()) == 0) {
					onSuccess(response);
				} else {
					onError(Integer.valueOf(response.body().getCode()), response.body().getMsg());
				}
			} else {
				// A null body is wrapped as a JsonSyntaxException so that onFailure reports it as
				// DATA_FORMAT_ERROR.
				onFailure(call, new JsonSyntaxException("data parser error"));
			}
		} else {//请求失败
			// This is a plain Exception, not a RuntimeException, so non-2xx responses fall through
			// to NETWORK_ERROR.
			onFailure(call, new Exception("response error,detail = " + response.raw().toString()));
		}
	}

	@Override
	public void onFailure(Call<T> call, Throwable t) {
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

	public abstract void onSuccess(Response<T> response);

	public abstract void onError(int code, String message);
}
