/*
 * Keeps three lazily created Volley request queues over OkHttp, each built once under the class
 * lock and then reused. The default queue comes from Volley's own setup with an OkHttp stack; the
 * other two go through newRequestQueue, which adds a disk cache, a chosen thread count and
 * delivery of responses on AsyncTask's serial executor.
 */
package com.syvetor.business.net;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.Volley;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

import okhttp3.OkHttpClient;

import unnamed.AppContextProvider;
import unnamed.OkHttpStack;

public class RequestQueueProvider {

	private static RequestQueue defaultQueue;
	private static RequestQueue limitedQueue;
	private static RequestQueue appQueue;

	private RequestQueueProvider() {
	}

	public static synchronized RequestQueue createDefaultQueue(Context context) {
		if (defaultQueue == null) {
			OkHttpClient okHttpClient = new OkHttpClient.Builder().addNetworkInterceptor(new StethoInterceptor()).build();
			defaultQueue = Volley.newRequestQueue(context, new OkHttpStack(okHttpClient));
		}
		return defaultQueue;
	}

	/**
	 * Uses at least six threads: 8 cores give max(6, 7) = 7. The count only matters on the first
	 * call.
	 */
	public static synchronized RequestQueue createLimitedQueue(Context context) {
		int coreCount = Runtime.getRuntime().availableProcessors();

		if (limitedQueue == null) {
			limitedQueue = newRequestQueue(context, Math.max(6, coreCount - 1));
		}

		return limitedQueue;
	}

	/**
	 * Caps threads at four (8 cores give min(4, 7) = 4) and uses the application from AppHelper
	 * rather than a caller's context.
	 */
	public static synchronized RequestQueue createAppQueue() {
		int coreCount = Runtime.getRuntime().availableProcessors();
		if (appQueue == null) {
			Application application = AppHelper.getApplication();
			appQueue = newRequestQueue(application, Math.min(4, coreCount - 1));
		}
		return appQueue;
	}

	/**
	 * Builds and starts a new queue on every call, so sharing depends on the synchronized getters
	 * above.
	 */
	public static RequestQueue newRequestQueue(Context context, int maxThreadCount) {
		File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}));
		OkHttpClient.Builder localOkHttpClient = new OkHttpClient.Builder().addNetworkInterceptor(new StethoInterceptor());
		// extra interceptor only in debug mode
		if (AppContextProvider.isDebugMode()) {
			localOkHttpClient.addInterceptor(InterceptorProvider.getInstance(context.getApplicationContext()).getInterceptor());
		}

		OkHttpClient okHttpClient = localOkHttpClient.build();
		OkHttpStack okHttpStack = new OkHttpStack(okHttpClient);
		BasicNetwork network = new BasicNetwork(okHttpStack);
		DiskBasedCache cache = new DiskBasedCache(cacheDir);
		RequestQueue requestQueue = new RequestQueue(cache, network, maxThreadCount, new ExecutorDelivery(AsyncTask.SERIAL_EXECUTOR));
		requestQueue.start();

		return requestQueue;
	}
}
