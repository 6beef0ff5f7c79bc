package com.garlevan.meiyue.base.main.impl;

import android.view.View;

import com.garlevan.meiyue.utils.PreferenceUtils;

class SearchClickListener implements View.OnClickListener {
    final HomePage page;

    SearchClickListener(HomePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // Resets the salonsearch flag that KeywordSearchClickListener sets to true, then opens section
        // 2.
        PreferenceUtils.putBoolean(page.context, "salonsearch", false);
        page.openAdPage(HomePage.SECOND_PAGER_SALONS, "");
    }
}
