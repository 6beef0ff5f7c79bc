/*
 * Binds each salon in the given list to a row showing its icon, name, address, distance and
 * starting price. Row views are reused through a ViewHolder stored in the view tag. The adapter
 * reads the page's list directly, so items added or cleared by the page appear after
 * notifyDataSetChanged.
 */
package com.garlevan.meiyue.base.aroud.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.model.Salon;
import com.garlevan.meiyue.service.YGService;
import com.garlevan.meiyue.view.RoundImageView;

import java.util.List;

public class SalonAdapter extends BaseAdapter {

	private Context context;
	private List<Salon> salons;
	private YGService service = YGService.getInstance();

	public SalonAdapter(Context context, List<Salon> salons) {
		this.context = context;
		this.salons = salons;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A recycled view that has no tag is inflated again rather than cast.
		if (convertView != null && convertView.getTag() != null) {
			viewHolder = (ViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(context, R.layout.barbershopitemview, null);
			viewHolder = new ViewHolder();
			viewHolder.icon = (RoundImageView) convertView.findViewById(R.id.iv_barbershop_icon);
			viewHolder.addressView = (TextView) convertView.findViewById(R.id.id_tv_order_address);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.id_tv_barbershop_name);
			viewHolder.distanceView = (TextView) convertView.findViewById(R.id.tv_distance);
			viewHolder.priceView = (TextView) convertView.findViewById(R.id.tv_least_price);
			convertView.setTag(viewHolder);
		}

		Salon salon = salons.get(position);
		viewHolder.addressView.setText(salon.getAddress());
		// A distance of "0.00" is hidden. Visibility is set in both
		// branches because rows are recycled, and INVISIBLE keeps the row layout unchanged.
		if(salon.getDistance().equals("0.00")){
			viewHolder.distanceView.setVisibility(View.INVISIBLE);
		}else{
			viewHolder.distanceView.setVisibility(View.VISIBLE);
		}
		// The unit text is still set when the view is hidden, because only its visibility changes.
		viewHolder.distanceView.setText(salon.getDistance() + context.getResources().getString(R.string.salon_distance_unit));
		// The floor price is shown between the two price strings.
		viewHolder.priceView.setText(context.getResources().getString(R.string.salon_price_unit) + salon.getFloorPrice() + context.getResources().getString(R.string.salon_price_start));
		viewHolder.nameView.setText(salon.getSalonName());
		//Loading default loading icon 
		service.getImageLoaderManager().displayImage(viewHolder.icon, salon.getImageUrl(), R.drawable.loading_small, R.drawable.loading_small);
		return convertView;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, and getItem returns null in that case.
		return salons == null ? 0 : salons.size();
	}

	@Override
	public Object getItem(int position) {
		return salons != null ? salons.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so SalonItemClickListener uses the position to find the salon.
		return 0;
	}

	/**
	 * Caches a row's child views so that getView skips findViewById when a row is reused.
	 */
	private class ViewHolder {
		RoundImageView icon;
		TextView nameView;
		TextView distanceView;
		TextView addressView;
		TextView priceView;
	}

}
