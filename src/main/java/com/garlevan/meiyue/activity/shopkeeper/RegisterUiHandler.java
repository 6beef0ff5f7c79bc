/*
 * Applies the register screen's view changes on the handler's thread, chosen by msg.what. The
 * captcha failures 300 and 900 show the server's error text from the BaseMessage in msg.obj and
 * fetch a new captcha unless the code is 410000. 901 closes the screen with an ok result, 905 to
 * 909 each toast a fixed message for one invalid field, and 301 shows the image already stored in
 * captchaBitmap. Unknown codes fall through to default and are ignored.
 */
package com.garlevan.meiyue.activity.shopkeeper;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.api.response.BaseMessage;
import com.garlevan.meiyue.utils.ToastUtils;

class RegisterUiHandler extends Handler {
	ShopkeeperRegisterActivity registerActivity;

	RegisterUiHandler(ShopkeeperRegisterActivity registerActivity) {
		super();
		this.registerActivity = registerActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 301:
			registerActivity.captchaImage
					.setImageBitmap(registerActivity.captchaBitmap);
			break;

		// 900 matches 300 except that 300 also clears confirmInput before the captcha is fetched
		// again.
		case 900:
			BaseMessage getCaptchaMessage = (BaseMessage) msg.obj;
			String errCode = getCaptchaMessage.getErrCode();
			ToastUtils.getInstance().showToast(
					registerActivity.context,
					(ViewGroup) registerActivity.findViewById(R.id.toast_layout_root),
							registerActivity.ygService.getMessageManager().getMessage(errCode));
            if(!errCode.equals("410000"))
                registerActivity.fetchVerifyCode();
			break;

		// Success returns result code 0 with the salon_register key mapped to the ok string.
		// RegisterCancelListener uses the same key and code with the cancel string instead.
		case 901:
			Intent intent = new Intent();// 创建Intent对象
			intent.putExtra(
					registerActivity.getResources().getString(
							R.string.salon_register),
					registerActivity.getResources().getString(R.string.ok));
			registerActivity.setResult(0, intent);
			// 关闭Activity
			registerActivity.finish();
			registerActivity.overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
			break;

		// 905 to 909 are validation results. Each one only toasts and leaves the inputs and the
		// captcha image unchanged.
		case 905:
			ToastUtils
			.getInstance()
			.showToast(
					registerActivity.context,
					(ViewGroup)registerActivity.findViewById(R.id.toast_layout_root),
					registerActivity.context
							.getResources()
							.getString(R.string.salon_register_commit_invalid_phone));
			break;
			
		case 906:
			ToastUtils
			.getInstance()
			.showToast(
					registerActivity.context,
					(ViewGroup)registerActivity.findViewById(R.id.toast_layout_root),
					registerActivity.context
							.getResources()
							.getString(R.string.salon_register_commit_invalid_name));
			break;
			
		case 907:
			ToastUtils
			.getInstance()
			.showToast(
					registerActivity.context,
					(ViewGroup)registerActivity.findViewById(R.id.toast_layout_root),
					registerActivity.context
							.getResources()
							.getString(R.string.salon_register_commit_invalid_address));
			break;
			
		case 908:
			ToastUtils
			.getInstance()
			.showToast(
					registerActivity.context,
					(ViewGroup)registerActivity.findViewById(R.id.toast_layout_root),
					registerActivity.context
							.getResources()
							.getString(R.string.salon_register_commit_invalid_staffcount));
			break;
			
		case 909:
			ToastUtils
			.getInstance()
			.showToast(
					registerActivity.context,
					(ViewGroup)registerActivity.findViewById(R.id.toast_layout_root),
					registerActivity.context
							.getResources()
							.getString(R.string.salon_register_commit_invalid_verifycode));
			break;
		case 300:
			// 获取验证码失败
			BaseMessage message = (BaseMessage) msg.obj;
			ToastUtils.getInstance().showToast(
					registerActivity.context,
					(ViewGroup) registerActivity.findViewById(R.id.toast_layout_root),
					registerActivity.ygService.getMessageManager().getMessage(message.getErrCode()));
			// The typed captcha is always cleared, but the image is refreshed only for codes other
			// than 410000.
			registerActivity.confirmInput.setText("");
			if (!message.getErrCode().equals("410000"))
				registerActivity.fetchVerifyCode();

			break;
		default:
			break;
		}
	}
}
