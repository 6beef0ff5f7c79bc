/*
 * Error callback for the feedback POST built in FeedbackThread; it only writes a debug line, and
 * nothing is retried or shown to the user.
 */
package com.garlevan.meiyue.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FeedbackErrorListener implements Response.ErrorListener {

    final FeedbackThread thread;

    FeedbackErrorListener(FeedbackThread feedbackThread) {
        thread=feedbackThread;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        SuggestActivity.logger.debug("com.garlevan.ygmy.activity.SuggestActivity", "Register failure!");
    }
}
