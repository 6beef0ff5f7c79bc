/*
 * On a failed review request, wraps the VolleyError in a ReviewListResponse, parses it without
 * reading the result, and posts it to the activity's handler as code 315 with zero delay.
 */
package com.garlevan.meiyue.activity.appointment;

import android.os.Message;

import com.garlevan.meiyue.api.response.ReviewListResponse;

class StaffReviewErrorListener implements com.android.volley.Response.ErrorListener {
    final StaffReviewThread thread;

    StaffReviewErrorListener(StaffReviewThread thread) {
        this.thread = thread;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        ReviewListResponse rlr = new ReviewListResponse(error);
        rlr.parse();
        Message msg = new Message();
        msg.what = 315;
        msg.obj = rlr;
        thread.activity.handler.sendMessageDelayed(msg, 0);
    }
}
