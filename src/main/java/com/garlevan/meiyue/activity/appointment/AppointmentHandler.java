package com.garlevan.meiyue.activity.appointment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.api.response.ReviewListResponse;
import com.garlevan.meiyue.api.response.TimeSlotMessage;
import com.garlevan.meiyue.utils.ToastUtils;
import com.garlevan.meiyue.view.DayAdapter;

class AppointmentHandler extends Handler {
    final AppointmentActivity activity;
    /**
     * The cell highlighted last, kept so the next selection can restore its outline.
     */
    View selectedView;

    AppointmentHandler(AppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
        case 0:
            View view = (View) message.obj;
            // On the first selection there is no previous cell, so only the new one gets the solid
            // background. Later selections first reset the previous cell to the outline.
            if (!activity.hasSelection) {
                selectedView = view;
            }
            if (activity.hasSelection) {
                selectedView.setBackgroundResource(R.drawable.gridview_time_stroke);
                view.setBackgroundResource(R.drawable.gridview_time_solid);
            } else {
                view.setBackgroundResource(R.drawable.gridview_time_solid);
            }
            selectedView = view;
            activity.hasSelection = true;
            break;
        case 1:
            // A new DayAdapter replaces the old one each time and loses its selected position, so
            // the position is set again below.
            activity.dayAdapter = new DayAdapter(activity.getApplicationContext(), activity.weekNames, activity.dates);
            activity.dayGridView.setAdapter(activity.dayAdapter);
            activity.dayGridView.scrollToOffset(210);
            // Day positions start at 4, so with duration 1 a stored selectedIndex of 2 selects
            // position 6.
            if (activity.appointmentInfo.getDuration() == 1) {
                activity.dayAdapter.setSelectedPosition(activity.selectedIndex + 4);
            } else {
                activity.dayAdapter.setSelectedPosition(4);
            }
            activity.refreshSelection();
            break;
        case 2:
            // Null and empty staff lists both show the empty view.
            if (activity.staffNames == null || activity.staffNames.size() == 0) {
                activity.handler.sendEmptyMessage(5);
            } else {
                activity.handler.sendEmptyMessage(6);
            }
            break;
        case 5:
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.staffListView.setVisibility(View.GONE);
            break;
        case 6:
            activity.staffListView.setVisibility(View.VISIBLE);
            activity.emptyView.setVisibility(View.GONE);
            // Builds a fresh adapter over the current lists on every message 6.
            activity.staffAdapter = activity.new StaffAdapter(activity.staffNames, activity.staffStatuses);
            activity.staffListView.setAdapter(activity.staffAdapter);
            break;
        case 4:
            // The submit text colour marks the enabled state: grey after 4, white after 3.
            activity.submitButton.setTextColor(activity.getResources().getColor(R.color.self_88_gray));
            break;
        case 3:
            activity.submitButton.setTextColor(activity.getResources().getColor(R.color.white));
            break;
        case 318:
            // message.obj must be a TimeSlotMessage. With duration 1, the times shown are those
            // for the date of the stored appointment time.
            if (activity.appointmentInfo.getDuration() == 1) {
                String date = activity.formatTime(activity.appointmentInfo.getTime());
                TimeSlotMessage tsm = (TimeSlotMessage) message.obj;
                activity.timeLabels = tsm.getTimes();
                activity.timeValues = tsm.getValues();
                activity.showTimesForDate(date);
            } else {
                if (activity.selectedDate == activity.timeSlots.get(0)) {
                    TimeSlotMessage tsm = (TimeSlotMessage) message.obj;
                    activity.timeLabels = tsm.getTimes();
                    activity.timeValues = tsm.getValues();
                    activity.showTodayTimes();
                } else {
                    activity.dayAdapter.notifyDataSetChanged();
                    TimeSlotMessage tsm = (TimeSlotMessage) message.obj;
                    activity.timeLabels = tsm.getTimes();
                    activity.timeValues = tsm.getValues();
                    activity.showTimes();
                }
            }
            break;
        case 316:
            ReviewListResponse rlr = (ReviewListResponse) message.obj;
            activity.reviews = rlr.getReviews();
            // Null and empty review lists both hide the review section.
            if (activity.reviews == null || activity.reviews.size() == 0) {
                activity.reviewContainer.setVisibility(View.GONE);
            } else {
                activity.reviewContainer.setVisibility(View.VISIBLE);
                activity.reviewListView.setAdapter(activity.new ReviewAdapter());
            }
            break;
        case 180:
            ToastUtils.getInstance().showToast(activity, (ViewGroup) activity.findViewById(R.id.toast_layout_root),
                    activity.getResources().getString(R.string.network_data_get_failed));
            break;
        }
    }
}
