/*
 * Handles a click in the appointment page's dialog by dismissing that dialog and then opening the
 * page's positive dialog.
 */
package com.garlevan.meiyue.base.main.impl;

import android.view.View;

class AppointmentShanghaiClickListener implements View.OnClickListener {

	final HomeAppointmentPage page;

	AppointmentShanghaiClickListener(HomeAppointmentPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View view) {
		page.dialog.dismiss();
		page.showPositiveDialog();
	}

}
