/*
 * Click listener holding a Context; onClick is empty, so clicks have effect only through a
 * subclass override.
 */
package com.garlevan.meiyue.utils;

import android.content.Context;
import android.view.View;

public class YGOnClickListener implements View.OnClickListener {
	Context context = null;

	public YGOnClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {

	}

}
