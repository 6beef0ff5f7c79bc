package com.garlevan.meiyue.activity.user;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garlevan.meiyue.api.request.ApiConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送短信失败监听器
 */
class PasswordRetriveSmsCodeErrorListener implements Response.ErrorListener {
  final PasswordRetriveSmsCodeThread smsThread;

  PasswordRetriveSmsCodeErrorListener(PasswordRetriveSmsCodeThread smsThread) {
    this.smsThread = smsThread;
  }
  /**
   * Only error code 42021 refreshes the captcha and sends message 8; other codes, and a failure
   * with no response at all, leave the countdown stopped, and a body without valid JSON or
   * err_code is only printed.
   */
  @Override
  public void onErrorResponse( VolleyError error ) {
    String json;

    smsThread.clickListener.activity.countingDown = false;
    if( error.networkResponse == null )
      return;
    json = new String( error.networkResponse.data );
    try {
      JSONObject jsonObject = new JSONObject( json );
      String errCode = jsonObject.getString( ApiConfig.ERR_CODE );
      if( errCode.equals( "42021" ) ) {
        smsThread.clickListener.activity.countingDown = false;
        smsThread.clickListener.activity.fillCaptcha();
        smsThread.clickListener.activity.handler.sendEmptyMessage( PasswordRetriveActivity.MSG_CAPTCHA_ERROR );
      }
    } catch ( JSONException e ) {
      e.printStackTrace();
    }
  }
}
