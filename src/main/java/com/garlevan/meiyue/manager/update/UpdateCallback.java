package com.garlevan.meiyue.manager.update;

/**
 * Outcome of an update check started by UpdateManager. Every outcome is reported once.
 */
public interface UpdateCallback {

	void onNoUpdate();

	void onComplete();

	void onCancel();

	void onError();

	void onSkip();

	void onTimeout();

	void onDismiss();
}
