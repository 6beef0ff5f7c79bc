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
		NetworkInfo network = cm.getActiveNetworkInfo();
		// No active network gives false. Otherwise the active network's isAvailable() decides;
		// each call queries the active network once, afresh.
		if (network != null) {
			return network.isAvailable();
		}
		return false;
	}

}
