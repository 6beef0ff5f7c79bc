/*
 * Hides the keyboard when the order detail screen's id_ll_order_info layout is clicked; clicks on
 * any other view do nothing.
 */
package com.garlevan.meiyue.activity.order;

import android.view.View;

import com.garlevan.meiyue.R;

class OrderInfoClickListener implements View.OnClickListener{
	final OrderInfoActivity activity;
	OrderInfoClickListener(OrderInfoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
        case R.id.id_ll_order_info:
        	activity.hideKeyboard(v);
            break;
        default :
        	break;
		}
	}
}
