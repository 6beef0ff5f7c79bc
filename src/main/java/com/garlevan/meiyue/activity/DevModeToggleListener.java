/*
 * On a long press, switches the API configuration between the test server and the normal server.
 * The new choice is saved to the private "YGMY_DEV_PREF" preferences under "bIsDevelopment", and
 * it is logged and shown in a toast. For example, if the flag was false it becomes true, the saved
 * value is true and the toast reads "开发者模式：true".
 */
package com.garlevan.meiyue.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.garlevan.meiyue.api.request.ApiConfig;

class DevModeToggleListener implements View.OnLongClickListener {
    final VersionActivity activity;

    DevModeToggleListener(VersionActivity versionActivity) {
        activity = versionActivity;
    }

    public boolean onLongClick(View v) {
        ApiConfig apiConfig = activity.ygService.getApiConfig();
        boolean bUseTestServer = !apiConfig.getUseTestServer();
        apiConfig.setUseTestServer(bUseTestServer);//切换开发者模式

        // The user is marked as logged out at the same moment the server changes.
        activity.ygService.getUserManager().getUserInfo().setLoggedIn(false);

        SharedPreferences sp = activity.getSharedPreferences("YGMY_DEV_PREF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("bIsDevelopment", bUseTestServer);
        // commit writes the preference synchronously before the toast is shown.
        editor.commit();
        VersionActivity.logger.debug("com.garlevan.ygmy.activity.VersionActivity", "isDebug has been set to " + bUseTestServer);
        Toast.makeText(activity.context, "开发者模式：" + bUseTestServer, Toast.LENGTH_SHORT).show();
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
