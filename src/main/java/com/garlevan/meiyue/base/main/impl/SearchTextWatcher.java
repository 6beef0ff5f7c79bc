package com.garlevan.meiyue.base.main.impl;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class SearchTextWatcher implements TextWatcher {
    final HomeAppointmentPage page;

    SearchTextWatcher(HomeAppointmentPage page) {
        this.page = page;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        Log.i("com.garlevan.ygmy.acitivity.base.impl.HomeAppointmentPage",
                "用户输入了美发店店名或是地址，这里需要去查数据库，然后更新listView，也可以说是去重新调用fillData（）");

        try {
            // On every change, the trimmed text goes to searchText and its UTF-8 URL encoding goes
            // to searchKey, e.g. "a b" becomes "a+b". UTF-8 is always supported, so the catch is
            // not reached in practice.
            page.searchText = page.searchEdit.getText()
                    .toString().trim();
            page.searchKey = URLEncoder.encode(page.searchText,
                    "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
