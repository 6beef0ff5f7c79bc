/*
 * Sets the vertical enter and exit animations for the page's activity on click. page.context must
 * be an Activity, and the call only affects an activity switch that has just been started or
 * finished.
 */
package com.garlevan.meiyue.base.order.impl;

import android.app.Activity;
import android.view.View;

import com.garlevan.meiyue.R;

class TransitionClickListener implements View.OnClickListener {
    final OrderPage page;

    TransitionClickListener(OrderPage page) {
        this.page = page;
    }

    /** 点击事件的回调函数*/
    @Override
    public void onClick(View v) {
        ((Activity)page.context).overridePendingTransition(R.anim.tran_y_pre_in, R.anim.tran_y_pre_out);
    }
}
