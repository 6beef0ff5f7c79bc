/*
 * Reloads the around page on every change to the search text. The trimmed text becomes keyword,
 * searchMode is on only when it is non-empty, and offset resets to 0 before startLoading.
 */
package com.garlevan.meiyue.base.main.impl;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class AroundSearchTextWatcher implements TextWatcher {

	final HomeAroundPage page;

	AroundSearchTextWatcher(HomeAroundPage page) {
		this.page = page;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the edit field rather than s, so whitespace-only input trims to empty and turns
		// search mode off.
		page.keyword = page.searchEdit.getText().toString().trim();
		if (TextUtils.isEmpty(page.keyword)) {
			page.searchMode = false;
		} else {
			page.searchMode = true;
		}
		page.offset = 0;
		page.startLoading();
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
