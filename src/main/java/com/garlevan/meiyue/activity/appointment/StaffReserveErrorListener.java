/*
 * On a failed reserve request, wraps the VolleyError in a TimeSlotMessage, parses it without
 * reading the result, and posts it to the activity's handler as code 317.
 */
package com.garlevan.meiyue.activity.appointment;

import android.os.Message;

import com.garlevan.meiyue.api.response.TimeSlotMessage;

class StaffReserveErrorListener implements com.android.volley.Response.ErrorListener {
    final StaffReserveThread thread;

    StaffReserveErrorListener(StaffReserveThread thread) {
        this.thread = thread;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        TimeSlotMessage tsm = new TimeSlotMessage(error);
        tsm.parse();
        Message msg = new Message();
        msg.what = 317;
        msg.obj = tsm;
        // A delay of 0 queues the message at once, just as sendMessage would.
        thread.activity.handler.sendMessageDelayed(msg, 0);
    }
}
