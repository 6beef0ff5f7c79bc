/*
 * Starts turn-by-turn navigation from the activity's stored position to the salon. It parses the
 * salon's comma-separated coordinate string and passes both nodes as GCJ02 coordinates to the
 * activity's navigation manager. Any failure sends message 152 to the handler.
 */
package com.garlevan.meiyue.activity.appointment;

import android.view.View;

import com.baidu.navisdk.adapter.BNRoutePlanNode;

class NavigateClickListener implements View.OnClickListener {

	final SalonInfoActivity activity;

	NavigateClickListener(SalonInfoActivity activity_) {
		activity = activity_;
	}

	@Override
	public void onClick(View view) {
		try {
			// The salon's coordinates are stored as "first,second"
			String coordinate = activity.salonInfo.getCoordinate();
			// Splits at the first comma and trims both sides. Example: "30.5, 114.3" gives "30.5"
			// and "114.3".
			String desLatitudeText = coordinate.substring(0,
					coordinate.indexOf(',')).trim();
			String desLongitudeText = coordinate.substring(
					coordinate.indexOf(',') + 1, coordinate.length()).trim();
			// A missing comma makes substring throw, and a non-numeric part makes parseDouble
			// throw. A null coordinate or salonInfo also throws. The catch below handles every one
			// of these.
			double desLatitude = Double.parseDouble(desLatitudeText);
			double desLongitude = Double.parseDouble(desLongitudeText);

			BNRoutePlanNode startNode = new BNRoutePlanNode(
					activity.longitude, activity.latitude, "", null,
					BNRoutePlanNode.CoordinateType.GCJ02);
			BNRoutePlanNode endNode = new BNRoutePlanNode(
					desLatitude, desLongitude,
					activity.salonInfo
							.getSalonName(), null,
					BNRoutePlanNode.CoordinateType.GCJ02);
			// The salon name is used as the destination label, and the start node has an empty
			// label.
			activity.navigationManager.startNavigation(activity.context,
					BNRoutePlanNode.CoordinateType.GCJ02, startNode,
					endNode);
		} catch (Exception e) {
			activity.uiHandler
					.sendEmptyMessage(152);
		}
	}
}
