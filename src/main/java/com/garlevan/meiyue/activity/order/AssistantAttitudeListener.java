/*
 * Copies each rating the attitude bar reports into the activity's assistantAttitudeScore, whether
 * the user or code made the change.
 */
package com.garlevan.meiyue.activity.order;

import android.widget.RatingBar;

class AssistantAttitudeListener implements RatingBar.OnRatingBarChangeListener {
	final OrderInfoActivity activity;

	AssistantAttitudeListener(OrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		this.activity.assistantAttitudeScore = rating;
	}
}
