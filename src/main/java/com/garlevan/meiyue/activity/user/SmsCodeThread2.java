package com.garlevan.meiyue.activity.user;

import com.android.volley.Request;
import com.garlevan.meiyue.api.request.ApiConfig;
import com.garlevan.meiyue.api.request.CookieRequest;

/**
 * 发送短信服务线程。
 */
class SmsCodeThread2 extends Thread {
  final SendCodeClickListener clickListener;//发送短信按钮监听器
  SmsCodeThread2( SendCodeClickListener clickListener ) {
    this.clickListener = clickListener;
  }
  /**
   * Only builds and queues the request; Volley sends it and calls the listeners later, so run()
   * ends before any reply.
   */
  @Override
  public void run() {
    clickListener.activity.handler.sendEmptyMessage( 7 );
    PasswordRetriveActivity.logger.debug( "com.garlevan.ygmy.activity.RetrievePasswordActivity" , "SmsCaptchas start!" );
    // Parameters are joined with ';', and type keeps its quotes:
    // ?ph=<phone>;vc=<captcha>;type="user".
    String smsCodeUrl = clickListener.activity.smsCodeUrl + "?"+ApiConfig.KEY_PH+"="+clickListener.activity.phone+";"+ApiConfig.KEY_VC+"="+clickListener.activity.captcha+";"+"type"+"="+"\"user\"";
    PasswordRetriveActivity.logger.error("com.garlevan.ygmy.activity.RetrievePasswordActivity",smsCodeUrl);
    CookieRequest signUpRequest = new CookieRequest(
        Request.Method.GET,
        smsCodeUrl,null,
        new SmsCodeSuccessListener3(SmsCodeThread2.this),
        new SmsCodeErrorListener3(SmsCodeThread2.this) );
    String cookie = clickListener.activity.service.getSessionManager().getSessionId();
    // getSessionId must not return null here; an empty string means no Cookie header is sent.
    if(!cookie.equals("")){
      signUpRequest.setCookie(cookie);
    }
    clickListener.activity.requestQueue.add(signUpRequest);
    PasswordRetriveActivity.logger.debug( "com.garlevan.ygmy.activity.RetrievePasswordActivity" , "SmsCaptchas End!" );

  }
}
