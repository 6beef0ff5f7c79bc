/*
 * Handles a click on the user page's title header. A logged-in user goes to UserInfoShowActivity
 * with the bottom-up transition, and anyone else goes to UserLoginActivity with the slide
 * transition.
 */
package com.garlevan.meiyue.base.user.impl;

import android.view.View;

import com.garlevan.meiyue.activity.user.UserInfoShowActivity;
import com.garlevan.meiyue.activity.user.UserLoginActivity;

class UserHeaderClickListener implements View.OnClickListener {
    final UserPage page;

    UserHeaderClickListener(UserPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // Login state is read on each click, so the target follows any login or logout made after
        // the page was built.
        if (page.service.getUserManager().getUserInfo().isLoggedIn()) {
            page.startActivityFromBottom(UserInfoShowActivity.class);
        } else {
            page.startActivityWithSlide(UserLoginActivity.class);
        }
    }
}
