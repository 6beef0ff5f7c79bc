/*
 * A one-shot global-layout listener. It first unregisters itself so it runs a single time, then
 * stores the pixel distance between the left edges of the guide's first two dots as pointOffset,
 * which is known only after layout.
 */
package com.garlevan.meiyue.activity.main;

import android.view.ViewTreeObserver;

class GuideLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final GuideActivity guideActivity;

	GuideLayoutListener(GuideActivity guideActivity) {
		this.guideActivity = guideActivity;
	}

	@Override
	@SuppressWarnings("deprecation")
	public void onGlobalLayout() {
		// 执行一次就移除监听
		guideActivity.selectPoint.getViewTreeObserver()
				.removeGlobalOnLayoutListener(this);
		
		guideActivity.pointOffset = guideActivity.pointGroup.getChildAt(1).getLeft() - guideActivity.pointGroup.getChildAt(0).getLeft();
	}
}
