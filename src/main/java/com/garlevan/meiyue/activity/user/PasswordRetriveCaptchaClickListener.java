/*
 * Tapping the captcha image reloads it by calling the screen's fillCaptcha, using nothing from the
 * clicked view.
 */
package com.garlevan.meiyue.activity.user;

import android.view.View;

/**
 * 验证码图片单击监听器。
 */
class PasswordRetriveCaptchaClickListener implements View.OnClickListener {
  final PasswordRetriveActivity activity;
  PasswordRetriveCaptchaClickListener( PasswordRetriveActivity activity ) {
    this.activity = activity;
  }
  public void onClick( View v ) {
    activity.fillCaptcha();
  }
}
