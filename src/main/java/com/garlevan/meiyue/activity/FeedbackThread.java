/*
 * Background thread that sends the feedback form. It builds the feedback URL from the API
 * configuration and posts SuggestActivity's JSON with a cookie-aware request, attaching
 * logging-only success and error listeners.
 */
package com.garlevan.meiyue.activity;

import com.android.volley.Request;
import com.garlevan.meiyue.api.request.CookieRequest;

class FeedbackThread extends Thread {

    final SuggestActivity activity;
    FeedbackThread(SuggestActivity suggestActivity) {
        activity=suggestActivity;
    }

    @Override
    public void run() {
        String feedbackUrl = activity.ygService.getApiConfig().buildAdsUrl("users/feedback/");
        // buildSuggestJson reads the edit texts at the moment this thread runs, which is after the
        // commit click.
        CookieRequest feedbackRequest = new CookieRequest(Request.Method.POST,
                feedbackUrl, activity.buildSuggestJson(),
                new FeedbackSuccessListener(this), new FeedbackErrorListener(this));

        // The thread ends once the request is queued; the queue performs the network call and
        // invokes the listeners.
        activity.requestQueue.add(feedbackRequest);
        SuggestActivity.logger.debug("com.garlevan.ygmy.activity.SuggestActivity", "Register End!");
    }
}
