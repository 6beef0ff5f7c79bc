/*
 * Each thread sends one salon request. run builds the URL from the page's current state and queues
 * a GET through the page's request queue, with the success and error listeners wired back to this
 * loader.
 */
package com.garlevan.meiyue.base.aroud.impl;

import com.android.volley.Request.Method;
import com.garlevan.meiyue.api.request.CookieRequest;

class SalonLoadThread extends Thread {

	final AroundPage page;
	
	SalonLoadThread(AroundPage page){
		this.page = page;
	}
	
	@Override
	public void run() {
		CookieRequest request = new CookieRequest(Method.GET, page.buildRequestUrl(), null, new SalonLoadSuccessListener(this), new SalonLoadErrorListener(this));
		page.requestQueue.add(request);
	}

}
