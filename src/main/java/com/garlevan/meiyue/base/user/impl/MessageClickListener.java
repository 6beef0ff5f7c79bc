/*
 * Opens MessageActivity with the page's bottom-up transition when row 2, the "查看消息" row of the
 * user menu, is clicked.
 */
package com.garlevan.meiyue.base.user.impl;

import android.util.Log;
import android.view.View;

import com.garlevan.meiyue.activity.MessageActivity;

class MessageClickListener implements View.OnClickListener {
    final UserPage.MenuAdapter adapter;

    MessageClickListener(UserPage.MenuAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Log.i("com.garlevan.ygmy.acitivity.base.impl.UserPage", "click into MessageActivity");
        // The page starts the activity because its start method holds the context and the
        // transition.
        adapter.page.startActivityFromBottom(MessageActivity.class);
    }
}
