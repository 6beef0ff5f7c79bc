/*
 * Finishes the around page's host Activity on a click and plays the tran_pre_in and tran_pre_out
 * animations. The page context must be an Activity, or the cast throws ClassCastException.
 */
package com.garlevan.meiyue.base.main.impl;

import android.app.Activity;
import android.view.View;

import com.garlevan.meiyue.R;

class AroundBackClickListener implements View.OnClickListener {

	final HomeAroundPage page;

	AroundBackClickListener(HomeAroundPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		((Activity) page.context).finish();
		((Activity) page.context).overridePendingTransition(
				R.anim.tran_pre_in, R.anim.tran_pre_out);
	}

}
