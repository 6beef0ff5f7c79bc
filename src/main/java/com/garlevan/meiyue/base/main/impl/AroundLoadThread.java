/*
 * Enqueues a GET CookieRequest for the page's current URL on its Volley queue. Results come back
 * through AroundResponseListener and AroundErrorListener.
 */
package com.garlevan.meiyue.base.main.impl;

import com.android.volley.Request.Method;
import com.garlevan.meiyue.api.request.CookieRequest;

class AroundLoadThread extends Thread {

	final HomeAroundPage page;

	AroundLoadThread(HomeAroundPage page) {
		this.page = page;
	}

	@Override
	public void run() {
		CookieRequest request = new CookieRequest(Method.GET, page.buildRequestUrl(), null,
				new AroundResponseListener(this), new AroundErrorListener(this));
		page.requestQueue.add(request);
	}

}
