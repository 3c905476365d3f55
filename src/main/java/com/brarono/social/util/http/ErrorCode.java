/*
 * Client-side error codes 90–94 that BaseCallback passes to onError for connection, timeout,
 * parsing and other failures.
 */
package com.brarono.social.util.http;

public class ErrorCode {

	// 连接错误
    public static final int CONNECT_ERROR = 90;

    // 超时错误
    public static final int TIMEOUT_ERROR = 91;

    // 无法访问的错误
    public static final int RUNTIME_ERROR = 92;

    // 解析错误
    public static final int DATA_FORMAT_ERROR = 93;

    // 网络异常
    public static final int NETWORK_ERROR = 94;
}
