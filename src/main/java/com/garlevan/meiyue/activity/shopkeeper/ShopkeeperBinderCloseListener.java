/*
 * Closes the binder screen when its view is clicked: the activity finishes and then swaps in the
 * tran_y_pre enter and exit animations.
 */
package com.garlevan.meiyue.activity.shopkeeper;

import android.view.View;

import com.garlevan.meiyue.R;

class ShopkeeperBinderCloseListener implements View.OnClickListener {

	final ShopkeeperBinderActivity activity;

	ShopkeeperBinderCloseListener(ShopkeeperBinderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.tran_y_pre_in,
				R.anim.tran_y_pre_out);
	}

}
