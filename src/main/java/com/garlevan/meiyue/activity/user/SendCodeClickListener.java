/*
 * Handles the send-SMS button. It resets the countdown to SMS_COUNTDOWN_SECONDS, clears
 * countingDown and stores the trimmed phone and captcha, and it starts the SMS thread only for a
 * valid phone.
 */
package com.garlevan.meiyue.activity.user;

import android.text.TextUtils;
import android.view.View;

import com.garlevan.meiyue.api.request.ApiConfig;

import java.util.regex.Pattern;

/**
 * 发送短信按钮点击监听器。
 */
class SendCodeClickListener implements View.OnClickListener {
  final PasswordRetriveActivity activity;//忘记密码工作空间
  SendCodeClickListener( PasswordRetriveActivity activity ) {
    this.activity = activity;
  }
  public void onClick( View v ) {
    //初始化发送倒计时
    activity.countdownSeconds = ApiConfig.SMS_COUNTDOWN_SECONDS;
    activity.countingDown = false;
    //填充电话
    activity.phone = activity.phoneInput.getText().toString().trim();
    activity.captcha = activity.captchaInput.getText().toString().trim();
    //检测电话合法性
    if ( TextUtils.isEmpty( activity.phone ) || !Pattern.matches( "[1]{1}[0-9]{10}" , activity.phone) )
      activity.handler.sendEmptyMessage( PasswordRetriveActivity.MSG_INVALID_PHONE );
    else {
      new PasswordRetriveSmsCodeThread( SendCodeClickListener.this ).start();
    }
  }
}
