// Stand-in for the Tencent XG push SDK (not available): only the members the app calls.
package com.tencent.android.tpush.service;

import com.b.b.a.g;

/**
 * Receives decoded channel messages; the stand-in has no push channel, so it keeps the last one.
 */
public class PushService {
	private static final PushService instance = new PushService();
	private g lastMessage;

	public static PushService getInstance() {
		return instance;
	}

	public synchronized void dispatch(g message, String source) {
		lastMessage = message;
	}
}
