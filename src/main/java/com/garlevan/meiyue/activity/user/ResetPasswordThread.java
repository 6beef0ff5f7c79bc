/*
 * Sends the new password to the server on a background thread as a PUT to resetPasswordUrl, with
 * the screen's buildResetJson as the body and the session cookie when one exists. Results go to
 * the reset success and error listeners.
 */
package com.garlevan.meiyue.activity.user;

import com.android.volley.Request;
import com.garlevan.meiyue.api.request.CookieRequest;

/**
 * 重设密码线程。
 */
class ResetPasswordThread extends Thread {
  final PasswordRetriveActivity activity;//忘记密码工作空间
  ResetPasswordThread( PasswordRetriveActivity activity ) {
    this.activity = activity;
  }
  @Override
  public void run() {

    // Construct the request.
    PasswordRetriveActivity.logger.debug( "com.garlevan.ygmy.activity.RetrievePasswordActivity" , "ResetPassword enter" );

    CookieRequest resetRequest = new CookieRequest(
        Request.Method.PUT,
        activity.resetPasswordUrl,activity.buildResetJson(),
        new ResetPasswordSuccessListener(ResetPasswordThread.this),
        new ResetPasswordErrorListener(ResetPasswordThread.this) );
    String cookie = activity.service.getSessionManager().getSessionId();
    // getSessionId must not return null; an empty string means no Cookie header.
    if(!cookie.equals("")){
      resetRequest.setCookie(cookie);
    }
    // run ends once the request is queued; the listeners run later, when Volley delivers the
    // result.
    activity.requestQueue.add(resetRequest);

    PasswordRetriveActivity.logger.debug( "com.garlevan.ygmy.activity.RetrievePasswordActivity" , "ResetPassword exit" );

  }
}
