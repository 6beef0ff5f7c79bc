/*
 * Updates an AppointmentActivity's views and fields on the handler's thread, one message code at a
 * time. Code 0 highlights a tapped time slot, 1 rebuilds the day list, and 3 and 4 whiten or grey
 * the right-hand text. Code 318 stores fetched times and picks which of them to show, and 316
 * fills the review list. Code 180 shows a network failure toast. Code 2 does no drawing itself: it
 * re-posts 5 or 6 to activity.handler, so switching between the empty view and the grid happens on
 * a later pass of the message loop.
 */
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
     * The slot view that last got the solid background; it is put back to the stroke drawable when
     * another slot is picked.
     */
    View selectedView;

    AppointmentHandler(AppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
        case 0:
            // message.obj is the tapped grid cell, as StaffTimeClickListener sends it with
            // obtainMessage(0, view).
            View view = (View) message.obj;
            if (!activity.hasSelection) {
                selectedView = view;
            }
            // With an earlier selection, the old cell returns to the stroke drawable before the
            // new one turns solid, so only one cell looks selected.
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
            // A new DayAdapter is built from dayOfMonths and dayOfWeeks each time code 1 arrives,
            // then scrolled to offset 210.
            activity.dayAdapter = new DayAdapter(activity.getApplicationContext(), activity.dayOfMonths, activity.dayOfWeeks);
            activity.dateListView.setAdapter(activity.dayAdapter);
            activity.dateListView.scrollToOffset(210);
            // Day positions start at 4, so with roleCount 1 a stored selectedIndex of 2 selects
            // position 6.
            if (activity.appointmentInfo.getRoleCount() == 1) {
                activity.dayAdapter.setSelectedPosition(activity.selectedIndex + 4);
            } else {
                activity.dayAdapter.setSelectedPosition(4);
            }
            activity.startStaffReserve();
            break;
        case 2:
            // Null and empty time lists both show the empty view.
            if (activity.availableLabels == null || activity.availableLabels.size() == 0) {
                activity.handler.sendEmptyMessage(5);
            } else {
                activity.handler.sendEmptyMessage(6);
            }
            break;
        case 5:
            // Codes 5 and 6 are exact opposites: each shows one of noDataView and timeGridView and
            // hides the other.
            activity.noDataView.setVisibility(View.VISIBLE);
            activity.timeGridView.setVisibility(View.GONE);
            break;
        case 6:
            activity.timeGridView.setVisibility(View.VISIBLE);
            activity.noDataView.setVisibility(View.GONE);
            // Each code 6 builds a fresh TimeSlotAdapter from the current availableLabels and
            // availableStatuses.
            activity.timeAdapter = activity.new TimeSlotAdapter(activity.availableLabels, activity.availableStatuses);
            activity.timeGridView.setAdapter(activity.timeAdapter);
            break;
        case 4:
            // Code 4 greys the right text; DateClickListener and StaffTimeClickListener send it
            // right after clearing selectedTime, and code 3 whitens it once a free slot is chosen.
            activity.rightText.setTextColor(activity.getResources().getColor(R.color.self_88_gray));
            break;
        case 3:
            activity.rightText.setTextColor(activity.getResources().getColor(R.color.white));
            break;
        case 318:
            // message.obj must be a TimeSlotMessage. With roleCount 1, the times shown are those
            // for the date of the stored appointment time.
            if (activity.appointmentInfo.getRoleCount() == 1) {
                String date = activity.toDisplayTime(activity.appointmentInfo.isAssistantChosen() ? activity.appointmentInfo.getAssistantTime() : activity.appointmentInfo.getHairdresserTime());
                TimeSlotMessage tsm = (TimeSlotMessage) message.obj;
                activity.slotTimes = tsm.getTimes();
                activity.slotStatuses = tsm.getValues();
                activity.showSlotsAfter(date);
            } else {
                // Otherwise the check is whether selectedDate is the same String object as
                // dateLabels.get(0), which DateClickListener assigns for positions up to 4. That
                // date goes to showFutureSlots; any other date first redraws the day list and then
                // goes to showAllSlots.
                if (activity.selectedDate == activity.dateLabels.get(0)) {
                    TimeSlotMessage tsm = (TimeSlotMessage) message.obj;
                    activity.slotTimes = tsm.getTimes();
                    activity.slotStatuses = tsm.getValues();
                    activity.showFutureSlots();
                } else {
                    activity.dayAdapter.notifyDataSetChanged();
                    TimeSlotMessage tsm = (TimeSlotMessage) message.obj;
                    activity.slotTimes = tsm.getTimes();
                    activity.slotStatuses = tsm.getValues();
                    activity.showAllSlots();
                }
            }
            break;
        case 316:
            // StaffReviewResponseListener sends a parsed ReviewListResponse here. A null or empty
            // review list hides guidelineView and leaves the comment list's adapter as it was.
            ReviewListResponse rlr = (ReviewListResponse) message.obj;
            activity.comments = rlr.getReviews();
            if (activity.comments == null || activity.comments.size() == 0) {
                activity.guidelineView.setVisibility(View.GONE);
            } else {
                activity.guidelineView.setVisibility(View.VISIBLE);
                activity.commentListView.setAdapter(activity.new CommentAdapter());
            }
            break;
        case 180:
            // Both response listeners send code 180 when parse() returns anything but 0.
            ToastUtils.getInstance().showToast(activity, (ViewGroup) activity.findViewById(R.id.toast_layout_root),
                    activity.getResources().getString(R.string.network_data_get_failed));
            break;
        }
    }
}
