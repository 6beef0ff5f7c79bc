/*
 * Restarts the salon load on every edit of the search box, storing the trimmed, URL-encoded text
 * as the page keyword.
 */
package com.garlevan.meiyue.base.aroud.impl;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class SearchTextWatcher implements TextWatcher{

	final AroundPage page;
	
	SearchTextWatcher(AroundPage page){
		this.page = page;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		try {
			String text = page.searchInput.getText().toString().trim();
			page.keyword = URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// An empty keyword switches back to the plain listing URL, and any text switches to the
		// search URL.
		if(TextUtils.isEmpty(page.keyword)){
			page.searching = false;
		}else{
			page.searching = true;
		}
		page.pageOffset = 0;
		page.loadSalons();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

}
