/*
 * Reports a failed review submission to the order detail screen. The Volley error is wrapped in a
 * BaseMessage, parsed, and posted as message 640 on the activity's handler.
 */
package com.garlevan.meiyue.activity.order;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garlevan.meiyue.api.response.BaseMessage;

class ReviewErrorListener implements Response.ErrorListener {
	final ReviewSubmitThread requestThread;
	ReviewErrorListener(ReviewSubmitThread requestThread) {
		this.requestThread = requestThread;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		BaseMessage message = new BaseMessage(error);
		message.parse();
		Message handlerMsg = new Message();
		handlerMsg.what = 640;
		handlerMsg.obj = message;
		requestThread.activity.handler.sendMessageDelayed(handlerMsg, 0L);
	}

}
