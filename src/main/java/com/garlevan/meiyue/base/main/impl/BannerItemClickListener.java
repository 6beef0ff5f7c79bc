/*
 * Opens the link of the banner at a fixed pager position in the ads section of AdInfoActivity when
 * that banner page is tapped.
 */
package com.garlevan.meiyue.base.main.impl;

import android.view.View;

class BannerItemClickListener implements View.OnClickListener {
    private final int position;

    final BannerPagerAdapter adapter;

    BannerItemClickListener(BannerPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            // The check ignores taps while banners is null or has no entry at this position, such
            // as placeholder pages. Any exception thrown here is only logged.
            if (adapter.banners != null && adapter.banners.size() > this.position) {
                adapter.startAdInfo(HomePage.SECOND_PAGER_ADS, adapter.banners.get(this.position).getUrl());

            }
        } catch (Exception e) {
            BannerPagerAdapter.logger.debug(
                    "com.garlevan.meiyue.activity.base.main.impl.BannerPagerAdapter",
                    "error e:" + e);
        }
    }
}
