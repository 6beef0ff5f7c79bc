/*
 * Keeps the sessionid and ssnid cookie values in the DatabaseHelper cookie table, parsing them out
 * of raw cookie header strings. Every table access goes through a private helper while holding the
 * singleton's lock, so a remove followed by a put is not interleaved with another such block from
 * this class.
 */
package com.garlevan.meiyue.manager.session;

import android.content.Context;

import com.garlevan.meiyue.manager.database.DatabaseHelper;

public class SessionManager {

	private static SessionManager manager;
	private static DatabaseHelper database;
	
	private SessionManager(Context context) {
		database = DatabaseHelper.getInstance(context);
	}

	public static synchronized SessionManager getInstance(Context context) {
        if (manager == null) {
        	manager = new SessionManager(context);
        }

        return manager;
    }

	public void clearSession() {
		synchronized (manager) {
			this.removeCookie("sessionid");
			this.removeCookie("ssnid");
		}

	}

	public void saveSessionId(String cookieValue) {
		synchronized (manager) {
			// The stored id is dropped even when the header holds no sessionid, so a response
			// without one clears the session.
			this.removeCookie("sessionid");
		}

		if (cookieValue != null && cookieValue.contains("sessionid")) {
			int start = cookieValue.indexOf("sessionid");
			// The value ends at the next ';', or at the end of the header when none follows.
			// For "sessionid=abc123;" start is 0, end is 16, and the result is substring(10, 16) =
			// "abc123".
			int end = cookieValue.indexOf(';', start);
			if (end < 0) end = cookieValue.length();
			// Assumes exactly one character, normally '=', directly follows the name.
			String sessionId = cookieValue.substring(start
					+ "sessionid".length() + 1, end).trim();

			synchronized (manager) {
				this.removeCookie("sessionid");
				this.putCookie("sessionid", sessionId);
			}
		}
	}

	public String getSessionId() {
		synchronized (manager) {
            return this.formatCookie("sessionid");
        }
	}

	/**
	 * Unlike saveSessionId, a header without ssnid leaves the stored value unchanged.
	 */
	public void saveSsnId(String cookieValue) {
		if (cookieValue != null && cookieValue.contains("ssnid")) {
			int start = cookieValue.indexOf("ssnid");
			int end = cookieValue.indexOf(';', start);
			if (end < 0) end = cookieValue.length();
			String ssnId = cookieValue
					.substring(start + "ssnid".length() + 1, end).trim();

			synchronized (manager) {
				this.removeCookie("ssnid");
				this.putCookie("ssnid", ssnId);
			}
		}
	}

	public String getSsnId() {
		synchronized (manager) {
			return this.formatCookie("ssnid");
		}
	}

	private void putCookie(String cookieName, String cookieValue) {
		database.insertCookie(cookieName, cookieValue);
	}

	private void removeCookie(String cookieName) {
		database.deleteCookie(cookieName);
	}

	/**
	 * Returns text such as "ssnid = abc123", or "ssnid = null" when nothing is stored.
	 */
	private String formatCookie(String cookieName) {
		String value = database.queryCookieValue(cookieName);
		return cookieName + " = " + value;
	}

}
