/*
 * Reports a failed user info query to the activity's handler as message 305, with the parsed error
 * in obj.
 */
package com.garlevan.meiyue.activity.user;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garlevan.meiyue.api.response.GenericMessage;

class UserInfoQueryErrorListener implements Response.ErrorListener {

    final UserInfoQueryThread thread;

    UserInfoQueryErrorListener(UserInfoQueryThread thread) {
        this.thread = thread;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        UserInfoShowActivity.logger.debug("com.garlevan.ygmy.activity.UserInfoActivity", "Query user info fail");
        // The Volley error is parsed before posting, so the handler receives a GenericMessage
        // rather than the raw error.
        GenericMessage message = new GenericMessage(error);
        message.parse();
        Message msg = new Message();
        msg.what = 305;
        msg.obj = message;
        // A zero delay queues the message at once on the handler's thread.
        thread.activity.handler.sendMessageDelayed(msg, 0);
    }

}
