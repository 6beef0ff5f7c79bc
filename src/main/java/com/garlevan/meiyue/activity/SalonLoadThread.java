/*
 * Loads the user's favorite salons: it resets the activity's list, builds a GET request for the
 * favorites URL and queues it. SalonResponseListener fills the list and SalonErrorListener reports
 * failure.
 */
package com.garlevan.meiyue.activity;

import com.android.volley.Request;
import com.garlevan.meiyue.api.request.CookieRequest;

import java.util.ArrayList;

class SalonLoadThread extends Thread {
    final CollectionActivity activity;

    SalonLoadThread(CollectionActivity collectionActivity) {
        activity = collectionActivity;
    }

    public void run() {
        // A fresh list is created before each request, so the results replace those of an earlier
        // load rather than being appended to them.
        activity.barbershops = new ArrayList();

        CookieRequest favoritesRequest = new CookieRequest(
                Request.Method.GET,
                activity.buildFavoritesUrl(),
                null,
                new SalonResponseListener(this),
                new SalonErrorListener(this));

        String cookie = activity.ygService.getSessionManager().getSessionId();
        // getSessionId must not return null here. The cookie is attached only when it has content.
        if (!cookie.equals("")) {
            favoritesRequest.setCookie(cookie);
        }
        // The thread ends after queuing; the listeners deliver the result later.
        activity.requestQueue.add(favoritesRequest);
    }
}
