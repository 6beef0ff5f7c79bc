/*
 * Copies every barber tech star change, from the user or from code, into the activity's
 * barberTechScore for the review JSON.
 */
package com.garlevan.meiyue.activity.order;

import android.widget.RatingBar;

class BarberTechListener implements
		RatingBar.OnRatingBarChangeListener {
	final OrderInfoActivity activity;

	BarberTechListener(OrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		activity.barberTechScore = rating;
	}
}
