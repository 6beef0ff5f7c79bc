/*
 * Sends the user to the login screen by starting UserLoginActivity through the order activity's
 * context.
 */
package com.garlevan.meiyue.activity.order;

import android.content.Intent;
import android.view.View;

import com.garlevan.meiyue.activity.user.UserLoginActivity;

class LoginClickListener implements View.OnClickListener{
	final OrderActivity activity;
	LoginClickListener(OrderActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, UserLoginActivity.class);
		activity.context.startActivity(intent);
	}
	
}
