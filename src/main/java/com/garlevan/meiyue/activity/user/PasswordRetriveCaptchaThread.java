/*
 * Fetches the captcha image on a background thread by queuing a Volley image request for the
 * screen's captchaUrl; success and error go to listeners that reach the screen through this
 * thread's activity field.
 */
package com.garlevan.meiyue.activity.user;

import android.graphics.Bitmap;

/**
 * 获取验证码线程。
 */
class PasswordRetriveCaptchaThread extends Thread {
  final PasswordRetriveActivity activity;//忘记密码工作空间
  PasswordRetriveCaptchaThread( PasswordRetriveActivity activity ) {
    this.activity = activity;
  }

  /**
   * Only queues the request; the bitmap reaches PasswordRetriveCaptchaListener later, so run() ends
   * before the image loads.
   */
  @Override
  public void run() {

    PasswordRetriveActivity.logger.debug( "com.garlevan.ygmy.activity.RetrievePasswordActivity" , "Get verify code start!" );



    // Both listeners receive this thread rather than the activity, and they reach the screen
    // through its activity field.
    ImageCookieRequest imageRequest = new ImageCookieRequest( PasswordRetriveCaptchaThread.this,
        activity.captchaUrl,
        new PasswordRetriveCaptchaListener( PasswordRetriveCaptchaThread.this ),
        0, 0, Bitmap.Config.RGB_565,
        new ImageErrorListener( PasswordRetriveCaptchaThread.this ) );
    activity.requestQueue.add( imageRequest );
    PasswordRetriveActivity.logger.debug( "com.garlevan.ygmy.activity.RetrievePasswordActivity" , "Get verify code end!" );
  }

}
