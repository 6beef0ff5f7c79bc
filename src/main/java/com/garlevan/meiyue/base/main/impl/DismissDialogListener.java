/*
 * OK button of the confirmation dialog: dismisses positionDialog, which showPositiveDialog sets
 * before showing.
 */
package com.garlevan.meiyue.base.main.impl;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final HomePage page;

    DismissDialogListener(HomePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.positionDialog.dismiss();
    }
}
