/*
 * Opens the salon detail screen for the tapped row, passing the salon's id and name as extras, and
 * plays a vertical slide transition.
 */
package com.garlevan.meiyue.base.aroud.impl;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.appointment.SalonInfoActivity;

class SalonItemClickListener implements AdapterView.OnItemClickListener{

	final AroundPage page;
	
	SalonItemClickListener(AroundPage page){
		this.page = page;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent salonInfoIntent = new Intent(page.context, SalonInfoActivity.class);
		// The position indexes page.salons directly, the same list the adapter shows, so the two
		// must stay in step.
		salonInfoIntent.putExtra("salon_id", page.salons.get(position).getSalonId());
		salonInfoIntent.putExtra("salon_name", page.salons.get(position).getSalonName());
		page.context.startActivity(salonInfoIntent);
		((Activity)page.context).overridePendingTransition(R.anim.tran_y_next_in, R.anim.tran_y_next_out);
	}
}
