/*
 * Turns a failed banner request into message 851 on HomePage's handler. The message object is a
 * BaseMessage built from the VolleyError and parsed before it is sent, so the handler receives the
 * parsed error.
 */
package com.garlevan.meiyue.base.main.impl;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garlevan.meiyue.api.response.BaseMessage;

class BannerErrorListener implements Response.ErrorListener {
    final BannerLoadThread task;

    BannerErrorListener(BannerLoadThread task) {
        this.task = task;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        BaseMessage message = new BaseMessage(error);
        message.parse();
        Message msg = new Message();
        msg.what = 851;
        msg.obj = message;
        task.page.handler.sendMessageDelayed(msg, 0);
    }
}
