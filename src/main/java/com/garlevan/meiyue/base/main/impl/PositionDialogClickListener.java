/*
 * Logs the click and then shows HomeAppointmentPage's position dialog; it is the appointment
 * page's counterpart of PositionClickListener.
 */
package com.garlevan.meiyue.base.main.impl;

import android.util.Log;
import android.view.View;

class PositionDialogClickListener implements View.OnClickListener {

    final HomeAppointmentPage page;

    PositionDialogClickListener(HomeAppointmentPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        Log.i("com.garlevan.ygmy.acitivity.base.impl.HomeAppointmentPage", "click into PositionDialog");
        page.showPositionDialog();
    }
}
