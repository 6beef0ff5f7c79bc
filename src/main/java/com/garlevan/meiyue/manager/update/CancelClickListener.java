/*
 * Cancel button of the download progress dialog: closes it, sets the flag the download loop checks
 * after each chunk, and reports a dismissal.
 */
package com.garlevan.meiyue.manager.update;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final UpdateManager updateManager;

    CancelClickListener(UpdateManager updateManager) {
        this.updateManager = updateManager;
    }

    @Override
    public void onClick(View v) {
        updateManager.alertDialog.dismiss();
        updateManager.cancelled = true;
        updateManager.listener.onDismiss();
    }
}
