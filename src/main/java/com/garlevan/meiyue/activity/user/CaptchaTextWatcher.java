/*
 * Watches the image-captcha field and, after every edit, tells the retrieve-password screen's
 * handler whether the text is exactly four characters long, then logs the new length.
 */
package com.garlevan.meiyue.activity.user;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 验证码输入框监听器。
 */
class CaptchaTextWatcher implements TextWatcher {
  final PasswordRetriveActivity activity;//忘记密码界面
  CaptchaTextWatcher( PasswordRetriveActivity activity ) {
    this.activity = activity;
  }
  public void beforeTextChanged( CharSequence s, int start, int count, int after ) {}
  /**
   * Only a length of exactly four sends MSG_SHOW_SMS_CODE, so typing abcd shows it, while abc or a
   * pasted abcde sends MSG_HIDE_SMS_CODE.
   */
  public void onTextChanged( CharSequence s, int start, int before, int count ) {
    // 验证码满四位时发送1，否则发送2
    if( s.length() == 4 )
      activity.handler.sendEmptyMessage( PasswordRetriveActivity.MSG_SHOW_SMS_CODE );
    else
      activity.handler.sendEmptyMessage( PasswordRetriveActivity.MSG_HIDE_SMS_CODE );
    PasswordRetriveActivity.logger.debug( "com.garlevan.ygmy.activity.RetrievePasswordActivity" , s.length() + "" );
  }
  public void afterTextChanged( Editable s ) {}
}
