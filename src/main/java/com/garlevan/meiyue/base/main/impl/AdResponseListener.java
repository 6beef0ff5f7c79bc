/*
 * Handles the nearby-salon reply. When parse() succeeds, it posts 820 and, under cacheLock, stores
 * the salons in adList and appends the raw body between ad markers to the ads log that
 * loadCachedData reads back.
 */
package com.garlevan.meiyue.base.main.impl;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.garlevan.meiyue.api.response.SalonListMessage;
import com.garlevan.meiyue.manager.image.MessageLogManager;

class AdResponseListener implements Response.Listener<NetworkResponse> {
    final AdLoadThread task;

    AdResponseListener(AdLoadThread task) {
        this.task = task;
    }

    @Override
    public void onResponse(NetworkResponse response) {

        SalonListMessage message = new SalonListMessage(
                response);
        // 0 is the only success result; any other value posts 180 and leaves adList and the log
        // untouched.
        if (message.parse() == 0) {
            task.page.handler.sendEmptyMessage(820);
            synchronized (task.page.cacheLock) {
                task.page.adList = message.getSalons();

                // This section is appended without clearing the log. BannerResponseListener clears
                // the log first, so the banner section is written ahead of this one.
                MessageLogManager.getInstance().writeAdsLog(
                        "[%AD_CAHED_START%]" + new String(response.data)
                                + "[%AD_CAHED_END%]" + "\n");
            }
        } else {
            task.page.handler.sendEmptyMessage(180);
        }
    }
}
