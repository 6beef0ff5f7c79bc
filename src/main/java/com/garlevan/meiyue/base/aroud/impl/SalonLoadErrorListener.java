/*
 * Turns a failed salon request into message 752 for the page's handler. The message carries a
 * BaseMessage parsed from the Volley error, so the handler can look up its error text.
 */
package com.garlevan.meiyue.base.aroud.impl;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garlevan.meiyue.api.response.BaseMessage;

class SalonLoadErrorListener implements Response.ErrorListener{

	final SalonLoadThread loader;
	SalonLoadErrorListener(SalonLoadThread loader){
		this.loader = loader;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		BaseMessage baseMessage = new BaseMessage(error);
		baseMessage.parse();
		Message msg = new Message();
		msg.what = 752;
		msg.obj = baseMessage;
		loader.page.handler.sendMessageDelayed(msg, 0L);
	}

}
