/*
 * On a long press of the version screen's logo, posts message 1 so VersionHandler shows the
 * message log. Returning true consumes the press.
 */
package com.garlevan.meiyue.activity;

import android.view.View;

class LogoLongClickListener implements View.OnLongClickListener{
    final VersionActivity activity;
    LogoLongClickListener(VersionActivity versionActivity) {
        activity=versionActivity;
    }

    public boolean onLongClick(View v) {
        // show the message log
        activity.handler.sendEmptyMessage(1);
        return true;
    }
}
