/*
 * Closes the delete confirmation dialog when its '否' view is tapped, so no request is made and the
 * order stays in the list.
 */
package com.garlevan.meiyue.base.order.impl;

import android.app.AlertDialog;
import android.view.View;

class DeleteDialogDismissListener implements View.OnClickListener {
    private final AlertDialog dialog;
    final DeleteClickListener parent;

    DeleteDialogDismissListener(DeleteClickListener parent, AlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
