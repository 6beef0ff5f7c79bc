// Stand-in for the Baidu location SDK (not available): only the members the app calls.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports what Android's own LocationManager knows (the last known gps fix, else the last known
 * network fix) on start() and then every scanSpan ms on the main looper; TypeCriteriaException
 * when it knows none.
 */
public class LocationClient {
	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			report();
			if (option.scanSpan > 0) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		synchronized (listeners) {
			if (!listeners.contains(listener)) {
				listeners.add(listener);
			}
		}
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (started) {
			return;
		}
		started = true;
		tick.run();
	}

	private void report() {
		BDLocation location = currentLocation();
		List<BDLocationListener> copy;
		synchronized (listeners) {
			copy = new ArrayList<BDLocationListener>(listeners);
		}
		for (BDLocationListener listener : copy) {
			listener.onReceiveLocation(location);
		}
	}

	private BDLocation currentLocation() {
		Location gps = lastKnown(LocationManager.GPS_PROVIDER);
		if (gps != null) {
			return new BDLocation(gps.getLatitude(), gps.getLongitude(), BDLocation.TypeGpsLocation);
		}
		Location network = lastKnown(LocationManager.NETWORK_PROVIDER);
		if (network != null) {
			return new BDLocation(network.getLatitude(), network.getLongitude(), BDLocation.TypeNetWorkLocation);
		}
		return new BDLocation(0, 0, BDLocation.TypeCriteriaException);
	}

	private Location lastKnown(String provider) {
		try {
			LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			return manager == null ? null : manager.getLastKnownLocation(provider);
		} catch (RuntimeException e) {
			// no permission or no such provider: nothing known
			return null;
		}
	}
}
