/*
 * On a successful reset request it closes the retrieve-password screen with the back transition,
 * then posts MSG_RESET_SUCCESS to the screen's handler; the response itself is not read.
 */
package com.garlevan.meiyue.activity.user;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.garlevan.meiyue.R;

class ResetPasswordSuccessListener implements Response.Listener<NetworkResponse> {
  final ResetPasswordThread resetThread;

  ResetPasswordSuccessListener(ResetPasswordThread resetThread) {
    this.resetThread = resetThread;
  }
  @Override
  public void onResponse( NetworkResponse response ) {
    PasswordRetriveActivity.logger.debug("com.garlevan.ygmy.activity.RetrievePasswordActivity","resetPassword request success");
    resetThread.activity.finish();
    // overridePendingTransition has to come straight after finish to replace the default exit
    // animation.
    resetThread.activity.overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
    resetThread.activity.handler.sendEmptyMessage( PasswordRetriveActivity.MSG_RESET_SUCCESS );

  }

}
