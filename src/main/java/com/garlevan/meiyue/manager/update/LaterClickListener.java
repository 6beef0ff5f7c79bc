/*
 * "Later" button of the update notice: closes it and reports a dismissal, leaving the cancel flag
 * and download untouched.
 */
package com.garlevan.meiyue.manager.update;

import android.view.View;

class LaterClickListener implements View.OnClickListener {
    final UpdateManager updateManager;

    LaterClickListener(UpdateManager updateManager) {
        this.updateManager = updateManager;
    }

    @Override
    public void onClick(View view) {
        updateManager.alertDialog.dismiss();
        updateManager.listener.onDismiss();
    }
}
