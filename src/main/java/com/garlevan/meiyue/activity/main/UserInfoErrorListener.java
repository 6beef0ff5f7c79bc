/*
 * Volley error callback paired with the request that UserInfoFetchThread enqueues. It holds a
 * reference to that fetching thread but never reads it.
 */
package com.garlevan.meiyue.activity.main;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UserInfoErrorListener implements Response.ErrorListener {

    final UserInfoFetchThread fetchThread;

    UserInfoErrorListener(UserInfoFetchThread fetchThread) {

        this.fetchThread = fetchThread;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // errors are ignored
    }
}
