/*
 * Starts the banner load. run() builds a GET CookieRequest for the banner endpoint, attaches
 * BannerResponseListener and BannerErrorListener, and adds the request to the page's shared
 * request queue.
 */
package com.garlevan.meiyue.base.main.impl;

import com.android.volley.Request.Method;
import com.garlevan.meiyue.api.request.CookieRequest;

class BannerLoadThread extends Thread {
    final HomePage page;

    BannerLoadThread(HomePage page) {
        this.page = page;
    }

    @Override
    public void run() {
        CookieRequest request = new CookieRequest(Method.GET, page.ygService
                .getApiConfig().buildSalonUrl("ads/getbanners/"),
                null, new BannerResponseListener(this), new BannerErrorListener(this)
        );

        page.requestQueue.add(request);
    }
}
