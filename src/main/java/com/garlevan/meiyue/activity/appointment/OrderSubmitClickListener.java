package com.garlevan.meiyue.activity.appointment;

import android.view.View;

class OrderSubmitClickListener implements View.OnClickListener {
    final OrderGeneratorActivity activity;

    OrderSubmitClickListener(OrderGeneratorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Submits through message 0, so the loading layer shows before loading starts.
        activity.handler.sendEmptyMessage(0);
    }
}
