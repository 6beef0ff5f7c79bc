package com.garlevan.meiyue.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkHelper {

	private Context context;

	public NetworkHelper(Context context) {
		this.context = context;
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		@SuppressWarnings("unused")
		NetworkInfo network = cm.getActiveNetworkInfo();
		// No active network gives false. Otherwise the active network's isAvailable() decides;
		// each call queries afresh.
		if (cm.getActiveNetworkInfo() != null) {
			return cm.getActiveNetworkInfo().isAvailable();
		}
		return false;
	}

}
