/*
 * Opens OrderActivity with the page's bottom-up transition when row 0, the "全部订单" row of the user
 * menu, is clicked.
 */
package com.garlevan.meiyue.base.user.impl;

import android.util.Log;
import android.view.View;

import com.garlevan.meiyue.activity.order.OrderActivity;

class OrderClickListener implements View.OnClickListener {
    final UserPage.MenuAdapter adapter;

    OrderClickListener(UserPage.MenuAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Log.i("com.garlevan.ygmy.acitivity.base.impl.UserPage", "click into OrderActivity");
        // The page starts the activity because its start method holds the context and the
        // transition.
        adapter.page.startActivityFromBottom(OrderActivity.class);
    }
}
