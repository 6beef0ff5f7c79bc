/*
 * Runs the login screen's UI updates on the handler's thread. Worker threads and Volley listeners
 * post numbered messages here, and the error cases carry a parsed GenericMessage in obj.
 */
package com.garlevan.meiyue.activity.user;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.api.response.GenericMessage;
import com.garlevan.meiyue.utils.ToastUtils;

class LoginHandler extends Handler {

	final UserLoginActivity activity;

	LoginHandler(UserLoginActivity activity) {
		this.activity = activity;
	}

	/**
	 * 消息处理事件
	 */
	@Override
	public void handleMessage(Message msg) {
		try {
			// Codes 201, 206 and 208 each show a toast and empty only the one input they name. A
			// code outside the listed cases is ignored.
			switch (msg.what) {
			case 201: // 用户名输入非法手机号
				ToastUtils.getInstance().showToast(
						activity.context,
						(ViewGroup) activity.findViewById(R.id.toast_layout_root),
						activity.context.getResources().getString(R.string.invalid_user_name_input));
				// Clearing the field makes the user enter the phone number again.
				activity.phoneInput.setText("");

				break;
			case 206: // 密码输入非法
				ToastUtils.getInstance().showToast(
						activity.context,
						(ViewGroup) activity.findViewById(R.id.toast_layout_root),
						activity.context.getResources().getString(R.string.invalid_password_input));
				// Only the password field is emptied; the phone and captcha fields keep their
				// text.
				activity.passwordInput.setText("");

				break;
			case 208: // 校验码输入错误
				ToastUtils.getInstance().showToast(
						activity.context,
						(ViewGroup) activity.findViewById(R.id.toast_layout_root),
						activity.context.getResources().getString(
								R.string.invalid_verify_code_input));
				// The rejected captcha text is removed so it cannot be sent again.
				activity.captchaInput.setText("");

				break;
			case 304: { // 关闭页面
				// Closes the login screen with the horizontal backward transition rather than the
				// vertical one used by cancel.
				activity.finish();
				activity.overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
				break;
			}
			case 300: { // 请求失败，清空校验码
				// The toast text comes from the message manager, keyed by the error code the
				// listener parsed.
				GenericMessage message = (GenericMessage) msg.obj;
				ToastUtils.getInstance().showToast(
						activity.context,
						(ViewGroup) activity.findViewById(R.id.toast_layout_root),
						activity.service.getMessageManager().getMessage(message.getErrCode()));
				activity.captchaInput.setText("");
				// Error code 410000 shows the toast but does not load a new captcha. Any other
				// code requests a new image, because the old one was tied to the failed attempt.
				if (!message.getErrCode().equals("410000")) {
					activity.loadCaptcha();
				}
				break;
			}
			case 301: { // 校验码图片加载成功
				// captchaBitmap is set by the success listener before it posts 301.
				activity.captchaImage.setImageBitmap(activity.captchaBitmap);
				break;
			}
			case 303: { // 请求失败
				// Same as 300, except that the captcha input is left as typed.
				GenericMessage message = (GenericMessage) msg.obj;
				ToastUtils.getInstance().showToast(
						activity.context,
						(ViewGroup) activity.findViewById(R.id.toast_layout_root),
						activity.service.getMessageManager().getMessage(message.getErrCode()));
				if (!message.getErrCode().equals("410000")) {
					activity.loadCaptcha();
				}
				break;
			}
			}
		} catch (Exception e) {
			// A failure in any case, such as a missing view or an obj of the wrong type, is
			// printed and does not crash the handler.
			e.printStackTrace();
		}
	}
}
