/*
 * Closes the message screen when its attached view is clicked, then applies the vertical slide-out
 * animation pair immediately after finish.
 */
package com.garlevan.meiyue.activity;

import android.view.View;

import com.garlevan.meiyue.R;

class MessageFinishListener implements View.OnClickListener {
    final MessageActivity activity;

    MessageFinishListener(MessageActivity messageActivity) {
        activity = messageActivity;
    }

    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.tran_y_pre_in,
                R.anim.tran_y_pre_out);
    }
}
