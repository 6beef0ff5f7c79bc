/*
 * Runs when the cancel dialog is confirmed: it passes the stored row position to
 * OrderListAdapter.cancelOrDeleteOrder with true, which selects cancel, and then closes the
 * dialog.
 */
package com.garlevan.meiyue.base.order.impl;

import android.app.AlertDialog;
import android.view.View;

class CancelConfirmListener implements View.OnClickListener {
    private final Integer position;
    private final AlertDialog dialog;
    final CancelClickListener parent;

    CancelConfirmListener(CancelClickListener parent, Integer position, AlertDialog dialog) {
        this.parent = parent;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        parent.adapter.cancelOrDeleteOrder(position, true);

        dialog.dismiss();
    }
};
