/*
 * Handles the reset button. It copies the phone, captcha, SMS code and new password from their
 * inputs into the screen's fields, trimmed, and submits the reset only when validateInput returns
 * 0.
 */
package com.garlevan.meiyue.activity.user;

import android.view.View;

/**
 * 重设密码按钮点击监听器。
 */
class ResetClickListener implements View.OnClickListener {
  final PasswordRetriveActivity activity;//忘记密码工作空间
  ResetClickListener( PasswordRetriveActivity activity ) {
    this.activity = activity;
  }
  public void onClick( View v ) {
    // The fields are set before validateInput and submitReset run, and they stay set even when
    // validation fails.
    activity.phone = activity.phoneInput.getText().toString().trim();
    activity.captcha = activity.captchaInput.getText().toString().trim();
    activity.smsCode = activity.smsCodeInput.getText().toString().trim();
    activity.newPassword = activity.newPasswordInput.getText().toString().trim();

    PasswordRetriveActivity.logger.debug( "com.garlevan.ygmy.activity.RetrievePasswordActivity" , "ResetPassword start!" );
    if( activity.validateInput() != 0 ) {
      PasswordRetriveActivity.logger.debug( "com.garlevan.ygmy.activity.RetrievePasswordActivity" , "User input is not correct." );
      return;
    }

    // 提交重设请求
    activity.submitReset();

  }
}
