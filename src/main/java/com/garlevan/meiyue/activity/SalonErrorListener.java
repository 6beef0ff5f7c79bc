/*
 * Error callback for the favorites request started by SalonLoadThread; it posts 790 so
 * CollectionHandler falls back to the login prompt.
 */
package com.garlevan.meiyue.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SalonErrorListener implements Response.ErrorListener {

    final SalonLoadThread thread;

    SalonErrorListener(SalonLoadThread thread) {
        this.thread = thread;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.thread.activity.handler.sendEmptyMessage(790);
    }
}
