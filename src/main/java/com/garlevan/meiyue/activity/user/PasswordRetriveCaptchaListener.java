/*
 * Receives the decoded captcha image from Volley and stores it in the screen's captchaBitmap
 * through the thread's activity reference before posting MSG_CAPTCHA_LOADED, so the image is in
 * place by the time the message is queued.
 */
package com.garlevan.meiyue.activity.user;

import android.graphics.Bitmap;

import com.android.volley.Response;

class PasswordRetriveCaptchaListener implements Response.Listener<Bitmap> {
  final PasswordRetriveCaptchaThread imageThread;

  PasswordRetriveCaptchaListener(PasswordRetriveCaptchaThread imageThread) {
    this.imageThread = imageThread;
  }

  @Override
  public void onResponse( Bitmap bitmap ) {
    PasswordRetriveActivity.logger.debug( "com.garlevan.ygmy.activity.RetrievePasswordActivity" , "Get verify code successfully!" );
    imageThread.activity.captchaBitmap = bitmap;
    imageThread.activity.handler.sendEmptyMessage( PasswordRetriveActivity.MSG_CAPTCHA_LOADED );

  }

}
