/*
 * Opens the order detail screen for a tapped row. The list position the ListView reports is passed
 * as the "position" extra, the same key the comment button uses.
 */
package com.garlevan.meiyue.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
	final OrderActivity activity;
	OrderItemClickListener(OrderActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity,OrderInfoActivity.class);
		intent.putExtra("position", position);
		activity.startActivity(intent);
	}

}
