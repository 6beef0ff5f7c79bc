/*
 * Navigation SDK listener that finishes the guide activity when route guidance ends. Other action
 * notifications are received and ignored.
 */
package com.garlevan.meiyue.activity.navigator;

import com.baidu.navisdk.adapter.BNRouteGuideManager;

class NavigationEndListener implements BNRouteGuideManager.OnNavigationListener {

    final BNGuideActivity activity;

    NavigationEndListener(BNGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void notifyOtherAction(int actionType, int arg1, int arg2,
            Object obj) {
    }

    @Override
    public void onNaviGuideEnd() {
        activity.finish();
    }
}
