/*
 * Handles the appointment submit button. With no time selected it only shows a reminder toast. If
 * the user is not logged in it opens the login screen and leaves this screen open. Otherwise it
 * marks the shared AppointmentInfo as loaded, returns the staff fields with the chosen date and
 * time under result code 11, and closes the screen.
 */
package com.garlevan.meiyue.activity.appointment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.user.UserLoginActivity;

class AppointmentSubmitListener implements View.OnClickListener {
    final AppointmentActivity activity;

    AppointmentSubmitListener(AppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.i("com.garlevan.ygmy.activity.AppointmentActivity", "click to make a appointment");
        if (TextUtils.isEmpty(activity.selectedTime)) {
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.appointment_info_choose_time),
                    Toast.LENGTH_SHORT).show();
        } else {
            // The time check runs first, so a user who is logged out and has no time picked sees
            // the time toast, not the login screen.
            if (!activity.ygService.getUserManager().getUserInfo().isLoggedIn()) {
                Intent intent = new Intent(activity.getApplicationContext(), UserLoginActivity.class);
                activity.startActivity(intent);
            } else {
                AppointmentActivity.logger.debug("com.garlevan.ygmy.activity.AppointmentActivity", activity.selectedDate + "  " + activity.selectedTime);
                activity.appointmentInfo.setLoaded(true);
                Intent intent = new Intent();
                intent.putExtra("staffname", activity.staffName);
                intent.putExtra("staffid", activity.staffId);
                intent.putExtra("staffdate", activity.selectedDate);
                intent.putExtra("stafftime", activity.selectedTime);
                intent.putExtra("staffdesc", activity.staffDesc);
                intent.putExtra("staffimage", activity.staffImage);
                intent.putExtra("staffprice", activity.staffPrice);
                // setResult has to come before finish, or the caller does not receive code 11 and
                // the seven extras.
                activity.setResult(11, intent);
                activity.finish();
                activity.overridePendingTransition(R.anim.tran_y_pre_in, R.anim.tran_y_pre_out);
            }
        }
    }
}
