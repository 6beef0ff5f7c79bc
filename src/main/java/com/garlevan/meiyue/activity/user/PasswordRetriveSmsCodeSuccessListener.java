/*
 * Marks the SMS countdown as running once the send-code request succeeds, by setting the screen's
 * countingDown flag through the thread's click listener; the response body is not read.
 */
package com.garlevan.meiyue.activity.user;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

/**
 * 发送短信成功监听器.
 */
class PasswordRetriveSmsCodeSuccessListener implements Response.Listener<NetworkResponse> {
  final PasswordRetriveSmsCodeThread smsThread;

  PasswordRetriveSmsCodeSuccessListener(PasswordRetriveSmsCodeThread smsThread) {
    this.smsThread = smsThread;
  }
  @Override
  public void onResponse( NetworkResponse response ) {
    smsThread.clickListener.activity.countingDown = true;
  }
}
