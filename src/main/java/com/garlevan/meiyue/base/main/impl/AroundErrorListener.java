/*
 * Turns a Volley error from the salon request into a parsed BaseMessage. It posts that message as
 * 752 to the page handler, which shows the text for its error code.
 */
package com.garlevan.meiyue.base.main.impl;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garlevan.meiyue.api.response.BaseMessage;

class AroundErrorListener implements Response.ErrorListener {

	final AroundLoadThread loader;

	AroundErrorListener(AroundLoadThread loader) {
		this.loader = loader;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		BaseMessage baseMessage = new BaseMessage(error);
		baseMessage.parse();
		Message msg = new Message();
		msg.what = 752;
		msg.obj = baseMessage;
		loader.page.handler.sendMessageDelayed(msg, 0);
	}

}
