/*
 * Back-key handler for the update notice: the first back press (repeat count zero) dismisses the
 * dialog, reports a dismissal and consumes the event, while held or other keys pass through
 * unhandled.
 */
package com.garlevan.meiyue.manager.update;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {


    final UpdateManager updateManager;

    DialogKeyListener(UpdateManager updateManager) {
        this.updateManager = updateManager;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode,
                         KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            dialog.dismiss();
            updateManager.listener.onDismiss();
            return true;
        }
        return false;
    }
}
