/*
 * Sends the user from the favorites screen to the login screen with request code 0. pendingRefresh
 * is set first, so the flag is already raised when control comes back.
 */
package com.garlevan.meiyue.activity;

import android.content.Intent;
import android.view.View;

import com.garlevan.meiyue.activity.user.UserLoginActivity;

class CollectionLoginClickListener implements View.OnClickListener {
    final CollectionActivity activity;

    CollectionLoginClickListener(CollectionActivity collectionActivity) {
        activity = collectionActivity;
    }

    public void onClick(View v) {
        activity.pendingRefresh = true;
        Intent i = new Intent(activity, UserLoginActivity.class);
        activity.startActivityForResult(i, 0);
    }
}
