package com.garlevan.meiyue.activity.main;

import com.android.volley.k;
import com.android.volley.r;

/**
 * Receives the user info reply and discards it, so no state changes here.
 */
class UserInfoResponseListener implements r.b<k> {

    final UserInfoFetchThread fetchThread;

    UserInfoResponseListener(UserInfoFetchThread fetchThread) {
        this.fetchThread = fetchThread;
    }

    @Override
    public void a(k response) {
        // the response is not used
    }
}
