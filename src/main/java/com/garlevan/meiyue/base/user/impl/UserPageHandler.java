/*
 * Sets a new MenuAdapter on the page's list for every message it receives, whatever the message
 * code.
 */
package com.garlevan.meiyue.base.user.impl;

import android.os.Handler;
import android.os.Message;

class UserPageHandler extends Handler {
    final UserPage page;

    UserPageHandler(UserPage page) {
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        page.listView.setAdapter(page.new MenuAdapter());
    }
}
