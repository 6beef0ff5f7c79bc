/*
 * Click handler that logs the tap and opens the feedback screen from the about screen, playing the
 * horizontal "next" animation pair.
 */
package com.garlevan.meiyue.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.garlevan.meiyue.R;

class AboutSuggestClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutSuggestClickListener(AboutActivity aboutActivity) {
        activity = aboutActivity;
    }

    public void onClick(View v) {
        Log.i("com.garlevan.ygmy.activity.AboutActivity", "click into SuggestActivity");
        // Started for a result with request code 0; SuggestActivity's cancel, commit and back-key
        // paths all return result code 0 with an extra holding the ok or cancel text.
        Intent intent = new Intent(activity, SuggestActivity.class);
        activity.startActivityForResult(intent, 0);
        activity.overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
    }
}
