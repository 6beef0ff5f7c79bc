/*
 * Only logs the click. The pay button gets no position tag in getView, so no order is known here.
 */
package com.garlevan.meiyue.activity.order;

import android.view.View;

class PayClickListener implements View.OnClickListener {
	
	final OrderListAdapter adapter;
	
	PayClickListener(OrderListAdapter adapter) {
		
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		
		OrderListAdapter.logger.debug("com.garlevan.ygmy.activity.OrderActivityAdatper", "mBtnPayOnClickListener click!");
	}
}
