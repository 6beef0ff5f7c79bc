/*
 * Opens AdInfoActivity in the appointment section, with no URL extra, when HomePage's appointment
 * button is clicked.
 */
package com.garlevan.meiyue.base.main.impl;

import android.view.View;

class AppointmentClickListener implements View.OnClickListener {
    final HomePage page;

    AppointmentClickListener(HomePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.openAdPage(HomePage.SECOND_PAGER_APPOINTMENT, "");
    }
}
