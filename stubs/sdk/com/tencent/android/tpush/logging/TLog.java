// Stand-in for the Tencent XG push SDK (not available): only the members the app calls.
package com.tencent.android.tpush.logging;

import android.util.Log;

public class TLog {
	public static void v(String tag, String msg) {
		Log.v(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
