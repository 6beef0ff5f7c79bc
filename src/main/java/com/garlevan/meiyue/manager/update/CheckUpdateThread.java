/*
 * Background thread that only enqueues the GET for update information on the shared queue; the
 * reply or the failure goes to the two listeners, which post a code to the manager's handler.
 */
package com.garlevan.meiyue.manager.update;

import com.android.volley.Request.Method;
import com.garlevan.meiyue.api.request.CookieRequest;

class CheckUpdateThread extends Thread {
    final UpdateManager updateManager;

    CheckUpdateThread(UpdateManager updateManager) {
        this.updateManager = updateManager;
    }

    @Override
    public void run() {
        // method 0 is GET
        CookieRequest cr = new CookieRequest(Method.GET,
                "http://updates.example/app/getapp/android_update.json", null,
                new UpdateResponseListener(this), new UpdateErrorListener(this));

        updateManager.requestQueue.add(cr);

    }

}
