/*
 * Asks for confirmation before an order row is deleted. A click reads the row position from the
 * clicked view's tag and inflates a two-button dialog themed with Theme_Transparent. The negative
 * button goes to DismissDialogListener, and the positive one to ConfirmDeleteListener, which runs
 * the delete through the adapter.
 */
package com.garlevan.meiyue.activity.order;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.utils.YGOnClickListener;

class OrderDeleteListener extends YGOnClickListener {
	final OrderListAdapter adapter;

	OrderDeleteListener(OrderListAdapter adapter, Context context) {
		super(context);
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		OrderListAdapter.logger.debug("com.garlevan.ygmy.activity.OrderActivityAdatper",
				"mBtnDeleteOnClickListener click! position: " + v.getTag());
		// The view's tag must hold an Integer position; a tag of any other type makes this cast
		// throw.
		Integer position = (Integer) v.getTag();
		AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(adapter.context, R.style.Theme_Transparent))
				.create();
		View dialogView = View.inflate(adapter.context, R.layout.dialog_negativeandpositive, null);
		TextView infoText = (TextView) dialogView.findViewById(R.id.tv_info);
		TextView descText = (TextView) dialogView.findViewById(R.id.tv_desc);
		TextView cancelText = (TextView) dialogView.findViewById(R.id.tv_cancel);
		TextView okText = (TextView) dialogView.findViewById(R.id.tv_ok);
		infoText.setText("\u786e\u8ba4\u5220\u9664\u8ba2\u5355?");
		descText.setText("");
		cancelText.setText("\u5426");
		okText.setText("\u662f");
		cancelText.setOnClickListener(new DismissDialogListener(this, dialog));
		okText.setOnClickListener(new ConfirmDeleteListener(this, position, dialog));
		// Zero spacing on all four sides lets the inflated layout fill the dialog with no frame
		// padding.
		dialog.setView(dialogView, 0, 0, 0, 0);
		dialog.show();
	}
}
