package com.garlevan.meiyue.base.main.impl;

import android.view.View;

class HomeDialogConfirmClickListener implements View.OnClickListener {

	final HomePage page;

	HomeDialogConfirmClickListener(HomePage homePage) {
		page = homePage;
	}

	@Override
	public void onClick(View v) {
		// Same as HomeDialogClickListener: dismiss, then open the positive dialog.
		page.positionDialog.dismiss();
		page.showPositiveDialog();
	}

}
