/*
 * Click handler for the appointment page's OK button: it only dismisses the page's current dialog
 * and opens nothing else.
 */
package com.garlevan.meiyue.base.main.impl;

import android.view.View;

class AppointmentOkClickListener implements View.OnClickListener {

    final HomeAppointmentPage page;

    AppointmentOkClickListener(HomeAppointmentPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // page.dialog must be non-null when this fires.
        page.dialog.dismiss();
    }
}
