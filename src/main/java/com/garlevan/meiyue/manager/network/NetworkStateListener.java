/*
 * Callback pair that ConnectionChangeReceiver calls after each connectivity broadcast.
 */
package com.garlevan.meiyue.manager.network;

public interface	NetworkStateListener {
	public abstract void onNetworkRestored();
	public abstract void onNetworkLost();
}
