/*
 * Opens the salons section of AdInfoActivity. It first stores salonsearch as false, resetting the
 * flag that KeywordSearchClickListener sets to true.
 */
package com.garlevan.meiyue.base.main.impl;

import android.view.View;

import com.garlevan.meiyue.utils.PreferenceUtils;

class AroundSearchClickListener implements View.OnClickListener {
    final HomePage page;

    AroundSearchClickListener(HomePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        PreferenceUtils.putBoolean(page.context, "salonsearch", false);
        page.openAdPage(HomePage.SECOND_PAGER_SALONS, "");
    }
}
