/*
 * Handles the banner reply. When parse() returns 0, it posts 850 and, under cacheLock, stores
 * bannerList and rewrites the ads log with the raw body between banner markers. Any other result
 * posts 180.
 */
package com.garlevan.meiyue.base.main.impl;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.garlevan.meiyue.api.response.BannerListMessage;
import com.garlevan.meiyue.manager.image.MessageLogManager;

class BannerResponseListener implements Response.Listener<NetworkResponse> {
    final BannerLoadThread task;

    BannerResponseListener(BannerLoadThread task) {
        this.task = task;
    }

    @Override
    public void onResponse(NetworkResponse response) {
        BannerListMessage message = new BannerListMessage(
                response);
        if (message.parse() == 0) {
            task.page.handler.sendEmptyMessage(850);
            synchronized (task.page.cacheLock) {
                task.page.bannerList = message.getBanners();

                // The log is cleared first so that the banner section starts a fresh log;
                // AdResponseListener then appends its ad section after it.
                MessageLogManager.getInstance().clearAdsLog();
                MessageLogManager.getInstance().writeAdsLog(
                        "[%BANNER_CAHED_START%]" + new String(response.data)
                                + "[%BANNER_CAHED_END%]" + "\n");
            }
        } else {
            task.page.handler.sendEmptyMessage(180);
        }
    }
}
