/*
 * Opens ImagePagerActivity for the salon's photos. It passes salonImageUrls as an extra and plays
 * the forward vertical slide, the counterpart of the transition used when SalonInfoActivity
 * finishes.
 */
package com.garlevan.meiyue.activity.appointment;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.ImagePagerActivity;

class OpenImagePagerClickListener implements View.OnClickListener {
	final SalonInfoActivity activity;

	OpenImagePagerClickListener(SalonInfoActivity activity_) {
		activity = activity_;
	}

	@Override
	public void onClick(View view) {
		Log.i(
				"com.garlevan.ygmy.activity.BarberShopInfoActivity",
				"click into ImagePagerActivity");
		Intent intent = new Intent(activity,
				ImagePagerActivity.class);
		// The extra "imageUrls" holds salonImageUrls. Renaming the key changes what the started
		// screen finds under it.
		intent.putExtra("imageUrls", activity.salonImageUrls);
		activity.startActivity(intent);
		// overridePendingTransition has to follow startActivity directly to apply to this
		// transition.
		activity.overridePendingTransition(R.anim.tran_y_next_in,
				R.anim.tran_y_next_out);
	}
}
