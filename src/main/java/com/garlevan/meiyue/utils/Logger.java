/*
 * Singleton over android.util.Log with a boolean switch per level. Only error is enabled, and the
 * switches are private with no setters, so verbose, info, warn and debug print nothing.
 */
package com.garlevan.meiyue.utils;

import android.util.Log;

public class Logger {

	// Singleton; obtain through getInstance()
	private Logger() {
	}

	private boolean verboseEnabled = false;
	private boolean infoEnabled = false;
	private boolean warnEnabled = false;
	private boolean debugEnabled = false;
	private boolean errorEnabled = true;

	private static Logger _instance;

	/**
	 * synchronized, so concurrent first calls still create a single instance.
	 */
	public synchronized static Logger getInstance() {
		if (_instance == null) {
			_instance = new Logger();
		}

		return _instance;
	}

	public void verbose(String tag, String message) {
		if (verboseEnabled && _instance != null)
			Log.v(tag, message);
	}

	public void info(String tag, String message) {
		if (infoEnabled && _instance != null)
			Log.i(tag, message);
	}

	public void warn(String tag, String message) {
		if (warnEnabled && _instance != null)
			Log.w(tag, message);
	}

	public void debug(String tag, String message) {
		if (debugEnabled && _instance != null)
			Log.d(tag, message);
	}

	public void error(String tag, String message) {
		if (errorEnabled && _instance != null)
			Log.e(tag, message);
	}
}
