/*
 * Cancels the feedback screen: it returns result code 0 with an extra holding the cancel text,
 * hides the keyboard, finishes the screen and plays the horizontal "previous" animation pair.
 */
package com.garlevan.meiyue.activity;

import android.content.Intent;
import android.view.View;

import com.garlevan.meiyue.R;

class SuggestCancelListener implements View.OnClickListener {
    final SuggestActivity activity;

    SuggestCancelListener(SuggestActivity suggestActivity) {
        activity = suggestActivity;
    }

    public void onClick(View v) {
        Intent i = new Intent();
        i.putExtra(activity.getResources().getString(R.string.user_suggest_commit), activity.getResources().getString(R.string.cancel));
        activity.setResult(0, i);

        activity.hideKeyboard();
        activity.finish();
        activity.overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
    }
}
