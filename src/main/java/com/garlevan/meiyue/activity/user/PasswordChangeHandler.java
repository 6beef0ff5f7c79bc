/*
 * Handler for the password change screen that maps each msg.what code to UI feedback. Input
 * problems show a fixed string, and server errors show the message manager's text for the error
 * code in msg.obj and may refetch the captcha. Success shows a toast and closes the screen. Every
 * case runs inside one try block, so an exception such as a wrong msg.obj type is logged and
 * printed instead of escaping handleMessage.
 */
package com.garlevan.meiyue.activity.user;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.api.response.BaseMessage;
import com.garlevan.meiyue.utils.ToastUtils;

class PasswordChangeHandler extends Handler {

	final PasswordChangeActivity activity;

	/**
	 * The implicit super() binds this handler to the Looper of the thread that constructs it, and
	 * every case below runs on that thread.
	 */
	PasswordChangeHandler(PasswordChangeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Handle the action for each kind of request!
	 */
	public void handleMessage(Message msg) {

		try {
			switch (msg.what) {
			case 208:
				ToastUtils.getInstance().showToast(
						activity.context,
						(ViewGroup) activity
								.findViewById(R.id.toast_layout_root),
						activity.context.getResources().getString(
								R.string.invalid_verify_code_input));
				break;
			case 214:
				ToastUtils.getInstance().showToast(
						activity.context,
						(ViewGroup) activity
								.findViewById(R.id.toast_layout_root),
						activity.context.getResources().getString(
								R.string.user_invalid_original_pwd));
				break;
			case 215:
				ToastUtils.getInstance().showToast(
						activity.context,
						(ViewGroup) activity
								.findViewById(R.id.toast_layout_root),
						activity.context.getResources().getString(
								R.string.user_invalid_new_pwd));
				break;
			case 216:
				ToastUtils.getInstance().showToast(
						activity.context,
						(ViewGroup) activity
								.findViewById(R.id.toast_layout_root),
						activity.context.getResources().getString(
								R.string.user_invalid_new_pwd_again));
				break;
			case 300:
				// msg.obj must be a BaseMessage here. Its error code picks the toast text, and the
				// verify code input is cleared so the user types the new captcha.
				BaseMessage captchaError = (BaseMessage) msg.obj;

				ToastUtils.getInstance().showToast(
						activity.context,
						(ViewGroup) activity
								.findViewById(R.id.toast_layout_root),
						activity.service.getMessageManager().getMessage(
								captchaError.getErrCode()));
				activity.verifyCodeInput.setText("");
				if (!captchaError.getErrCode().equals("410000"))
					activity.fetchCaptcha();
				break;
			case 301:
				// msg.obj is not read, so activity.captchaBitmap must already hold the new image
				// when 301 is posted.
				activity.verifyCodeImage.setImageBitmap(activity.captchaBitmap);
				break;
			case 307:
				BaseMessage changeError = (BaseMessage) msg.obj;

				ToastUtils.getInstance().showToast(
						activity.context,
						(ViewGroup) activity
								.findViewById(R.id.toast_layout_root),
						activity.service.getMessageManager().getMessage(
								changeError.getErrCode()));
				if (!changeError.getErrCode().equals("410000"))
					activity.fetchCaptcha();
				break;
			case 308:
				ToastUtils.getInstance().showToast(
						activity.context,
						(ViewGroup) activity
								.findViewById(R.id.toast_layout_root),
						activity.context.getResources().getString(
								R.string.user_info_update_success));
				// On success the screen closes right after the toast is queued.
				activity.finishWithAnimation();
				break;
			default:
				PasswordChangeActivity.logger.debug(
						"com.garlevan.ygmy.activity.PasswordChangeActivity",
						"The message type is not correct: msg type:"
								+ msg.what);
				break;
			}
		} catch (Exception e) {
			PasswordChangeActivity.logger.error(
					"com.garlevan.ygmy.activity.PasswordChangeActivity",
					"Error, exception:" + e);
			e.printStackTrace();
		}
	}
}
