/*
 * Closes the cancel confirmation dialog when its '否' view is tapped, so no request is made and the
 * order list stays as it was.
 */
package com.garlevan.meiyue.base.order.impl;

import android.app.AlertDialog;
import android.view.View;

class CancelDialogDismissListener implements View.OnClickListener {
    private final AlertDialog dialog;
    final CancelClickListener parent;

    CancelDialogDismissListener(CancelClickListener parent, AlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
