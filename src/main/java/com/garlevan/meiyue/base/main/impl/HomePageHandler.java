/*
 * Drives the home page's staged loading and banner auto-scroll on the handler's thread. Message
 * 751 moves page.loadState to 2 and loads banners, 850 moves it to 4 and loads ads, and 820 moves
 * it to 6 and loads cached data. Message 100 retries the current stage. Message 151 hands
 * bannerList and adList to their adapters under cacheLock, and 150 advances the banner pager and
 * reposts itself every AUTO_SCROLL_DELAY milliseconds. Messages 851 and 821 carry a BaseMessage
 * whose error code is turned into a toast.
 */
package com.garlevan.meiyue.base.main.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.api.response.BaseMessage;
import com.garlevan.meiyue.utils.ListViewUtils;
import com.garlevan.meiyue.utils.ToastUtils;

class HomePageHandler extends Handler {
    final HomePage page;

    HomePageHandler(HomePage page) {
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                // Shown only before any load starts (state below 2), and locationFailed keeps it
                // to one showing.
                case 750:
                    if (!page.locationFailed && page.loadState < 2) {
                        ToastUtils.getInstance().showToast(page.context, (ViewGroup) ((Activity) page.context).getWindow().findViewById(R.id.toast_layout_root), page.context.getResources().getString(R.string.location_data_get_failed));
                        page.locationFailed = true;
                    }
                    break;
                // Setting loadState to 2 before loadBanners means a repeated 751 cannot start a
                // second banner load.
                case 751:
                    if (page.networkHelper.isNetworkAvailable() && page.loadState < 2) {
                        page.loadState = 2;
                        page.loadBanners();
                    }
                    break;
                case 101:
                    // Unlike 102, this warning is not limited by networkFailed, so it shows on
                    // every 101 that arrives before state 6.
                    if (page.loadState < 6) {
                        ToastUtils.getInstance().showToast(page.context, (ViewGroup) ((Activity) page.context).getWindow().findViewById(R.id.toast_layout_root), page.context.getResources().getString(R.string.network_is_not_availabe));
                    }
                    // Advances the banner whether or not the toast showed, and starts the 3000 ms
                    // banner loop (150 reposts itself) only if no 101 or 151 has started it yet.
                    page.viewPager.setCurrentItem(page.viewPager.getCurrentItem() + 1);
                    if (!page.autoScrollStarted) {
                        page.handler.sendEmptyMessageDelayed(150, HomePage.AUTO_SCROLL_DELAY);
                        page.autoScrollStarted = true;
                    }
                    break;
                case 100:
                    // States 2 and 3 retry banners, 4 retries ads, and 5 or above does nothing.
                    if (page.loadState >= 2) {
                        if (page.loadState < 4) {
                            page.loadBanners();
                        } else {
                            if (page.loadState < 5) {
                                page.loadAds();
                            }
                        }
                    }
                    break;
                // Moving to state 4 stops 100 from reloading banners and makes it retry loadAds
                // instead.
                case 850:
                    page.loadState = 4;
                    page.loadAds();
                    break;
                case 851:
                    // msg.obj must be a BaseMessage; any other object throws ClassCastException,
                    // which the catch below only logs.
                    BaseMessage baseMessage = (BaseMessage) msg.obj;
                    ToastUtils.getInstance().showToast(page.context, (ViewGroup) ((Activity) page.context).getWindow().findViewById(R.id.toast_layout_root), page.ygService.getMessageManager().getMessage(baseMessage.getErrCode()));
                    break;
                // Reaching state 6 also silences the network warnings for 101 and 102. After that,
                // 100 starts no further loads.
                case 820:
                    page.loadState = 6;
                    page.loadCachedData();
                    break;
                case 821:
                    // Handled the same way as 851: msg.obj must be a BaseMessage, and its error
                    // code picks the toast text.
                    BaseMessage adsError = (BaseMessage) msg.obj;
                    ToastUtils.getInstance().showToast(page.context, (ViewGroup) ((Activity) page.context).getWindow().findViewById(R.id.toast_layout_root), page.ygService.getMessageManager().getMessage(adsError.getErrCode()));
                    break;
                case 102:
                    // networkFailed limits this toast to one showing, and only before state 6.
                    if (!page.networkFailed && page.loadState < 6) {
                        ToastUtils.getInstance().showToast(page.context, (ViewGroup) ((Activity) page.context).getWindow().findViewById(R.id.toast_layout_root), page.context.getResources().getString(R.string.network_is_not_availabe));
                        page.networkFailed = true;
                    }
                    break;
                case 180:
                    // No flag limits this toast, so every 180 shows it again.
                    ToastUtils.getInstance().showToast(page.context, (ViewGroup) ((Activity) page.context).getWindow().findViewById(R.id.toast_layout_root), page.context.getResources().getString(R.string.network_data_get_failed));
                    break;
                case 150:
                    // advance the banner and schedule the next step
                    page.viewPager.setCurrentItem(page.viewPager.getCurrentItem() + 1);
                    page.handler.sendEmptyMessageDelayed(150, HomePage.AUTO_SCROLL_DELAY);
                    break;
                case 151:
                    // Both lists are handed over while cacheLock is held. The notify and height
                    // calls below run after the lock is released.
                    synchronized (page.cacheLock) {
                        page.bannerAdapter.setBanners(page.bannerList);
                        page.adsAdapter.setAds(page.adList);
                    }
                    page.bannerAdapter.notifyDataSetChanged();
                    page.adsAdapter.notifyDataSetChanged();
                    // Runs after notifyDataSetChanged so the height is measured from the new ad
                    // rows.
                    ListViewUtils.setListViewHeightBasedOnChildren(page.adsListView);
                    // autoScrollStarted starts the 3000 ms banner loop only once, on the first 101 or 151;
                    // each further post of 150 would start another loop.
                    if (!page.autoScrollStarted) {
                        page.handler.sendEmptyMessageDelayed(150, HomePage.AUTO_SCROLL_DELAY);
                        page.autoScrollStarted = true;
                    }
                    break;
            }
        } catch (Exception e) {
            // Exceptions are only logged at debug level, with no stack trace, and the handler
            // keeps handling later messages.
            HomePage.logger.debug("com.garlevan.ygmy.acitivity.base.impl.HomePage", "error e:" + e);
        }
    }
}
