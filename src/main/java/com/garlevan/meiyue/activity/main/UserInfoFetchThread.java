/*
 * Background thread that builds the salon "users/query/" URL with the device UUID as the userid
 * query parameter. It enqueues a POST with a null body on the service's shared Volley queue, with
 * UserInfoResponseListener and UserInfoErrorListener as its callbacks.
 */
package com.garlevan.meiyue.activity.main;

import com.android.volley.Request;
import com.garlevan.meiyue.api.request.CookieRequest;

class UserInfoFetchThread extends Thread {

    final SplashActivity activity;

    UserInfoFetchThread(SplashActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public void run() {

        // activity.service must already be non-null before this thread starts; ServiceWaitThread
        // is what assigns it.
        String url = activity.service.getApiConfig().buildSalonUrl("users/query/");
        String deviceUuid = activity.getDeviceUuid();
        url = url + "?userid=" + deviceUuid;

        CookieRequest cookieRequest = new CookieRequest(Request.Method.POST,
                url, null, new UserInfoResponseListener(this),
                new UserInfoErrorListener(this));

        activity.service.getRequestManager().getRequestQueue().add(cookieRequest);
    }
}
