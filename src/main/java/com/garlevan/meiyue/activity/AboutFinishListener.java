/*
 * Closes the about screen when the view it is attached to is clicked, then applies the vertical
 * slide-out animation pair; overridePendingTransition has to come right after finish for the
 * transition to apply.
 */
package com.garlevan.meiyue.activity;

import android.view.View;

import com.garlevan.meiyue.R;

class AboutFinishListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutFinishListener(AboutActivity aboutActivity) {
        activity = aboutActivity;
    }

    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.tran_y_pre_in, R.anim.tran_y_pre_out);
    }
}
