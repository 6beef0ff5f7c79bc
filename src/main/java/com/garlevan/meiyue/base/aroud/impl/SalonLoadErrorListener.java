package com.garlevan.meiyue.base.aroud.impl;

import android.os.Message;

import com.android.volley.r;
import com.android.volley.w;
import com.garlevan.meiyue.api.response.BaseMessage;

class SalonLoadErrorListener implements r.a_2{

	final SalonLoadThread loader;
	SalonLoadErrorListener(SalonLoadThread loader){
		this.loader = loader;
	}
	
	@Override
	public void a(w error) {
		// Parsed here so the handler only needs the error code. A zero delay queues the message
		// like sendMessage.
		BaseMessage baseMessage = new BaseMessage(error);
		baseMessage.parse();
		Message msg = new Message();
		msg.what = 752;
		msg.obj = baseMessage;
		loader.page.handler.sendMessageDelayed(msg, 0L);
	}

}
