package com.garlevan.meiyue.activity.appointment;

import android.view.View;

class OrderRetryClickListener implements View.OnClickListener {
    final OrderGeneratorActivity activity;

    OrderRetryClickListener(OrderGeneratorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Retries through message 0, so the loading layer shows before loading starts.
        activity.handler.sendEmptyMessage(0);
    }
}
