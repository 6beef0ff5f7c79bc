/*
 * Closes the help screen when its attached view is clicked, using the horizontal "previous"
 * animation pair right after finish.
 */
package com.garlevan.meiyue.activity;

import android.view.View;

import com.garlevan.meiyue.R;

class HelpFinishListener implements View.OnClickListener {

    final HelpActivity activity;
    HelpFinishListener(HelpActivity helpActivity) {
        activity=helpActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
    }

}
