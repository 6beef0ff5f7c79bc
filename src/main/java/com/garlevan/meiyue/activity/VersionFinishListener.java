/*
 * Closes the version screen when its attached view is clicked, using the horizontal "previous"
 * animation pair immediately after finish.
 */
package com.garlevan.meiyue.activity;

import android.view.View;

import com.garlevan.meiyue.R;

class VersionFinishListener implements View.OnClickListener {
    final VersionActivity activity;
    VersionFinishListener(VersionActivity versionActivity) {
        activity=versionActivity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
    }
}
