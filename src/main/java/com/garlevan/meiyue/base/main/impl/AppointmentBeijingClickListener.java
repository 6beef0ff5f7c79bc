package com.garlevan.meiyue.base.main.impl;

import android.view.View;

class AppointmentBeijingClickListener implements View.OnClickListener {

	final HomeAppointmentPage page;

	AppointmentBeijingClickListener(HomeAppointmentPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View view) {
		// Same sequence as Shanghai: dismiss this dialog, then open the positive dialog.
		page.dialog.dismiss();
		page.showPositiveDialog();
	}

}
