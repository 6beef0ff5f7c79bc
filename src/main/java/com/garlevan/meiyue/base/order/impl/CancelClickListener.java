/*
 * Handles the cancel button on an order row by asking for confirmation in a custom two-button
 * dialog. The row position comes from the button's tag, which OrderListAdapter.getView sets. The
 * '否' view closes the dialog through CancelDialogDismissListener, and '是' hands the position to
 * CancelConfirmListener, which asks the adapter to cancel that order.
 */
package com.garlevan.meiyue.base.order.impl;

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

        // 获取当前点击订单的位置
        final Integer position = (Integer) v.getTag();

        // create() is used instead of show() so the inflated layout can be attached before the
        // dialog appears; the wrapper applies the R.style.Theme_Transparent style to it.
        final AlertDialog dlg = new AlertDialog.Builder(new ContextThemeWrapper(adapter.context, R.style.Theme_Transparent)).create();

        View dialogView = View.inflate(adapter.context, R.layout.dialog_negativeandpositive, null);
        TextView messageView = (TextView) dialogView.findViewById(R.id.tv_info);
        TextView hintView = (TextView) dialogView.findViewById(R.id.tv_desc);
        TextView negativeView = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView positiveView = (TextView) dialogView.findViewById(R.id.tv_ok);

        messageView.setText("确认取消订单?");
        hintView.setText("");
        negativeView.setText("否");
        positiveView.setText("是");
        negativeView.setOnClickListener(new CancelDialogDismissListener(this, dlg));

        positiveView.setOnClickListener(new CancelConfirmListener(this, position, dlg));

        // The four zeros leave no spacing between the dialog frame and the custom layout.
        dlg.setView(dialogView, 0, 0, 0, 0);
        dlg.show();
    }
};
