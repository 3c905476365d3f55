/*
 * Holds the global base URL and sets it from an environment name stored in preferences under
 * SETTING_KEY. loadHost has to run before baseUrl is read for the stored choice to take effect; an
 * empty stored value resets it to the default.
 */
package com.brarono.social.util.http;

import android.content.Context;
import android.text.TextUtils;

import com.brarono.social.util.PreferenceUtils;

public class HostConfig {

	// 设置域名存储关键字
	public static final String SETTING_KEY = "host_setting";

	// 测试环境 test, 开发环境 dev, 预发布 stage, 线上 product
	public static String baseUrl = "http://api.example";


	public static void loadHost(Context context) {
		String host = PreferenceUtils.getStringPreference(context, SETTING_KEY);
		if (!TextUtils.isEmpty(host)) {
			applyEnvironment(host);
		} else {
			baseUrl = "http://api.example";
		}
	}

	/**
	 * An unrecognized name, including a case mismatch, leaves baseUrl unchanged, and a null host
	 * throws NullPointerException.
	 */
	public static void applyEnvironment(String host) {

		if (host.equals("test")) {
			baseUrl = "http://192.168.0.192:20011";
		} else if (host.equals("dev")) {
			baseUrl = "http://192.168.0.191:10050";

		} else if (host.equals("stage")) {
			baseUrl = "http://api.example";
		} else if (host.equals("product")) {
			baseUrl = "http://api.example";
		}

	}

}
