/*
 * An update-check callback that reacts the same way to all seven outcomes. Each one, from no
 * update to dismiss, posts message 772, so the splash moves on whatever the check's result.
 * SplashHandler's jumped flag keeps repeated posts from opening the next screen twice.
 */
package com.garlevan.meiyue.activity.main;

import com.garlevan.meiyue.manager.update.UpdateCallback;

class SplashNavigationCallback implements UpdateCallback {
	final SplashActivity activity;

	SplashNavigationCallback(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNoUpdate() {
		activity.handler.sendEmptyMessage(772);
	}

	@Override
	public void onComplete() {
		activity.handler.sendEmptyMessage(772);
	}

	@Override
	public void onCancel() {
		activity.handler.sendEmptyMessage(772);
	}

	@Override
	public void onError() {
		activity.handler.sendEmptyMessage(772);
	}

	@Override
	public void onSkip() {
		activity.handler.sendEmptyMessage(772);
	}

	@Override
	public void onTimeout() {
		activity.handler.sendEmptyMessage(772);
	}

	@Override
	public void onDismiss() {
		activity.handler.sendEmptyMessage(772);
	}
}
