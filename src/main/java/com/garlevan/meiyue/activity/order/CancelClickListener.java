/*
 * Asks the user to confirm before an order in the list is cancelled. The clicked button's tag
 * holds the row position that the adapter set in getView, and a yes/no dialog is built around it.
 * The no button only dismisses the dialog. The yes button passes that position to the adapter's
 * cancelOrDeleteOrder with the cancel flag set.
 */
package com.garlevan.meiyue.activity.order;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.utils.YGOnClickListener;

class CancelClickListener extends YGOnClickListener {
	
	final OrderListAdapter adapter;
	
	CancelClickListener(OrderListAdapter adapter, Context context) {
		super(context);
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		
		OrderListAdapter.logger.debug("com.garlevan.ygmy.activity.OrderActivityAdatper", "mBtnCancelOnClickListener click! position: " + v.getTag());
		
		// 取消订单，传递订单的位置给网络请求
		final Integer position = (Integer) v.getTag();
		
		// The dialog is themed with Theme_Transparent and filled from the shared two-button
		// layout; setView with zero spacing lets that layout take up the whole dialog.
		final AlertDialog cancelDialog = new AlertDialog.Builder(new ContextThemeWrapper(adapter.context, R.style.Theme_Transparent)).create();
		final View cancelDialogView = View.inflate(adapter.context, R.layout.dialog_negativeandpositive, null);
		final TextView tv_info = (TextView) cancelDialogView.findViewById(R.id.tv_info);
		final TextView tv_desc = (TextView) cancelDialogView.findViewById(R.id.tv_desc);
		final TextView tv_cancel = (TextView) cancelDialogView.findViewById(R.id.tv_cancel);
		final TextView tv_ok = (TextView) cancelDialogView.findViewById(R.id.tv_ok);
		tv_info.setText("确认取消订单?");
		tv_desc.setText("");
		tv_cancel.setText("否");
		tv_ok.setText("是");
		tv_cancel.setOnClickListener(new CancelDialogDismissListener(this, cancelDialog));
		tv_ok.setOnClickListener(new ConfirmCancelClickListener(this, position, cancelDialog));
		cancelDialog.setView(cancelDialogView, 0, 0, 0, 0);
		cancelDialog.show();
	}
}
