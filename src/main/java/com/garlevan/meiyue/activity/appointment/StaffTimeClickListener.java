/*
 * Handles a tap in the time grid. A busy slot clears selectedTime and greys the right text with
 * code 4. Any other slot whitens the text with code 3, stores the slot's text as selectedTime, and
 * posts code 0 with the tapped view so AppointmentHandler highlights it.
 */
package com.garlevan.meiyue.activity.appointment;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

class StaffTimeClickListener implements AdapterView.OnItemClickListener {
    final AppointmentActivity activity;

    StaffTimeClickListener(AppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // availableStatuses and availableSlots must each hold an entry for every grid position.
        String status = activity.availableStatuses.get(position);
        // Only the exact string "busy" blocks a slot; any other status, including one with other
        // letter case, counts as free.
        if (status.equals("busy")) {
            activity.selectedTime = null;
            activity.handler.sendEmptyMessage(4);
        } else {
            activity.handler.sendEmptyMessage(3);
            activity.selectedTime = activity.availableSlots.get(position);
            // Code 0 goes out after selectedTime is set, so by the time the highlight is drawn,
            // submitting already sees this time.
            Message msg = activity.handler.obtainMessage(0, view);
            activity.handler.sendMessage(msg);
        }
    }
}
