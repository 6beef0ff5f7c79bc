/*
 * Applies password retrieval events to the activity's views on the Looper of the thread that
 * constructs it. It shows the loaded captcha, toggles the SMS code row and its divider line, and
 * shows dialogs for invalid input and a wrong captcha. It also drives the resend countdown on the
 * SMS code button, and on a successful reset it shows a toast and closes the screen. Event codes
 * are the constants defined on PasswordRetriveActivity; any other code is ignored.
 */
package com.garlevan.meiyue.activity.user;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.garlevan.meiyue.R;

class PasswordRetriveHandler extends Handler {
	
	final PasswordRetriveActivity activity;
    
	PasswordRetriveHandler(PasswordRetriveActivity activity){
    	super();
    	this.activity = activity;
    }
	
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        	case PasswordRetriveActivity.MSG_CAPTCHA_LOADED:
        		// Reads captchaBitmap, which the sender must have set before posting this message.
        		activity.captchaImage.setImageBitmap(activity.captchaBitmap);
        		break;
            case PasswordRetriveActivity.MSG_SHOW_SMS_CODE:
        		activity.smsCodeLayout.setVisibility(View.VISIBLE);
        		activity.lineView.setVisibility(View.VISIBLE);
        		break;
        	case PasswordRetriveActivity.MSG_HIDE_SMS_CODE:
        		activity.smsCodeLayout.setVisibility(View.GONE);
        		activity.lineView.setVisibility(View.GONE);
        		break;
        	case PasswordRetriveActivity.MSG_INVALID_PHONE:
        		activity.showMessageDialog("请输入有效的手机号");
        		break;
        	case PasswordRetriveActivity.MSG_INVALID_PASSWORD:
        		activity.showMessageDialog("请输入6-32位密码");
        		break;
        	case PasswordRetriveActivity.MSG_INVALID_SMS_CODE:
        		activity.showMessageDialog("短信验证码长度为6");
        		break;
            case PasswordRetriveActivity.MSG_COUNTDOWN_TICK:
                // Example: with countingDown true and countdownSeconds 2, the first tick shows 2
                // and the second shows 1. The third finds 0, shows the get-code text and breaks
                // without re-posting.
                if (activity.countingDown && activity.countdownSeconds != 0) {
                	activity.getSmsCodeButton.setText(activity.countdownSeconds+"秒后重发");
                	--activity.countdownSeconds;
                } else {
                	activity.getSmsCodeButton.setText("获取验证码");
                	// The tick stops once the countdown has run out.
                	if (activity.countingDown)
                		break;
                }
                // The tick re-posts every second, while the reply is awaited and while counting,
                // until the screen finishes; the tick a new tap sends replaces the one pending.
                activity.handler.removeMessages(PasswordRetriveActivity.MSG_COUNTDOWN_TICK);
                if (!activity.isFinishing())
                	activity.handler.sendEmptyMessageDelayed(PasswordRetriveActivity.MSG_COUNTDOWN_TICK, 1000);
                break;
            case PasswordRetriveActivity.MSG_CAPTCHA_ERROR:
        		activity.showMessageDialog("验证码错误");
        		break;
            case PasswordRetriveActivity.MSG_RESET_SUCCESS:
        		Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
        		// finish is called before overridePendingTransition so the custom transition
        		// replaces the default one.
        		activity.finish();
        		activity.overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
        		break;
            default:
                break;
        }
    }
}
