// Stand-in for the Tencent XG push SDK (not available): only the members the app calls.
package com.tencent.android.tpush;

import android.content.Context;

import java.util.UUID;

/**
 * Registration succeeds at once with a token generated on this device (one per process).
 */
public class XGPushManager {
	private static String token;

	private static synchronized String deviceToken() {
		if (token == null) {
			token = UUID.randomUUID().toString().replace("-", "");
		}
		return token;
	}

	public static void registerPush(Context context, XGIOperateCallback callback) {
		if (callback != null) {
			callback.onSuccess(deviceToken(), 0);
		}
	}

	public static void registerPush(Context context, String account, XGIOperateCallback callback) {
		registerPush(context, callback);
	}
}
