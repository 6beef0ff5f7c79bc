package com.garlevan.meiyue.base.aroud.impl;

import com.android.volley.k;
import com.android.volley.r;
import com.garlevan.meiyue.api.response.SalonMessage;

class SalonLoadSuccessListener implements r.b<k>{

	final SalonLoadThread loader;
	
	SalonLoadSuccessListener(SalonLoadThread loader){
		this.loader = loader;
	}
	
	@Override
	public void a(k response) {
		SalonMessage salonMessage = new SalonMessage(response);
		if(salonMessage.parse() == 0){
			// The list is replaced only after a successful parse; the adapter is notified later
			// through handler with 753.
			loader.page.salons.clear();
			loader.page.salons.addAll(salonMessage.getSalons());
			loader.page.handler.sendEmptyMessage(753);
		}else{
			// 数据解析错误
			loader.page.handler.sendEmptyMessage(180);
		}
	}

}
