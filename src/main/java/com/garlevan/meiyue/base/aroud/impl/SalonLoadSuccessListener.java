/*
 * Parses a successful salon response. When parse returns 0, it replaces the page's list and posts
 * 753; otherwise it posts 180 so the handler shows a data error.
 */
package com.garlevan.meiyue.base.aroud.impl;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.garlevan.meiyue.api.response.SalonMessage;

class SalonLoadSuccessListener implements Response.Listener<NetworkResponse>{

	final SalonLoadThread loader;
	
	SalonLoadSuccessListener(SalonLoadThread loader){
		this.loader = loader;
	}
	
	@Override
	public void onResponse(NetworkResponse response) {
		SalonMessage salonMessage = new SalonMessage(response);
		if(salonMessage.parse() == 0){
			loader.page.salons.clear();
			loader.page.salons.addAll(salonMessage.getSalons());
			loader.page.handler.sendEmptyMessage(753);
		}else{
			// 数据解析错误
			loader.page.handler.sendEmptyMessage(180);
		}
	}

}
