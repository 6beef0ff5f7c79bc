/*
 * Click handler on the appointment page that opens the salons section as a plain listing rather
 * than a keyword search.
 */
package com.garlevan.meiyue.base.main.impl;

import android.view.View;

import com.garlevan.meiyue.utils.PreferenceUtils;

class AppointmentAroundClickListener implements View.OnClickListener {
    final HomeAppointmentPage page;

    AppointmentAroundClickListener(HomeAppointmentPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // Clears the keyword search flag before opening section 2.
        PreferenceUtils.putBoolean(page.context, "salonsearch", false);
        // Only the flag is reset; any stored searchkey preference stays as it was.
        page.startAdInfo(HomePage.SECOND_PAGER_SALONS, "");
    }
}
