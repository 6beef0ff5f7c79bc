/*
 * Copies every barber attitude star change, from the user or from code, into the activity's
 * barberAttitudeScore for the review JSON.
 */
package com.garlevan.meiyue.activity.order;

import android.widget.RatingBar;

class BarberAttitudeListener implements
		RatingBar.OnRatingBarChangeListener {
	final OrderInfoActivity activity;

	BarberAttitudeListener(OrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		activity.barberAttitudeScore = rating;
	}
}
