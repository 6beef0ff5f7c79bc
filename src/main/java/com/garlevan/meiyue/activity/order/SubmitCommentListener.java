/*
 * Submit button handler: hides the keyboard and stops if validateInput reports an error. Then it
 * posts the review alone when neither side chose a tip, and otherwise starts the tip payment
 * request instead.
 */
package com.garlevan.meiyue.activity.order;

import android.view.View;

class SubmitCommentListener implements View.OnClickListener {

	final OrderInfoActivity activity;

	SubmitCommentListener(OrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard(v);
		if (activity.validateInput() !=0) {
			OrderInfoActivity.logger.debug("com.garlevan.ygmy.activity.OrderInfoActivity", "the input is not correct!");
			return;
		}

		if (!activity.assistantTip.hasTip() && !activity.barberTip.hasTip())
			activity.startSubmitRequest();
		else
			activity.startPayRequest();
	}
}
