/*
 * Switches the salon description between one truncated line and full multi-line text on each
 * click. The field holds the state to apply next and is passed straight to setSingleLine. A
 * trailing icon is swapped so the current state is visible.
 */
package com.garlevan.meiyue.activity.appointment;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.garlevan.meiyue.R;

class ExpandTextClickListener implements View.OnClickListener {

	final SalonInfoActivity activity;
	/**
	 * Starts at true, so the first click goes to multi-line mode.
	 */
	Boolean expanded = true;

	ExpandTextClickListener(SalonInfoActivity activity_) {
		activity = activity_;
	}

	@Override
	public void onClick(View view) {
		Log.i(
				"com.garlevan.ygmy.activity.BarberShopInfoActivity",
				new StringBuilder().append(
						activity.descView.getHeight()).toString());
		// Example: the first click sees true and stores false. The text becomes multi-line with
		// the more2x icon. The second click restores a single line ending in an ellipsis, with the
		// less2x icon.
		if (expanded) {
			expanded = false;
			activity.descView.setEllipsize(null); // 设置后单行拉长直到完全显示
			activity.descView.setSingleLine(expanded);
			Drawable drawable = activity.getResources().getDrawable(
					R.drawable.more2x);
			// setCompoundDrawables draws using the drawable's own bounds. Without setBounds the
			// bounds stay empty and the icon would not appear.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			activity.descView.setCompoundDrawables(null, null, drawable,
					null);
		} else {
			expanded = true;
			activity.descView.setEllipsize(TextUtils.TruncateAt.END);
			activity.descView.setSingleLine(expanded);
			Drawable drawable = activity.getResources().getDrawable(
					R.drawable.less2x);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			activity.descView.setCompoundDrawables(null, null, drawable,
					null);
		}
	}
}
