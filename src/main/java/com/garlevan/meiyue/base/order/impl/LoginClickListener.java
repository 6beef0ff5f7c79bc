/*
 * Opens UserLoginActivity from the order page's context. OrderPage attaches this listener to the
 * go-to-login text, which it shows when no user is logged in or when the server asks for a new
 * login.
 */
package com.garlevan.meiyue.base.order.impl;

import android.content.Intent;
import android.view.View;

import com.garlevan.meiyue.activity.user.UserLoginActivity;

class LoginClickListener implements View.OnClickListener {
    final OrderPage page;
    LoginClickListener(OrderPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(page.context, UserLoginActivity.class);
        page.context.startActivity(intent);
    }
}
