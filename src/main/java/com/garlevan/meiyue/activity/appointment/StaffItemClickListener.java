/*
 * Opens the appointment screen for the tapped staff member. The order store's role picks the
 * source list: 0 uses assistantList and 1 uses hairdresserList. The listener stores that person's
 * time slot in the order store and passes the salon id and staff details as extras. It waits for
 * the result under the matching request code.
 */
package com.garlevan.meiyue.activity.appointment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.garlevan.meiyue.R;

import java.util.ArrayList;

class StaffItemClickListener implements AdapterView.OnItemClickListener {

	final SalonInfoActivity activity;

	StaffItemClickListener(SalonInfoActivity activity_) {
		activity = activity_;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Any role other than 0 or 1 leaves the tap unhandled. Both checks use the same value, so
		// at most one branch runs.
		long role = activity.orderStore.getRole();
		if (role == 0) {
			Log.i(
					"com.garlevan.ygmy.activity.BarberShopInfoActivity",
					"click assistant list which item ?"
							+ activity.assistantList.get(position).getName());
			// position indexes the list for the current role, so the list view must be showing
			// that same list or the wrong person, or an out-of-range index, follows.
			String staffId = activity.assistantList.get(position).getId();
			// The time slot is stored before the screen starts, so AppointmentActivity can read it
			// from the shared order store.
			activity.orderStore
					.setAssistantTimeSlot(activity.assistantList.get(position).getTimeSlot());
			String staffName = activity.assistantList.get(position)
					.getName();
			String staffDes = activity.assistantList.get(position)
					.getDescription();
			String staffImage = activity.assistantList.get(position)
					.getImage();
			String staffPrice = activity.assistantList.get(position)
					.getPrice();
			ArrayList<String> staffImages = activity.assistantList
					.get(position).getImages();
			Intent intent = new Intent(
					activity.getApplicationContext(),
					AppointmentActivity.class);
			// The extra keys are shared by both branches and must match what AppointmentActivity
			// reads.
			intent.putExtra("salonid", activity.salonIdText);
			intent.putExtra("staffid", staffId);
			intent.putExtra("staffname", staffName);
			intent.putExtra("staffdesc", staffDes);
			intent.putExtra("staffimage", staffImage);
			intent.putExtra("staffimages", staffImages);
			intent.putExtra("staffprice", staffPrice);
			// REQUEST_ASSISTANT lets onActivityResult tell which role the returned appointment
			// belongs to.
			activity.startActivityForResult(intent,
					SalonInfoActivity.REQUEST_ASSISTANT);
			activity.overridePendingTransition(R.anim.tran_y_next_in,
					R.anim.tran_y_next_out);
		}

		// Mirrors the assistant branch but uses hairdresserList and setHairdresserTimeSlot.
		if (role == 1) {
			Log.i(
					"com.garlevan.ygmy.activity.BarberShopInfoActivity",
					"click hairdresser list which item ?"
							+ activity.hairdresserList.get(position).getName());
			String staffId = activity.hairdresserList.get(position).getId();
			activity.orderStore
					.setHairdresserTimeSlot(activity.hairdresserList.get(position).getTimeSlot());
			String staffName = activity.hairdresserList.get(position)
					.getName();
			String staffDes = activity.hairdresserList.get(position)
					.getDescription();
			String staffImage = activity.hairdresserList.get(position)
					.getImage();
			String staffPrice = activity.hairdresserList.get(position)
					.getPrice();
			ArrayList<String> staffImages = activity.hairdresserList
					.get(position).getImages();
			Intent intent = new Intent(
					activity.getApplicationContext(),
					AppointmentActivity.class);
			intent.putExtra("salonid", activity.salonIdText);
			intent.putExtra("staffid", staffId);
			intent.putExtra("staffname", staffName);
			intent.putExtra("staffdesc", staffDes);
			intent.putExtra("staffimage", staffImage);
			intent.putExtra("staffimages", staffImages);
			intent.putExtra("staffprice", staffPrice);
			// REQUEST_HAIRDRESSER marks a result from this branch.
			activity.startActivityForResult(intent,
					SalonInfoActivity.REQUEST_HAIRDRESSER);
			activity.overridePendingTransition(R.anim.tran_y_next_in,
					R.anim.tran_y_next_out);
		}
	}
}
