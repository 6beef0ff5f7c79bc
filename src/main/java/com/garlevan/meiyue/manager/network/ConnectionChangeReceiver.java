/*
 * Turns each connectivity broadcast into one call on the listener given at construction:
 * onNetworkLost when neither the mobile nor the Wi-Fi network is connected, and onNetworkRestored
 * otherwise.
 */
package com.garlevan.meiyue.manager.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 網絡狀態接收器，用來監聽網絡連接狀態
 * 
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {

	private NetworkStateListener networkListener;

	public ConnectionChangeReceiver(NetworkStateListener networkListener) {
		this.networkListener = networkListener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobNetInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiNetInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// A null NetworkInfo counts as disconnected, and either type being connected is enough for
		// restored. A repeated broadcast repeats the callback.
		if ((mobNetInfo == null || !mobNetInfo.isConnected())
				&& (wifiNetInfo == null || !wifiNetInfo.isConnected())) {
			// unconnect network
			networkListener.onNetworkLost();
		} else {
			// connect network
			networkListener.onNetworkRestored();
		}

	}

}
