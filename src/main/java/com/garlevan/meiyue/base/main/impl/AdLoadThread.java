/*
 * Starts the nearby-salon load. run() builds a GET CookieRequest from the page's current latitude
 * and longitude, attaches AdResponseListener and AdErrorListener, and adds the request to the
 * shared queue. Both listeners are then called by the queue.
 */
package com.garlevan.meiyue.base.main.impl;

import com.android.volley.Request.Method;
import com.garlevan.meiyue.api.request.CookieRequest;

class AdLoadThread extends Thread {
    final HomePage page;

    AdLoadThread(HomePage page) {
        this.page = page;
    }

    @Override
    public void run() {
        CookieRequest request = new CookieRequest(Method.GET, page.ygService
                .getSalonManager().buildSalonQueryUrl(page.latitude,
                        page.longitude),
                null, new AdResponseListener(this), new AdErrorListener(this)
        );
        page.requestQueue.add(request);
    }
}
