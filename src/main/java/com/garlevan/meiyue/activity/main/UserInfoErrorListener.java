package com.garlevan.meiyue.activity.main;

import com.android.volley.r;
import com.android.volley.w;

/**
 * Failures are dropped: no retry, no message, nothing reaches the activity.
 */
class UserInfoErrorListener implements r.a_2 {

    final UserInfoFetchThread fetchThread;

    UserInfoErrorListener(UserInfoFetchThread fetchThread) {

        this.fetchThread = fetchThread;
    }

    @Override
    public void a(w error) {
        // errors are ignored
    }
}
