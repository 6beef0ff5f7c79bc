/*
 * Success callback for the feedback POST built in FeedbackThread; it ignores the response body and
 * only writes a debug line.
 */
package com.garlevan.meiyue.activity;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

class FeedbackSuccessListener implements Response.Listener<NetworkResponse> {

    final FeedbackThread thread;

    FeedbackSuccessListener(FeedbackThread feedbackThread) {
        thread=feedbackThread;
    }

    @Override
    public void onResponse(NetworkResponse response) {
        SuggestActivity.logger.debug("com.garlevan.ygmy.activity.SuggestActivity", "Register successfully!");
    }
}
