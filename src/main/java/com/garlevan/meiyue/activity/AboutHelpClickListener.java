/*
 * Click handler for the about screen that logs the tap and has AboutActivity open the help screen
 * through its shared openActivity helper.
 */
package com.garlevan.meiyue.activity;

import android.util.Log;
import android.view.View;

class AboutHelpClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutHelpClickListener(AboutActivity aboutActivity) {
        activity = aboutActivity;
    }

    public void onClick(View v) {
        Log.i("com.garlevan.ygmy.activity.AboutActivity", "click into HelpActivity");
        activity.openActivity(HelpActivity.class);
    }
}
