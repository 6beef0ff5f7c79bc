/*
 * Click handler that closes the guide screen, finishing the activity and then applying the
 * tran_y_pre enter and exit animations to that transition.
 */
package com.garlevan.meiyue.activity.shopkeeper;

import android.view.View;

import com.garlevan.meiyue.R;

class ShopkeeperGuideCloseListener implements View.OnClickListener {
	
	final ShopkeeperGuideActivity activity;

	ShopkeeperGuideCloseListener(ShopkeeperGuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.tran_y_pre_in, R.anim.tran_y_pre_out);

	}

}
