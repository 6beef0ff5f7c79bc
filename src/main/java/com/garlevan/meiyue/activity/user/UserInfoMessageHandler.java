/*
 * Handler for the user info screen that turns msg.what codes into UI changes. Validation failures
 * show fixed strings, server errors show the message manager's text for msg.obj's error code, and
 * success codes fill the inputs or leave edit mode. Code 213 drives the SMS countdown by reposting
 * itself. The cases read and write the activity's fields directly, such as the verify code input,
 * the captcha bitmap and the editing flag. There is no try block, so a wrong msg.obj type or a
 * null error code throws out of handleMessage.
 */
package com.garlevan.meiyue.activity.user;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.api.response.GenericMessage;
import com.garlevan.meiyue.model.UserInfo;
import com.garlevan.meiyue.utils.ToastUtils;

class UserInfoMessageHandler extends Handler {
	
	final UserInfoShowActivity activity;

	/**
	 * The implicit super() binds the handler to the Looper of the thread that constructs it, and
	 * every case below runs on that thread.
	 */
	UserInfoMessageHandler(UserInfoShowActivity activity) {
		this.activity = activity;
	}

	/**
	 * Handle the action for each kind of request!
	 */
	public void handleMessage(Message msg) {
		
		switch (msg.what) {
		case 201:
			ToastUtils.getInstance().showToast(
					activity.context,
					(ViewGroup) activity
							.findViewById(R.id.toast_layout_root),
					activity.context.getResources().getString(
							R.string.invalid_user_name_input));
			break;
		case 202:
			ToastUtils.getInstance().showToast(
					activity.context,
					(ViewGroup) activity
							.findViewById(R.id.toast_layout_root),
					activity.context.getResources().getString(
							R.string.invalid_email_input));
			break;
		case 205:
			ToastUtils.getInstance().showToast(
					activity.context,
					(ViewGroup) activity
							.findViewById(R.id.toast_layout_root),
					activity.context.getResources().getString(
							R.string.invalid_nick_name_input));
			break;
		case 206:
			ToastUtils.getInstance().showToast(
					activity.context,
					(ViewGroup) activity
							.findViewById(R.id.toast_layout_root),
					activity.context.getResources().getString(
							R.string.invalid_password_input));
			// Cases 206, 208 and 209 clear the verify code input after the toast. Case 209 reuses
			// the 208 text.
			activity.verifyCodeInput.setText("");
			break;
		case 208:
			ToastUtils.getInstance().showToast(
					activity.context,
					(ViewGroup) activity
							.findViewById(R.id.toast_layout_root),
					activity.context.getResources().getString(
							R.string.invalid_verify_code_input));
			activity.verifyCodeInput.setText("");
			break;
			
		case 209:
			ToastUtils.getInstance().showToast(
					activity.context,
					(ViewGroup) activity
							.findViewById(R.id.toast_layout_root),
					activity.context.getResources().getString(
							R.string.invalid_verify_code_input));
			activity.verifyCodeInput.setText("");
			break;
		case 210:
			ToastUtils.getInstance().showToast(
					activity.context,
					(ViewGroup) activity
							.findViewById(R.id.toast_layout_root),
					activity.context.getResources().getString(
							R.string.user_info_nothing_changed));
			break;
		case 211:
			ToastUtils.getInstance().showToast(
					activity.context,
					(ViewGroup) activity
							.findViewById(R.id.toast_layout_root),
					activity.context.getResources().getString(
							R.string.invalid_nick_name_input));
			break;
		case 212:
			ToastUtils.getInstance().showToast(
					activity.context,
					(ViewGroup) activity
							.findViewById(R.id.toast_layout_root),
					activity.context.getResources().getString(
							R.string.user_info_key_info_changed));
			// enterEditMode is called after the toast is queued, so the user lands in edit mode
			// with the message showing.
			activity.enterEditMode();
			break;
		case 213:
			
			// Countdown: 213 reposts itself every 1000 ms and lowers smsCountdown each time. At 0
			// it restores the label and re-enables the button. With smsCountdown 60 the label
			// shows 60 down to 1, then resets about 60 s after the first message. The caller sets
			// smsCountdown and disables the button.
			if (activity.smsCountdown == 0) {
				activity.smsTimerButton.setText(activity.context.getResources()
						.getString(R.string.update_user_info_sms_code_get));
				activity.smsTimerButton.setClickable(true);
			} else {
				activity.smsTimerButton.setText(""
						+ activity.smsCountdown
						+ activity.context.getResources()
								.getString(R.string.update_user_info_sms_code_tips));
				activity.smsCountdown--;
				activity.handler.sendEmptyMessageDelayed(213, 1000);
			}
			break;
		case 300:
			// msg.obj must be a GenericMessage. Its error code is looked up in the message manager
			// for the toast text.
			GenericMessage captchaError = (GenericMessage) msg.obj;
			ToastUtils.getInstance().showToast(
					activity.context,
					(ViewGroup) activity
							.findViewById(R.id.toast_layout_root),
					activity.service.getMessageManager().getMessage(
							captchaError.getErrCode()));
			activity.verifyCodeInput.setText("");
			
			// Every code except "410000" runs loadCaptcha again.
			if (!captchaError.getErrCode().equals("410000"))
				activity.loadCaptcha();
			
			break;
		case 301:
			// msg.obj is not read, so activity.captchaBitmap must already hold the image when 301
			// is posted.
			activity.verifyCodeImage
					.setImageBitmap(activity.captchaBitmap);
			break;
		case 305:
			// The code is read once and used both for the toast text and for the logout check
			// below.
			String code = ((GenericMessage) msg.obj).getErrCode();
			ToastUtils.getInstance().showToast(
					activity.context,
					(ViewGroup) activity
							.findViewById(R.id.toast_layout_root),
					activity.service.getMessageManager().getMessage(code));

			// reset the login flag and close on these error codes
			if (code.equals("42011") || code.equals("42012")) {
				// Marks the stored user as logged out by reading, changing and writing back the
				// UserInfo, then closes this screen.
				UserInfo curUser = activity.service.getUserManager().getUserInfo();
				curUser.setLoggedIn(false);
				activity.service.getUserManager().setUserInfo(curUser);
				
				activity.finish();
			}
			break;
		case 306:
			// Copies the activity's nickName, phone and email fields into the inputs, so they must
			// be set before 306 is posted.
			activity.nickNameInput.setText(activity.nickName);
			activity.phoneInput.setText(activity.phone);
			activity.emailInput.setText(activity.email);
			activity.updateGenderRadios();
			break;

		case 307:
			// Works like 300 but keeps the verify code input. The captcha is reloaded unless the
			// code is "410000".
			GenericMessage updateError = (GenericMessage) msg.obj;
			ToastUtils.getInstance().showToast(
					activity.context,
					(ViewGroup) activity
							.findViewById(R.id.toast_layout_root),
					activity.service.getMessageManager().getMessage(
							updateError.getErrCode()));
			if (!updateError.getErrCode().equals("410000"))
				activity.loadCaptcha();
			break;
		case 308:
			ToastUtils.getInstance().showToast(
					activity.context,
					(ViewGroup) activity
							.findViewById(R.id.toast_layout_root),
					activity.context.getResources().getString(
							R.string.user_info_update_success));
			// exitEditMode runs only while editing, so a success outside edit mode just shows the
			// toast.
			if (activity.editing)
				activity.exitEditMode();
			break;

		case 309:
			// Shows the server's message and changes nothing else.
			GenericMessage error = (GenericMessage) msg.obj;
			ToastUtils.getInstance().showToast(
					activity.context,
					(ViewGroup) activity
							.findViewById(R.id.toast_layout_root),
					activity.service.getMessageManager().getMessage(
							error.getErrCode()));
			break;
		default:
			break;
		}
	}
}
