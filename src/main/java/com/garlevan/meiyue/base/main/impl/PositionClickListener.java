/*
 * Location button on HomePage's top bar: each click shows the city choice dialog through
 * showPositionDialog.
 */
package com.garlevan.meiyue.base.main.impl;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
    final HomePage page;

    PositionClickListener(HomePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.showPositionDialog();
    }
}
