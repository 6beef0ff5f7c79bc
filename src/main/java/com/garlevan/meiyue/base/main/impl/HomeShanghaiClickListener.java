/*
 * Dismisses the home page's position dialog on a click, then opens the page's positive dialog.
 */
package com.garlevan.meiyue.base.main.impl;

import android.view.View;

class HomeShanghaiClickListener implements View.OnClickListener {

	final HomePage page;

	HomeShanghaiClickListener(HomePage homePage) {
		page = homePage;
	}

	@Override
	public void onClick(View v) {
		page.positionDialog.dismiss();
		page.showPositiveDialog();
	}

}
