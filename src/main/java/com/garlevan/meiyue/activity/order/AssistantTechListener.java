/*
 * Stores every rating change from its bar into the activity's assistantTechScore, whether the user
 * or code made the change.
 */
package com.garlevan.meiyue.activity.order;

import android.widget.RatingBar;

class AssistantTechListener implements RatingBar.OnRatingBarChangeListener {
	final OrderInfoActivity activity;

	AssistantTechListener(OrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		this.activity.assistantTechScore = rating;
	}
}
