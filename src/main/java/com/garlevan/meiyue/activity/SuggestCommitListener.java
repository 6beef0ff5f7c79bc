/*
 * Commits feedback: it starts the background send, then returns result code 0 with an extra
 * holding the ok text, hides the keyboard and closes the screen. The send keeps running after the
 * screen has closed.
 */
package com.garlevan.meiyue.activity;

import android.content.Intent;
import android.view.View;

import com.garlevan.meiyue.R;

class SuggestCommitListener implements View.OnClickListener {
    final SuggestActivity activity;

    SuggestCommitListener(SuggestActivity suggestActivity) {
        activity = suggestActivity;
    }

    public void onClick(View v) {
        // The thread is started before finish, and it reads the form fields when it runs.
        activity.submitFeedback();
        Intent i = new Intent();
        i.putExtra(activity.getResources().getString(R.string.user_suggest_commit), activity.getResources().getString(R.string.ok));
        activity.setResult(0, i);

        activity.hideKeyboard();
        activity.finish();
        activity.overridePendingTransition(R.anim.tran_y_pre_in, R.anim.tran_y_pre_out);
    }
}
