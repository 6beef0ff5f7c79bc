/*
 * Asks the server to text a verification code. It posts MSG_COUNTDOWN_TICK, builds a GET URL from
 * the phone and captcha that SendCodeClickListener stored on the screen, attaches the session
 * cookie and queues the request. The request's listeners then set or clear countingDown.
 */
package com.garlevan.meiyue.activity.user;

import com.android.volley.Request;
import com.garlevan.meiyue.api.request.ApiConfig;
import com.garlevan.meiyue.api.request.CookieRequest;

/**
 * 发送短信服务线程。
 */
class PasswordRetriveSmsCodeThread extends Thread {
  final SendCodeClickListener clickListener;//发送短信按钮监听器
  PasswordRetriveSmsCodeThread( SendCodeClickListener clickListener ) {
    this.clickListener = clickListener;
  }
  @Override
  public void run() {
    // The tick message goes out before the request is even queued, so it does not wait for the
    // server's answer.
    clickListener.activity.handler.sendEmptyMessage( PasswordRetriveActivity.MSG_COUNTDOWN_TICK );
    PasswordRetriveActivity.logger.debug( "com.garlevan.ygmy.activity.RetrievePasswordActivity" , "SmsCaptchas start!" );
    // Pairs are joined with semicolons, not ampersands, and type carries literal quotes: phone
    // 13800000000 and captcha ab12 give ?ph=13800000000;vc=ab12;type="user" after smsCodeUrl.
    String smsCodeUrl = clickListener.activity.smsCodeUrl + "?"+ApiConfig.KEY_PH+"="+clickListener.activity.phone+";"+ApiConfig.KEY_VC+"="+clickListener.activity.captcha+";"+"type"+"="+"\"user\"";
    PasswordRetriveActivity.logger.error("com.garlevan.ygmy.activity.RetrievePasswordActivity",smsCodeUrl);
    CookieRequest smsRequest = new CookieRequest(
        Request.Method.GET,
        smsCodeUrl,null,
        new PasswordRetriveSmsCodeSuccessListener(PasswordRetriveSmsCodeThread.this),
        new PasswordRetriveSmsCodeErrorListener(PasswordRetriveSmsCodeThread.this) );
    String cookie = clickListener.activity.service.getSessionManager().getSessionId();
    // getSessionId must not return null here; an empty string means no Cookie header is sent.
    if(!cookie.equals("")){
      smsRequest.setCookie(cookie);
    }
    clickListener.activity.requestQueue.add(smsRequest);
    PasswordRetriveActivity.logger.debug( "com.garlevan.ygmy.activity.RetrievePasswordActivity" , "SmsCaptchas End!" );

  }
}
