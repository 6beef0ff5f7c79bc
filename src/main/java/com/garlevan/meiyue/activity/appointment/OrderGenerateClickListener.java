package com.garlevan.meiyue.activity.appointment;

import android.view.View;

class OrderGenerateClickListener implements View.OnClickListener {
    final OrderGeneratorActivity activity;

    OrderGenerateClickListener(OrderGeneratorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes at once, like message 1 but without the 200 ms delay.
        activity.resetAndFinish();
    }
}
