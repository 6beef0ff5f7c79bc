/*
 * Runs when the delete dialog is confirmed: it calls OrderListAdapter.cancelOrDeleteOrder with the
 * stored position and false, which selects delete rather than cancel, and then closes the dialog.
 */
package com.garlevan.meiyue.base.order.impl;

import android.app.AlertDialog;
import android.view.View;

class DeleteConfirmListener implements View.OnClickListener {
    private final Integer position;
    private final AlertDialog dialog;
    final DeleteClickListener parent;

    DeleteConfirmListener(DeleteClickListener parent, Integer pos, AlertDialog dialog) {
        this.parent = parent;
        this.position = pos;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        parent.adapter.cancelOrDeleteOrder(position, false);

        dialog.dismiss();
    }
};
