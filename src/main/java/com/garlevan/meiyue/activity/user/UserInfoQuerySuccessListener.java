/*
 * Applies a successful user info query. It parses the response, copies the fields onto the
 * activity and the stored user model, saves the model, then posts message 306.
 */
package com.garlevan.meiyue.activity.user;

import android.os.Message;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.garlevan.meiyue.api.response.UserInfoResponse;

class UserInfoQuerySuccessListener implements Response.Listener<NetworkResponse> {

	final UserInfoQueryThread thread;

	UserInfoQuerySuccessListener(UserInfoQueryThread thread) {
		this.thread = thread;
	}
	@Override
	public void onResponse(NetworkResponse response) {
		UserInfoShowActivity.logger.debug("com.garlevan.ygmy.activity.UserInfoActivity", "Query user info  success");

		// The stored model is fetched first, so fields this response does not set keep their
		// values.
		thread.activity.userModel = thread.activity.service.getUserManager().getUserInfo();
		
		UserInfoResponse message = new UserInfoResponse(response);
		message.parse();
		thread.activity.nickName = message.getNickname();
		thread.activity.phone = message.getPhone();
		thread.activity.gender = message.getGender();
		thread.activity.email = message.getEmail();
		// The phone number is used as both user id and user name.
		thread.activity.userModel.setUserId(thread.activity.phone);
		thread.activity.userModel.setUserName(thread.activity.phone);
		thread.activity.userModel.setNickName(thread.activity.nickName);
		thread.activity.userModel.setGender(thread.activity.gender);
		thread.activity.userModel.setEmail(thread.activity.email);
		// The model is written back before 306 is posted, so the handler sees the saved state.
		thread.activity.service.getUserManager().setUserInfo(thread.activity.userModel);
		Message msg = new Message();
		msg.what = 306;
		// The parsed response is passed along in obj as well as being copied onto the activity.
		msg.obj = message;
		thread.activity.handler.sendMessageDelayed(msg, 0);
	
	}

}
