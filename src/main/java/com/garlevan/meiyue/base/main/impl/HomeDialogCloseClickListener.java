/*
 * Closes the home page's position dialog on a click without opening any other dialog.
 */
package com.garlevan.meiyue.base.main.impl;

import android.view.View;

class HomeDialogCloseClickListener implements View.OnClickListener {

	final HomePage page;

	HomeDialogCloseClickListener(HomePage homePage) {
		page = homePage;
	}

	@Override
	public void onClick(View v) {
		page.positionDialog.dismiss();
	}

}
