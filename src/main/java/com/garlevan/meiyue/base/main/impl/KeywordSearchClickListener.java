package com.garlevan.meiyue.base.main.impl;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.garlevan.meiyue.utils.PreferenceUtils;

class KeywordSearchClickListener implements View.OnClickListener {

    final HomeAppointmentPage page;

    KeywordSearchClickListener(HomeAppointmentPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        Log.i("com.garlevan.ygmy.acitivity.base.impl.HomeAppointmentPage", "click into SearchBarbershop");
        // An empty or null searchText only shows a toast. Otherwise the flag and the already encoded
        // searchKey are stored before section 2 opens.
        if (TextUtils.isEmpty(page.searchText)) {
            Toast.makeText(page.context, "请输入关键字", Toast.LENGTH_SHORT).show();
        } else {
            PreferenceUtils.putBoolean(page.context, "salonsearch", true);
            PreferenceUtils.putString(page.context, "searchkey", page.searchKey);
            page.startAdInfo(HomePage.SECOND_PAGER_SALONS, "");
        }
    }
}
