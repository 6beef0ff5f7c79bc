package com.garlevan.meiyue.activity.appointment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.model.Staff;

import java.util.ArrayList;

class StaffItemClickListener implements AdapterView.OnItemClickListener {

	final SalonInfoActivity activity;

	StaffItemClickListener(SalonInfoActivity activity_) {
		activity = activity_;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The role picks the list. position indexes assistantList for 0 and hairdresserList for 1,
		// so the list on screen must be the one that matches the role. Any other role does
		// nothing.
		long role = activity.orderStore.getRole();
		if (role == 0) {
			Log.i(
					"com.garlevan.ygmy.activity.BarberShopInfoActivity",
					"click assistant list which item ?"
							+ ((Staff) activity.assistantList.get(position)).getName());
			String staffId = ((Staff) activity.assistantList.get(position)).getId();
			// The staff number is stored in orderStore before the next screen opens.
			activity.orderStore
					.setAssistantTimeSlot(((Staff) activity.assistantList.get(position)).getNumber());
			String staffName = ((Staff) activity.assistantList.get(position))
					.getName();
			String staffDes = ((Staff) activity.assistantList.get(position))
					.getDescription();
			String staffImage = ((Staff) activity.assistantList.get(position))
					.getImage();
			String staffPrice = ((Staff) activity.assistantList.get(position))
					.getPrice();
			ArrayList<String> staffImages = ((Staff) activity.assistantList
					.get(position)).getImages();
			Intent intent = new Intent(
					activity.getApplicationContext(),
					AppointmentActivity.class);
			// Both branches send the same extra keys. The salon id comes from salonIdText.
			intent.putExtra("salonid", activity.salonIdText);
			intent.putExtra("staffid", staffId);
			intent.putExtra("staffname", staffName);
			intent.putExtra("staffdesc", staffDes);
			intent.putExtra("staffimage", staffImage);
			intent.putExtra("staffimages", staffImages);
			intent.putExtra("staffprice", staffPrice);
			// Request code 1 marks an assistant pick and 2 a hairdresser pick, so the returned
			// result can be told apart.
			activity.startActivityForResult(intent,
					1);
			activity.overridePendingTransition(R.anim.tran_y_next_in,
					R.anim.tran_y_next_out);
		}

		if (role == 1) {
			Log.i(
					"com.garlevan.ygmy.activity.BarberShopInfoActivity",
					"click hairdresser list which item ?"
							+ ((Staff) activity.hairdresserList.get(position)).getName());
			String staffId = ((Staff) activity.hairdresserList.get(position)).getId();
			// Same steps as for an assistant, but the number goes to the hairdresser slot.
			activity.orderStore
					.setHairdresserTimeSlot(((Staff) activity.hairdresserList.get(position)).getNumber());
			String staffName = ((Staff) activity.hairdresserList.get(position))
					.getName();
			String staffDes = ((Staff) activity.hairdresserList.get(position))
					.getDescription();
			String staffImage = ((Staff) activity.hairdresserList.get(position))
					.getImage();
			String staffPrice = ((Staff) activity.hairdresserList.get(position))
					.getPrice();
			ArrayList<String> staffImages = ((Staff) activity.hairdresserList
					.get(position)).getImages();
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
			activity.startActivityForResult(intent,
					2);
			activity.overridePendingTransition(R.anim.tran_y_next_in,
					R.anim.tran_y_next_out);
		}
	}
}
