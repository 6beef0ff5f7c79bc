/*
 * A touch listener on a tab page's root view. While the stored "index" preference is 0 or missing,
 * each touch overwrites "startTime" with the current time in milliseconds. It returns false, so
 * the touch is never consumed.
 */
package com.garlevan.meiyue.activity.base;

import android.view.MotionEvent;
import android.view.View;

import com.garlevan.meiyue.utils.PreferenceUtils;

class TabBasePagerTouchListener implements View.OnTouchListener {
	final TabBasePager pager;

	TabBasePagerTouchListener(TabBasePager pager) {
		this.pager = pager;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(PreferenceUtils.getLong(pager.context, "index", 0L)==0){
			PreferenceUtils.putLong(pager.context, "startTime", System.currentTimeMillis());
		}
		return false;
	}
}
