// Stand-in for the Tencent XG push SDK (not available): only the members the app calls.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Every broadcast received is taken as a shown notification whose text is the intent's
 * "content" extra.
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {
	public static final String EXTRA_CONTENT = "content";

	@Override
	public void onReceive(Context context, Intent intent) {
		XGPushShowedResult result = new XGPushShowedResult(intent == null ? null : intent.getStringExtra(EXTRA_CONTENT));
		onNotifactionShowedResult(context, result);
	}

	public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

	public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

	public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult message);

	public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

	public abstract void onSetTagResult(Context context, int errorCode, String tagName);

	public abstract void onTextMessage(Context context, XGPushTextMessage message);

	public abstract void onUnregisterResult(Context context, int errorCode);
}
