/*
 * Click handler for the about screen that logs the tap and opens the shopkeeper guide through
 * AboutActivity's openActivity helper, the same route the help and version entries use.
 */
package com.garlevan.meiyue.activity;

import android.util.Log;
import android.view.View;

import com.garlevan.meiyue.activity.shopkeeper.ShopkeeperGuideActivity;

class AboutShopkeeperGuideClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutShopkeeperGuideClickListener(AboutActivity aboutActivity) {
        activity = aboutActivity;
    }

    public void onClick(View v) {
        Log.i("com.garlevan.ygmy.activity.AboutActivity", "click into ShopkeeperGuideActivity");
        activity.openActivity(ShopkeeperGuideActivity.class);
    }
}
