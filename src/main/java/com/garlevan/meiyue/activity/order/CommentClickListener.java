/*
 * Opens the order detail screen for the row whose comment button was clicked. The button's tag,
 * set to the row position in the adapter's getView, is passed on as the "position" extra.
 */
package com.garlevan.meiyue.activity.order;

import android.content.Intent;
import android.view.View;

class CommentClickListener implements View.OnClickListener {
	
	final OrderListAdapter adapter;
	
	CommentClickListener(OrderListAdapter adapter) {
		
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		
		OrderListAdapter.logger.debug("com.garlevan.ygmy.activity.OrderActivityAdatper", "mBtnCommentOnClickListener click!");
		
		// 传递订单的位置给订单详情界面
		Integer position = (Integer) v.getTag();
		Intent intent = new Intent(adapter.context, OrderInfoActivity.class);
		intent.putExtra("position", position);
		adapter.context.startActivity(intent);	
	}
}
