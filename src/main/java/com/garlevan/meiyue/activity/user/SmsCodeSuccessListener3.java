package com.garlevan.meiyue.activity.user;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

/**
 * 发送短信成功监听器.
 */
class SmsCodeSuccessListener3 implements Response.Listener<NetworkResponse> {
  final SmsCodeThread2 smsThread;

  SmsCodeSuccessListener3(SmsCodeThread2 smsThread) {
    this.smsThread = smsThread;
  }
  /**
   * Any response Volley delivers as a success starts the countdown; the body is not inspected.
   */
  @Override
  public void onResponse( NetworkResponse response ) {
    smsThread.clickListener.activity.countingDown = true;
  }
}
