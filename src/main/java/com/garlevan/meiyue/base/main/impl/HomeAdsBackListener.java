/*
 * Back button of HomeAdsPage. It finishes the hosting activity and plays the previous-page
 * transition; the cast fails unless page.context is an Activity.
 */
package com.garlevan.meiyue.base.main.impl;

import android.app.Activity;
import android.view.View;

import com.garlevan.meiyue.R;

class HomeAdsBackListener implements View.OnClickListener {
    final HomeAdsPage page;

    HomeAdsBackListener(HomeAdsPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        ((Activity) page.context).finish();
        ((Activity) page.context).overridePendingTransition(R.anim.tran_pre_in,
                R.anim.tran_pre_out);
    }
}
