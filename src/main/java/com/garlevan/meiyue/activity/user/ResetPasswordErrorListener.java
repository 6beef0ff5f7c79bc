package com.garlevan.meiyue.activity.user;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.UnsupportedEncodingException;

/**
 * 重设密码错误监听器。
 */
class ResetPasswordErrorListener implements Response.ErrorListener {
  final ResetPasswordThread resetThread;

  ResetPasswordErrorListener(ResetPasswordThread resetThread) {
    this.resetThread = resetThread;
  }

  /**
   * Only logs the error body as UTF-8 text and shows nothing to the user; if there is no response
   * or decoding fails, json stays null and null is logged.
   */
  @Override
  public void onErrorResponse(VolleyError error) {
    PasswordRetriveActivity.logger.debug("com.garlevan.ygmy.activity.RetrievePasswordActivity", "userInfoUpdate request fail");
    String json = null;
    try {
      if( error.networkResponse != null )
        json = new String( error.networkResponse.data, "utf-8" );
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    PasswordRetriveActivity.logger.debug("com.garlevan.ygmy.activity.RetrievePasswordActivity",json);
  }

}
