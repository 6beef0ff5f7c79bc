/*
 * Passes a successful review response back to the order detail screen. The raw NetworkResponse is
 * parsed into a BaseMessage and posted as message 639 with delay 0, so it is queued at once on the
 * activity's handler.
 */
package com.garlevan.meiyue.activity.order;

import android.os.Message;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.garlevan.meiyue.api.response.BaseMessage;

class ReviewSuccessListener implements Response.Listener<NetworkResponse> {
	final ReviewSubmitThread requestThread;
	ReviewSuccessListener(ReviewSubmitThread requestThread) {
		this.requestThread = requestThread;
	}
	@Override
	public void onResponse(NetworkResponse response) {
		BaseMessage message = new BaseMessage(response);
		message.parse();
		Message handlerMsg = new Message();
		handlerMsg.what = 639;
		handlerMsg.obj = message;
		requestThread.activity.handler.sendMessageDelayed(handlerMsg, 0L);

	}
	
}
