/*
 * Handler for the version screen that switches between the introduction and the message log.
 * Message 0 shows the introduction and message 1 loads the log text and shows it; each case
 * updates the activity's showingLog flag so the back key knows which view is up. The two view
 * helpers keep the four views consistent, with the logo and root layout visible only together with
 * the introduction.
 */
package com.garlevan.meiyue.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garlevan.meiyue.manager.image.MessageLogManager;

class VersionHandler extends Handler {

    final VersionActivity activity;

    VersionHandler (VersionActivity versionActivity) {
        activity=versionActivity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                break;
            // show the introduction
            case 0:
                activity.showingLog = false;
                showIntroView();
                break;
            // show the message log
            case 1:
                activity.showingLog = true;
                // Any exception while reading the log is swallowed, and the log view is still
                // shown, holding whatever text it had before.
                try {
                    activity.logMessageView.setText(MessageLogManager.getInstance().readMessageLog());
                }catch (Exception e){

                }
                showLogView();
                break;
        }
    }

    private void showLogView() {
        activity.introView.setVisibility(View.GONE);
        activity.logMessageView.setVisibility(View.VISIBLE);
        activity.rootLayout.setVisibility(View.GONE);
        activity.logoView.setVisibility(View.GONE);
    }

    private void showIntroView() {
        activity.introView.setVisibility(View.VISIBLE);
        activity.rootLayout.setVisibility(View.VISIBLE);
        activity.logoView.setVisibility(View.VISIBLE);
        activity.logMessageView.setVisibility(View.GONE);
    }
}
