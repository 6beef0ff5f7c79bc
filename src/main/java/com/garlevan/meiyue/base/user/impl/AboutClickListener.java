/*
 * Opens AboutActivity with the page's bottom-up transition when row 4, the "更多" row of the user
 * menu, is clicked.
 */
package com.garlevan.meiyue.base.user.impl;

import android.util.Log;
import android.view.View;

import com.garlevan.meiyue.activity.AboutActivity;

class AboutClickListener implements View.OnClickListener {
    final UserPage.MenuAdapter adapter;

    AboutClickListener(UserPage.MenuAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Log.i("com.garlevan.ygmy.acitivity.base.impl.UserPage", "click into AboutActivity");
        // The page starts the activity because its start method holds the context and the
        // transition.
        adapter.page.startActivityFromBottom(AboutActivity.class);
    }
}
