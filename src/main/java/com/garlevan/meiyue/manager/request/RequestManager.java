/*
 * Keeps one process-wide Volley request queue behind a lazily built singleton. The first caller's
 * context creates the queue, and later calls return that same object whatever context they pass.
 * destroy stops the queue and clears the static reference.
 */
package com.garlevan.meiyue.manager.request;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.garlevan.meiyue.utils.Logger;

public class RequestManager {
	private static RequestManager instance = null;
	private Context context;
	private RequestQueue requestQueue;

	private static String TAG = "com.garlevan.ygmy.httpclient.CookiesManager";
	private static Logger logger = Logger.getInstance();

	private RequestManager(Context context) {
		logger.info(TAG,"RequestManager enter!");
		requestQueue = Volley.newRequestQueue(context);
		this.context = context;
		logger.info(TAG,"RequestManager exit!");

	}

	/**
	 * Synchronized so two threads arriving together cannot both see null and each build a queue.
	 */
	public static synchronized RequestManager getInstance(Context context) {
		logger.info(TAG,"RequestManager getInstance enter!");
		if (instance == null)
			instance = new RequestManager(context);
		logger.info(TAG,"RequestManager getInstance exit!");
		return instance;
	}

	public RequestQueue getRequestQueue() {
		return requestQueue;
	}

	/**
	 * Stops the queue and drops the static reference, so the next getInstance call builds a fresh
	 * queue from its own context.
	 */
	public void destroy() {
		logger.info(TAG,"RequestManager destory enter!");
		requestQueue.stop();
		instance = null;
		logger.info(TAG,"RequestManager destory exit!");
	}
}
