/*
 * Exercises push-token registration, the delivery of a push through the manifest receiver, and how
 * MessageActivity lists stored pushes when logged in and when logged out. receivePush checks that
 * the manifest maps the push action to YGXGPushReceiver, then hands the intent to a new receiver
 * instance so it works with this test's service. tip reads the history-tip view that each test
 * inspects. After each push or login, the tests reopen MessageActivity instead of expecting an
 * already open screen to update.
 */
package com.garlevan.meiyue.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garlevan.meiyue.JobTestBase;
import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.MessageActivity;
import com.garlevan.meiyue.activity.user.UserLoginActivity;
import com.garlevan.meiyue.manager.push.YGXGPushReceiver;
import com.garlevan.meiyue.service.YGService;

import java.util.List;

import org.junit.Test;

/** Push registration, a received push stored as a message, and the messages screen. */
public class PushMessageTest extends JobTestBase {

    /**
     * Delivers a push as Android does: the manifest names the receiver for the XG action, and a new
     * receiver instance takes the broadcast. (Robolectric makes its manifest receivers before the
     * test's service exists, so they would hold the previous test's service.)
     */
    private void receivePush(String content) {
        // setPackage limits resolution to this app's own receivers.
        Intent push = new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE")
                .setPackage(app.getPackageName()).putExtra("content", content);
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(push, 0);
        // Only the first resolved receiver is checked, and an empty result fails on get(0).
        assertEquals(YGXGPushReceiver.class.getName(), receivers.get(0).activityInfo.name);
        new YGXGPushReceiver().onReceive(app, push);
    }

    private static TextView tip(MessageActivity messages) {
        return (TextView) messages.findViewById(R.id.id_tv_history_message_tips);
    }

    @Test
    public void pushRegistrationStoresTheTokenAndLoginSendsIt() throws Exception {
        String token = service.getPushManager().getToken();
        // The token must be 32 lowercase hex characters; String.valueOf makes a null token show as
        // "null" in the failure message.
        assertTrue(String.valueOf(token), token != null && token.matches("[0-9a-f]{32}"));
        // Registration also persists the token in shared preferences.
        assertEquals(token, app.getSharedPreferences("XG_TOKEN_PREF", 0).getString("xgtoken", null));
        login("13800000001", "meiyue1");
        // Login sends the token to the server, which stores it as the user's device_token.
        assertEquals(token, server.user("13800000001").get("device_token"));
        // The next start does not register a logged-in user again: the stored token is kept.
        startDevice();
        assertEquals(token, YGService.getInstance().getPushManager().getToken());
    }

    @Test
    public void aPushReceivedWhileLoggedInIsListedInMessages() {
        login("13800000001", "meiyue1");
        MessageActivity messages = open(MessageActivity.class, null);
        // Before any push, the tip shows the no-message text.
        assertEquals(app.getString(R.string.history_no_message), tip(messages).getText().toString());
        receivePush("您预约的发型师已确认时间");
        messages = open(MessageActivity.class, null);
        // Once a message exists, the tip is hidden.
        assertEquals(View.GONE, tip(messages).getVisibility());
        ListView list = (ListView) messages.findViewById(R.id.lv_messages);
        assertEquals(1, list.getAdapter().getCount());
        // populateItems lays out the rows, so getChildAt(0) returns a real row.
        shadowOf(list).populateItems();
        View row = list.getChildAt(0);
        assertEquals("您预约的发型师已确认时间",
                ((TextView) row.findViewById(R.id.id_tv_history_message)).getText().toString());
        // Only a non-empty date is required; its format is not checked.
        assertTrue(((TextView) row.findViewById(R.id.id_tv_history_message_date)).getText().length() > 0);
    }

    @Test
    public void loggedOutMessagesShowTheLoginTipAndKeepNoPush() {
        receivePush("未登录时收到的推送");
        MessageActivity messages = open(MessageActivity.class, null);
        assertEquals(View.VISIBLE, tip(messages).getVisibility());
        assertEquals(app.getString(R.string.history_message_nologin), tip(messages).getText().toString());
        // Tapping the tip while logged out starts the login screen.
        tip(messages).performClick();
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
        login("13800000001", "meiyue1");
        messages = open(MessageActivity.class, null);
        // The push that arrived while logged out was not kept, so after login the tip still shows
        // the no-message text.
        assertEquals(app.getString(R.string.history_no_message), tip(messages).getText().toString());
    }
}
