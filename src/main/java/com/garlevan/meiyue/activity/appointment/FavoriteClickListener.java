package com.garlevan.meiyue.activity.appointment;

import android.view.View;

class FavoriteClickListener implements android.view.View.OnClickListener {
	final SalonInfoActivity activity;

	FavoriteClickListener(SalonInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Each click alternates: an add when isFavorite is false, a delete when true, then the flag
		// flips.
		if (!activity.isFavorite) {
			activity.addFavorite();
		} else {
			activity.removeFavorite();
		}

		activity.isFavorite = !activity.isFavorite;
	}
}
