/*
 * Volley success callback for the user info POST. It receives the raw NetworkResponse and a
 * reference to the fetching thread, and reads neither.
 */
package com.garlevan.meiyue.activity.main;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

class UserInfoResponseListener implements Response.Listener<NetworkResponse> {

    final UserInfoFetchThread fetchThread;

    UserInfoResponseListener(UserInfoFetchThread fetchThread) {
        this.fetchThread = fetchThread;
    }

    @Override
    public void onResponse(NetworkResponse response) {
        // the response is not used
    }
}
