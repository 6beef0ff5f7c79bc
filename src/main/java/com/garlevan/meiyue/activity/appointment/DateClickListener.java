/*
 * Reacts to a tap in the date list. It clears the chosen time and greys the right text through
 * code 4, then maps the tapped position to a date and a next date in activity.dateLabels and
 * stores the next date in AppointmentInfo. It then moves the adapter's highlight, calls
 * startStaffReserve for the new date and redraws the list. Taps outside positions 4 to 10 also
 * show a note toast and scroll the list to offset 220.
 */
package com.garlevan.meiyue.activity.appointment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.garlevan.meiyue.R;

/**
 * 预约日期列表的点击事件处理类
 */
class DateClickListener implements android.widget.AdapterView.OnItemClickListener {
    final AppointmentActivity activity;

    DateClickListener(AppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Because selectedTime is cleared first, submitting shows the choose-time toast until a
        // slot on the new date is picked.
        activity.selectedTime = null;
        activity.handler.sendEmptyMessage(4);
        // Positions 0–3 clamp to position 4, and positions above 10 clamp to 10. Positions 4–10
        // take dateLabels[position - 4] as the date and the next entry as the next date; position 6
        // gives entries 2 and 3. dateLabels therefore needs at least 8 entries.
        if (position < 4) {
            activity.selectedDate = activity.dateLabels.get(0);
            activity.nextDate = activity.dateLabels.get(1);
            activity.appointmentInfo.setNextDate(activity.nextDate);
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.appointment_info_useful_time_note), Toast.LENGTH_SHORT)
                    .show();
            // The highlight is forced onto position 4, the first real date, so it matches
            // selectedDate = dateLabels[0].
            activity.dayAdapter.setSelectedPosition(4);
            activity.dateListView.scrollToOffset(220);
            activity.startStaffReserve();
            activity.dayAdapter.notifyDataSetChanged();
        } else if (position < 11) {
            activity.selectedDate = activity.dateLabels.get(position - 4);
            activity.nextDate = activity.dateLabels.get(position - 3);
            activity.appointmentInfo.setNextDate(activity.nextDate);
            activity.dayAdapter.setSelectedPosition(position);
            activity.startStaffReserve();
            // notifyDataSetChanged follows setSelectedPosition so the new highlight is actually
            // drawn.
            activity.dayAdapter.notifyDataSetChanged();
        } else {
            // Any position of 11 or more selects the same dates and highlight as position 10:
            // entries 6 and 7.
            activity.selectedDate = activity.dateLabels.get(6);
            activity.nextDate = activity.dateLabels.get(7);
            activity.appointmentInfo.setNextDate(activity.nextDate);
            activity.dayAdapter.setSelectedPosition(10);
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.appointment_info_useful_time_note), Toast.LENGTH_SHORT)
                    .show();
            activity.dateListView.scrollToOffset(220);
            activity.startStaffReserve();
            activity.dayAdapter.notifyDataSetChanged();
        }
    }
}
