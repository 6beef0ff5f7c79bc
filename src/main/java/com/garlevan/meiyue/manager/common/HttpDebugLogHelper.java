/*
 * Keeps one lazily created helper whose constructor creates the log folder, then appends messages
 * to a single external-storage file through AppHelper.
 */
package com.garlevan.meiyue.manager.common;

import android.os.Environment;

import com.garlevan.meiyue.utils.AppHelper;

import java.io.File;

/**
 * Singleton that appends the HTTP requests and responses logged by AppHelper to a debug file next
 * to MessageLogManager's logs.
 */
public class HttpDebugLogHelper {

	private static final String HTTP_LOG_PATH = Environment.getExternalStorageDirectory()
			+ File.separator + "YIGUOMEIYUE" + File.separator + "logs"
			+ File.separator + "meiyue_http.txt";

	private static HttpDebugLogHelper helper;

	private HttpDebugLogHelper() {
		try {
			// The mkdirs result is ignored, so an existing or uncreatable folder does not stop
			// construction.
			new File(HTTP_LOG_PATH).getParentFile().mkdirs();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static synchronized HttpDebugLogHelper getInstance() {
		if (helper == null) {
			helper = new HttpDebugLogHelper();
		}

		return helper;
	}

	public void append(String message) {
		try {
			// Locking on the one static path string makes appends through this helper take turns
			// on the file.
			synchronized (HTTP_LOG_PATH) {
				AppHelper.getInstance().appendToFile(HTTP_LOG_PATH, message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
