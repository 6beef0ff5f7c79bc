package com.garlevan.meiyue.activity.order;

import android.content.Intent;
import android.view.View;

import com.garlevan.meiyue.activity.appointment.SalonInfoActivity;

/**
 * Opens the salon page for this order, passing its id and name as the "salon_id" and "salon_name" extras.
 */
class OpenSalonInfoListener implements View.OnClickListener {
	final OrderInfoActivity activity;

	OpenSalonInfoListener(OrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SalonInfoActivity.class);
		intent.putExtra("salon_id", activity.order.getSalon().getSalonId());
		intent.putExtra("salon_name", activity.order.getSalon().getSalonName());
		activity.startActivity(intent);
	}
}
