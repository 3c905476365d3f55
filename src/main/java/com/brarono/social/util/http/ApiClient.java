/*
 * Builds a Retrofit service from HostConfig.baseUrl with a Gson converter, and delivers callbacks
 * on the main thread. Each create call builds a new Retrofit instance, so a changed base URL
 * applies to services created after the change.
 */
package com.brarono.social.util.http;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

	// 回调在主线程执行
	private static final Executor MAIN_THREAD = new Executor() {
		private final Handler handler = new Handler(Looper.getMainLooper());

		@Override
		public void execute(Runnable command) {
			// Callbacks of enqueued calls are posted to the main looper, so they can update views
			// directly.
			handler.post(command);
		}
	};

	// 每次读取 HostConfig.baseUrl, 切换域名后立即生效
	public static <T> T create(Class<T> service) {
		// Retrofit's baseUrl requires a trailing slash, so one is added when it is missing; for
		// example, .../api becomes .../api/.
		String url = HostConfig.baseUrl.endsWith("/") ? HostConfig.baseUrl : HostConfig.baseUrl + "/";
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(url)
				.addConverterFactory(GsonConverterFactory.create())
				.callbackExecutor(MAIN_THREAD)
				.build();
		return retrofit.create(service);
	}

}
