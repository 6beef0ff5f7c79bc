/*
 * Parses a reserve response into a TimeSlotMessage. A parse result of 0 posts it as code 318 so
 * AppointmentHandler can read the times and values; any other result posts code 180, which shows
 * the network failure toast.
 */
package com.garlevan.meiyue.activity.appointment;

import android.os.Message;

import com.garlevan.meiyue.api.response.TimeSlotMessage;

class StaffReserveResponseListener implements com.android.volley.Response.Listener<com.android.volley.NetworkResponse> {
    final StaffReserveThread thread;

    StaffReserveResponseListener(StaffReserveThread thread) {
        this.thread = thread;
    }

    @Override
    public void onResponse(com.android.volley.NetworkResponse response) {
        TimeSlotMessage tsm = new TimeSlotMessage(response);
        int result = tsm.parse();
        if (result == 0) {
            Message msg = new Message();
            msg.what = 318;
            msg.obj = tsm;
            thread.activity.handler.sendMessageDelayed(msg, 0);
        } else {
            thread.activity.handler.sendEmptyMessage(180);
        }
    }
}
