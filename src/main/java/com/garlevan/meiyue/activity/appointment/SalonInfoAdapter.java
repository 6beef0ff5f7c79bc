/*
 * List adapter that shows one row per Staff: name, score, lowest price, online time, appointment
 * count, job and photo. Rows are inflated once and reused through a view holder in the tag. The
 * photo loads through the shared YGService image loader. Only the last row shows its divider.
 */
package com.garlevan.meiyue.activity.appointment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.model.Staff;
import com.garlevan.meiyue.service.YGService;
import com.garlevan.meiyue.view.RoundImageView;

import java.util.List;

public class SalonInfoAdapter extends BaseAdapter {

	/**
	 * Stays null until setStaffList is called, and getCount returns 0 for null.
	 */
	private List<Staff> staffList;
	private Context context;
	/**
	 * Taken once, when the adapter is built, from the YGService singleton.
	 */
	private YGService service = YGService.getInstance();

	public SalonInfoAdapter(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Only swaps the reference. The adapter does not notify its observers here, so the list view
	 * redraws only when something calls notifyDataSetChanged.
	 */
	public void setStaffList(List<Staff> staffList) {
		this.staffList = staffList;
	}

	@Override
	public int getCount() {
		return staffList == null ? 0 : staffList.size();
	}

	@Override
	public Object getItem(int position) {
		// Always returns null, so callers must find the Staff themselves by position, as
		// StaffItemClickListener does with its own lists.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Reads the list directly, so staffList must be non-null whenever getCount reported rows.
		Staff staff = staffList.get(position);
		StaffViewHolder holder = null;
		// A recycled view without a holder tag is treated like a missing one and is inflated
		// again.
		if (view == null || view.getTag() == null) {
			view = View.inflate(context, R.layout.staffitemview, null);
			holder = new StaffViewHolder();
			holder.nameText = (TextView) view
					.findViewById(R.id.id_tv_barbershop_name);
			holder.scoreText = (TextView) view.findViewById(R.id.tv_score);
			holder.leastPriceText = (TextView) view
					.findViewById(R.id.tv_leastprice);
			holder.startTimeText = (TextView) view
					.findViewById(R.id.tv_starttime);
			holder.appointmentCountText = (TextView) view
					.findViewById(R.id.tv_appointment_count);
			holder.jobText = (TextView) view.findViewById(R.id.tv_job);
			holder.iconView = (RoundImageView) view
					.findViewById(R.id.iv_staff_icon);

			view.setTag(holder);
		} else {
			holder = (StaffViewHolder) view.getTag();
		}
		holder.nameText.setText(staff.getName());
		// Each label is a localized prefix followed by the value. The price line also adds a
		// localized suffix after the price.
		holder.scoreText.setText(new StringBuilder().append(
				context.getResources().getString(
						R.string.barbershop_info_listview_grace))
				.append(staff.getScore()).toString());
		holder.leastPriceText.setText(new StringBuilder().append(
				context.getResources().getString(
						R.string.barbershop_info_listview_service_price))
				.append(staff.getPrice())
				.append(context.getResources().getString(
						R.string.barbershop_info_least_price)).toString());
		holder.startTimeText.setText(new StringBuilder().append(
				context.getResources().getString(
						R.string.barbershop_info_listview_online_time)).append(
				staff.getOnlineTime()).toString());
		holder.appointmentCountText.setText(new StringBuilder().append(
				context.getResources().getString(
						R.string.barbershop_info_listview_appointment_count))
				.append(staff.getAppointmentCount()).toString());
		holder.jobText.setText(staff.getJob());
		// loading_small is passed for both drawable arguments of displayImage.
		service.getImageLoaderManager().displayImage(holder.iconView, staff.getImage(),
				R.drawable.loading_small, R.drawable.loading_small);
		//分割线
		View lineView = view.findViewById(R.id.view_line);
		// Example: with 3 staff, positions 0 and 1 hide the divider and position 2 shows it. Both
		// branches set visibility, because a recycled row keeps its old state.
		if (position == (staffList.size() - 1)) {
			//最后一个item,显示分割线
			lineView.setVisibility(View.VISIBLE);
		}else {
			// INVISIBLE keeps the divider's space, so every row has the same height.
			lineView.setVisibility(View.INVISIBLE);
			
		}
		return view;
	}

	/**
	 * Caches a row's child views so a reused row skips findViewById.
	 */
	private class StaffViewHolder {
		TextView nameText;
		TextView scoreText;
		TextView leastPriceText;
		TextView startTimeText;
		TextView appointmentCountText;
		TextView jobText;
		RoundImageView iconView;
	}

}
