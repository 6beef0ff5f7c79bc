package com.garlevan.meiyue.activity.user;

import android.view.View;

/**
 * 返回按钮单击监听器。
 */
class BackClickListener implements View.OnClickListener {
  final PasswordRetriveActivity activity;
  BackClickListener( PasswordRetriveActivity activity ) {
    this.activity = activity;
  }
  /**
   * Calls fillCaptcha only; this listener does not finish the activity.
   */
  public void onClick( View v ) {
    activity.fillCaptcha();
  }
}
