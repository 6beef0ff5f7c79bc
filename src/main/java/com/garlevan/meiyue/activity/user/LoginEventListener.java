/*
 * Receives request events for the login screen. The switch has only a default branch, so no event
 * type leads to any action.
 */
package com.garlevan.meiyue.activity.user;

import com.garlevan.meiyue.event.Event;
import com.garlevan.meiyue.event.RequestListener;

class LoginEventListener implements RequestListener {

	final UserLoginActivity activity;

	LoginEventListener(UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Event event) {

		switch (event.getType()) {
		default:
			break;
		}

	}
}
