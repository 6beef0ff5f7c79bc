/*
 * Opens SalonInfoActivity for the tapped salon and plays the tran_y_next animations. The salon's
 * id and name go in the salon_id and salon_name extras.
 */
package com.garlevan.meiyue.base.main.impl;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.appointment.SalonInfoActivity;

class AroundItemClickListener implements AdapterView.OnItemClickListener {

	final HomeAroundPage page;

	AroundItemClickListener(HomeAroundPage page) {
		this.page = page;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		Intent intent = new Intent(page.context, SalonInfoActivity.class);
		// position indexes page.salons directly, so that list must line up with the adapter's
		// rows. An out-of-range position throws IndexOutOfBoundsException.
		intent.putExtra("salon_id", page.salons.get(position).getSalonId());
		intent.putExtra("salon_name", page.salons.get(position).getSalonName());
		page.context.startActivity(intent);
		((Activity) page.context).overridePendingTransition(
				R.anim.tran_y_next_in, R.anim.tran_y_next_out);
	}

}
