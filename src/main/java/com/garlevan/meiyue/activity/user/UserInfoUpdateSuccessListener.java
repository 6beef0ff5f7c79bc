/*
 * Commits a successful user info update to the stored user model, using the values on the screen,
 * then posts message 308 with the parsed response.
 */
package com.garlevan.meiyue.activity.user;

import android.os.Message;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.garlevan.meiyue.api.response.BaseMessage;

class UserInfoUpdateSuccessListener implements Response.Listener<NetworkResponse> {

	final UserInfoUpdateThread thread;

	UserInfoUpdateSuccessListener(UserInfoUpdateThread thread) {
		this.thread = thread;
	}

	@Override
	public void onResponse(NetworkResponse response) {
		UserInfoShowActivity.logger.debug("com.garlevan.ygmy.activity.UserInfoActivity", "userInfoUpdate request success");

		thread.activity.userModel = thread.activity.service.getUserManager().getUserInfo();
		// The nickname is taken untrimmed from the input, and email keeps the activity's current
		// value rather than being read from a field.
		thread.activity.nickName = thread.activity.nickNameInput.getText().toString();
		// A checked id of 0, 1 or 2 maps to male, female or secret. Any other id leaves gender as
		// GenderCheckedChangeListener last set it.
		switch (thread.activity.genderGroup.getCheckedRadioButtonId()) {
		case 0:
			thread.activity.gender = "male";
			break;
		case 1:
			thread.activity.gender = "female";
			break;
		case 2:
			thread.activity.gender = "secret";
			break;
		}
		thread.activity.userModel.setEmail(thread.activity.email);
		thread.activity.userModel.setNickName(thread.activity.nickName);
		thread.activity.userModel.setGender(thread.activity.gender);
		// Saved before the message is posted, so the handler reads the updated model.
		thread.activity.service.getUserManager().setUserInfo(thread.activity.userModel);
		
		BaseMessage message = new BaseMessage(response);
		// Parsed as a BaseMessage, not the GenericMessage the error listeners use.
		message.parse();
		Message msg = new Message();
		msg.what = 308;
		msg.obj = message;
		thread.activity.handler.sendMessageDelayed(msg, 0);
	}

}
