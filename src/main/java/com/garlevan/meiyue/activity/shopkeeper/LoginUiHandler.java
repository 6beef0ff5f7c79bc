/*
 * Applies the login screen's view changes on the handler's thread, chosen by msg.what. The
 * background login, SMS and captcha steps post codes here instead of touching views themselves.
 * Failure codes carry a parsed BaseMessage in msg.obj, and the message manager maps its error code
 * to display text. Other codes read state the activity already holds, such as verifyBitmap or
 * smsCountdown. Any exception raised while handling a message is caught and only logged.
 */
package com.garlevan.meiyue.activity.shopkeeper;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.api.response.BaseMessage;
import com.garlevan.meiyue.utils.ToastUtils;

class LoginUiHandler extends Handler {
	ShopkeeperLoginActivity loginActivity;

	LoginUiHandler(ShopkeeperLoginActivity loginActivity) {
		super();
		this.loginActivity = loginActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {

			switch (msg.what) {
			// Login failed. The submit label set by 352 is restored and the server's error text is
			// shown. Both code fields are cleared and a fresh captcha image is requested, so the
			// user enters both again.
			case 350:
				loginActivity.loginSubmitView.setText(loginActivity.context
						.getResources().getString(R.string.salon_login));
				BaseMessage message = (BaseMessage) msg.obj;
				String errCode = message.getErrCode();
				ToastUtils.getInstance().showToast(
						loginActivity.context,
						(ViewGroup) loginActivity.findViewById(R.id.toast_layout_root),
						loginActivity.ygService.getMessageManager().getMessage(errCode));

				loginActivity.verifyCodeEdit.setText("");
				loginActivity.smsCodeEdit.setText("");
				loginActivity.refreshVerifyCode();
				break;

			// Login succeeded. The activity is finished before ShopkeeperBinderActivity starts, so
			// going back from the binder screen does not reopen login.
			case 351:
				loginActivity.loginSubmitView.setText(loginActivity.context
						.getResources().getString(R.string.salon_login));
				ToastUtils.getInstance().showToast(loginActivity.context,
						(ViewGroup) loginActivity.findViewById(R.id.toast_layout_root),
						loginActivity.context.getResources().getString(R.string.user_register_success));
				loginActivity.finish();
				loginActivity.overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
				Intent intent = new Intent(loginActivity, ShopkeeperBinderActivity.class);
				loginActivity.startActivity(intent);
				break;

			case 352:
				loginActivity.loginSubmitView.setText(loginActivity.context
						.getResources().getString(R.string.salon_login_processing));
				break;
				
			case 300:
				// 获取验证码失败
				BaseMessage captchaMessage = (BaseMessage) msg.obj;
				ToastUtils.getInstance().showToast(
						loginActivity.context,
						(ViewGroup) loginActivity.findViewById(R.id.toast_layout_root),
						loginActivity.ygService.getMessageManager().getMessage(
								captchaMessage.getErrCode()));

				loginActivity.verifyCodeEdit.setText("");
				// The typed captcha is cleared in every case, but a new image is fetched only for
				// codes other than 410000.
				if(!captchaMessage.getErrCode().equals("410000"))
					loginActivity.refreshVerifyCode();
				break;

			// 301 follows VerifyCodeSuccessListener, which has already stored the decoded image in
			// verifyBitmap.
			case 301:
				loginActivity.verifyCodeImage
						.setImageBitmap(loginActivity.verifyBitmap);
				break;

			// The input-check codes 206, 201, 208 and 209 only show a fixed message and leave the
			// fields as typed.
			case 206:
				ToastUtils.getInstance().showToast(loginActivity.context,
						(ViewGroup) loginActivity.findViewById(R.id.toast_layout_root),
						loginActivity.context.getResources().getString(R.string.user_invalid_pwd));
				break;

			case 201:
				ToastUtils.getInstance().showToast(loginActivity.context,
						(ViewGroup) loginActivity.findViewById(R.id.toast_layout_root),
						loginActivity.context.getResources().getString(R.string.invalid_user_name_input));
				break;

			case 208:
				ToastUtils.getInstance().showToast(loginActivity.context,
						(ViewGroup) loginActivity.findViewById(R.id.toast_layout_root),
						loginActivity.context.getResources().getString(R.string.invalid_verify_code_input));
				break;

			case 309:
				// 获取短信失败
				message = (BaseMessage) msg.obj;
				ToastUtils.getInstance().showToast(loginActivity.context,
						(ViewGroup) loginActivity.findViewById(R.id.toast_layout_root),
						loginActivity.ygService.getMessageManager().getMessage(message.getErrCode()));

				// The SMS request carried the current verifyCode, so after a failure the captcha
				// field is cleared and a new image is fetched.
				loginActivity.verifyCodeEdit.setText("");
				loginActivity.refreshVerifyCode();
				break;

			// Countdown tick. smsCountdown holds the seconds left: each tick shows it, decrements it and
			// reposts 213 one second later. With smsCountdown 3 the label reads 3, 2, 1, and then the
			// button text is restored and it becomes clickable again.
			case 213:
				// At zero nothing is reposted, which ends the tick loop.
				if (loginActivity.smsCountdown == 0) {
					loginActivity.getSmsCodeView
							.setText(loginActivity.context
									.getResources()
									.getString(
											R.string.update_user_info_sms_code_get));
					loginActivity.getSmsCodeView.setClickable(true);
				} else {
					loginActivity.getSmsCodeView
							.setText(loginActivity.smsCountdown
									+ loginActivity.context
											.getResources()
											.getString(
													R.string.update_user_info_sms_code_tips));
					loginActivity.smsCountdown--;
					loginActivity.handler.sendEmptyMessageDelayed(213, 1000);
				}
				break;

			case 209:
				ToastUtils.getInstance().showToast(loginActivity.context,
						(ViewGroup) loginActivity.findViewById(R.id.toast_layout_root),
						loginActivity.context.getResources().getString(R.string.invalid_sms_code_input));
				break;

			}
		} catch (Exception e) {
			// Errors are only logged, so a failing case leaves the screen in whatever state it had
			// reached.
			loginActivity.logUtil
					.error("com.garlevan.ygmy.activity.ShopkeeperLoginActivity",
							"Register Ui error! e :" + e);
		}
	}
}
