/*
 * Turns a failed update-information request into a parsed BaseMessage and posts it with code 770,
 * which UpdateHandler maps to the callback's onError.
 */
package com.garlevan.meiyue.manager.update;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garlevan.meiyue.api.response.BaseMessage;

class UpdateErrorListener implements Response.ErrorListener {
    final CheckUpdateThread checkThread;

    UpdateErrorListener(CheckUpdateThread checkThread) {
        this.checkThread = checkThread;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        BaseMessage bm = new BaseMessage(error);
        bm.parse();
        Message msg = new Message();
        msg.what = 770;
        msg.obj = bm;
        // Routed through the handler so onError runs on the looper thread that created the
        // UpdateManager, not on the thread that called this listener.
        checkThread.updateManager.handler.sendMessageDelayed(msg, 0);
    }

}
