package com.garlevan.meiyue.base.main.impl;

import android.view.View;

class HomeBeijingClickListener implements View.OnClickListener {

	final HomePage page;

	HomeBeijingClickListener(HomePage homePage) {
		page = homePage;
	}

	@Override
	public void onClick(View v) {
		// Same as HomeShanghaiClickListener: dismiss, then open the positive dialog.
		page.positionDialog.dismiss();
		page.showPositiveDialog();
	}

}
