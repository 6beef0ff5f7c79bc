/*
 * Parses a review response. A result of 0 posts the ReviewListResponse as code 316, which
 * AppointmentHandler uses to fill or hide the comment list; any other result posts code 180 for
 * the network failure toast.
 */
package com.garlevan.meiyue.activity.appointment;

import android.os.Message;

import com.garlevan.meiyue.api.response.ReviewListResponse;

class StaffReviewResponseListener implements com.android.volley.Response.Listener<com.android.volley.NetworkResponse> {
    final StaffReviewThread thread;

    StaffReviewResponseListener(StaffReviewThread thread) {
        this.thread = thread;
    }

    @Override
    public void onResponse(com.android.volley.NetworkResponse response) {
        ReviewListResponse rlr = new ReviewListResponse(response);
        int result = rlr.parse();
        if (result == 0) {
            Message msg = new Message();
            msg.what = 316;
            msg.obj = rlr;
            thread.activity.handler.sendMessageDelayed(msg, 0);
        } else {
            thread.activity.handler.sendEmptyMessage(180);
        }
    }
}
