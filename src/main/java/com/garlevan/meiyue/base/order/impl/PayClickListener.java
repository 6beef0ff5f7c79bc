/*
 * OrderListAdapter attaches this listener to every row's pay button; a click only writes a debug
 * log line, and the pay button carries no position tag.
 */
package com.garlevan.meiyue.base.order.impl;

import android.view.View;

class PayClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    PayClickListener(OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        OrderListAdapter.logger.debug("com.garlevan.ygmy.activity.OrderActivityAdatper", "mBtnPayOnClickListener click!");
    }
};
