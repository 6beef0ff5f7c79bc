package com.garlevan.meiyue.base.main.impl;

import android.view.View;

class AppointmentCancelClickListener implements View.OnClickListener {

	final HomeAppointmentPage page;

	AppointmentCancelClickListener(HomeAppointmentPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View view) {
		// Same sequence as confirm: dismiss this dialog, then open the positive dialog.
		page.dialog.dismiss();
		page.showPositiveDialog();
	}

}
