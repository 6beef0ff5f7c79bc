/*
 * Click handler for the about screen that logs the tap and opens the version screen through
 * AboutActivity's openActivity helper.
 */
package com.garlevan.meiyue.activity;

import android.util.Log;
import android.view.View;

class AboutVersionClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutVersionClickListener(AboutActivity aboutActivity) {
        activity = aboutActivity;
    }

    public void onClick(View v) {
        Log.i("com.garlevan.ygmy.activity.AboutActivity", "click into VersionActivity");
        activity.openActivity(VersionActivity.class);
    }
}
