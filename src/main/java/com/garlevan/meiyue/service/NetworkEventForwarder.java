/*
 * Relays network state callbacks to the service's request listeners: a lost network is broadcast
 * as Event(1), a restored one as Event(0).
 */
package com.garlevan.meiyue.service;

import com.garlevan.meiyue.event.Event;
import com.garlevan.meiyue.manager.network.NetworkStateListener;

class NetworkEventForwarder implements NetworkStateListener {

	final YGService service;

	NetworkEventForwarder(YGService service) {
		this.service = service;
	}

	@Override
	public void onNetworkLost() {

		service.notifyListeners(new Event(1));
	}

	@Override
	public void onNetworkRestored() {

		service.notifyListeners(new Event(0));
	}

}
