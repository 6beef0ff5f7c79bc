/*
 * Opens the login screen from the message screen through the activity's stored context. It uses a
 * plain start rather than a start for result, so no result comes back to the message screen and no
 * custom animation is applied.
 */
package com.garlevan.meiyue.activity;

import android.content.Intent;
import android.view.View;

import com.garlevan.meiyue.activity.user.UserLoginActivity;

class MessageLoginClickListener implements View.OnClickListener {
    final MessageActivity activity;

    MessageLoginClickListener(MessageActivity messageActivity) {
        activity = messageActivity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity.context,
                UserLoginActivity.class);
        activity.context.startActivity(intent);
    }
}
