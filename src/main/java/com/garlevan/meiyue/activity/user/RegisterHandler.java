/*
 * Applies registration events to the UI on the Looper of the thread that constructs it. Input
 * errors (201 and 206 to 209) show a toast with a fixed string resource. Server failures (300,
 * 309, 321) show the message manager's text for the parsed error code, clear the code field and,
 * except for 300 with code 410000, load a new captcha. Code 301 shows the loaded captcha, 322
 * toasts success and closes the screen, and 213 drives the SMS resend countdown by re-posting
 * itself each second.
 */
package com.garlevan.meiyue.activity.user;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.api.response.BaseMessage;
import com.garlevan.meiyue.utils.ToastUtils;

class RegisterHandler extends Handler {
	
	final UserRegisterActivity activity;

	RegisterHandler(UserRegisterActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
    public void handleMessage(Message msg) {
        // Only Resources.NotFoundException is caught and logged; any other exception thrown by a
        // case leaves handleMessage.
        try {
        	switch (msg.what) {
        		case 201: // invalid user name
        			// Each toast is drawn through ToastUtils into the activity's toast_layout_root
        			// view group.
        			ToastUtils.getInstance().showToast(
        						activity.context,
        						(ViewGroup)activity.findViewById(R.id.toast_layout_root), 
        						activity.context.getResources().getString(R.string.invalid_user_name_input));
                    break;
	        	case 206: // invalid password
	        			ToastUtils.getInstance().showToast(
	        						activity.context,
	        						(ViewGroup)activity.findViewById(R.id.toast_layout_root), 
	        						activity.context.getResources().getString(R.string.user_invalid_pwd));
	                    break;
	        	case 207: // confirm password does not match
	        			ToastUtils.getInstance().showToast(
	        						activity.context,
	        						(ViewGroup)activity.findViewById(R.id.toast_layout_root), 
	        						activity.context.getResources().getString(R.string.user_invalid_pwd_again));
	                    break;
	        	case 208: // invalid verify code
	        			ToastUtils.getInstance().showToast(
	        						activity.context,
	        						(ViewGroup)activity.findViewById(R.id.toast_layout_root), 
	        						activity.context.getResources().getString(R.string.invalid_verify_code_input));
	                    break;
	        	case 209: // invalid sms code
        			ToastUtils.getInstance().showToast(
        						activity.context,
        						(ViewGroup)activity.findViewById(R.id.toast_layout_root), 
        						activity.context.getResources().getString(R.string.invalid_sms_code_input));
                    break;
        		case 300: // captcha load failure
        				// msg.obj must be the BaseMessage the error listener parsed; its error
        				// code selects the text from the message manager.
        				final BaseMessage errMsg = (BaseMessage) msg.obj;
        				ToastUtils.getInstance().showToast(
        						activity.context,
        						(ViewGroup)activity.findViewById(R.id.toast_layout_root), 
        						activity.service.getMessageManager().getMessage(errMsg.getErrCode()));
        				activity.verifyCodeInput.setText("");
        				// Any error code other than 410000 starts a new captcha load; with 410000
        				// the field is cleared but the current image stays.
        				if (!errMsg.getErrCode().equals("410000"))
        				{
        					activity.loadCaptcha();
        				}
        			break;
        		case 322: // register success
        				ToastUtils.getInstance().showToast(
        						activity.context,
        						(ViewGroup)activity.findViewById(R.id.toast_layout_root), 
        						activity.context.getResources().getString(R.string.user_register_success));
        				// The toast is shown first, then the screen finishes with the tran_pre
        				// exit animation.
        				activity.finish();
        				activity.overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
        		    break;
        		case 321: // register failure
        				final String errCode = ((BaseMessage) msg.obj).getErrCode();
        				ToastUtils.getInstance().showToast(
        						activity.context,
        						(ViewGroup)activity.findViewById(R.id.toast_layout_root), 
        						activity.service.getMessageManager().getMessage(errCode));
        				activity.verifyCodeInput.setText("");
        				// Clearing and reloading means the next attempt needs the code from a new
        				// image.
        				activity.loadCaptcha();
        			break;
        		case 301: // captcha loaded
        				activity.captchaImage.setImageBitmap(activity.captchaBitmap);
        			break;
        		case 309: // sms code request failure
        				final BaseMessage errSmsCodeMsg = (BaseMessage) msg.obj;
        				ToastUtils.getInstance().showToast(
        						activity.context,
        						(ViewGroup)activity.findViewById(R.id.toast_layout_root), 
        						activity.service.getMessageManager().getMessage(errSmsCodeMsg.getErrCode()));
        				activity.verifyCodeInput.setText("");
        				activity.loadCaptcha();
        			break;
        		case 213: // sms code resend countdown tick
            			// smsCountdown is set by RegisterSendCodeClickListener before the first
            			// tick. At 0 the label gets its get-code text back and becomes clickable
            			// again, which ends the loop.
            			if (activity.smsCountdown == 0) {
            				final String smsCodeResend = activity.context.getResources().getString(R.string.update_user_info_sms_code_get);
            				activity.smsLabel.setText(smsCodeResend);
                			activity.smsLabel.setClickable(true);
                		} else {
                			final String smsCodeTips = activity.context.getResources().getString(R.string.update_user_info_sms_code_tips);
            				// Example: with smsCountdown 3, ticks one second apart show 3, 2 and 1
            				// followed by the tips text, and the fourth tick restores the get-code
            				// text.
            				activity.smsLabel.setText(String.valueOf(activity.smsCountdown) + smsCodeTips);
            				activity.smsCountdown--;
                            // Re-posting after the decrement is what keeps the countdown going;
                            // without it the label would stay at the first number.
                            activity.handler.sendEmptyMessageDelayed(213, 1000);
                		}
                	break;
                default:
                	break;
            }

        } catch (Resources.NotFoundException e) {
            UserRegisterActivity.logger.error("com.garlevan.ygmy.activity.RegisterActivity", "Register Ui error! e :" + e);
        }
    }
}
