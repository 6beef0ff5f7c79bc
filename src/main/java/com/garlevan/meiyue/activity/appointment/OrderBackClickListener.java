/*
 * Back button for the order screen: each click calls resetAndFinish on the OrderGeneratorActivity
 * it was built with.
 */
package com.garlevan.meiyue.activity.appointment;

import android.view.View;

class OrderBackClickListener implements View.OnClickListener {
    final OrderGeneratorActivity activity;

    OrderBackClickListener(OrderGeneratorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resetAndFinish();
    }
}
