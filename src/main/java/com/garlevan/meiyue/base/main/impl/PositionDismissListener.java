/*
 * Shenzhen entry of the position dialog: it only closes positionDialog and changes nothing else.
 */
package com.garlevan.meiyue.base.main.impl;

import android.view.View;

class PositionDismissListener implements View.OnClickListener {
    final HomePage page;

    PositionDismissListener(HomePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.positionDialog.dismiss();
    }
}
