// Stand-in for the Baidu navigation SDK (com.baidu.navisdk): only the members this app calls.
// There is no guidance: onCreate gives an empty view and the guide only ends when its screen closes.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

public class BNRouteGuideManager {

    public interface OnNavigationListener {
        void onNaviGuideEnd();

        void notifyOtherAction(int actionType, int arg1, int arg2, Object obj);
    }

    private static BNRouteGuideManager instance;
    private OnNavigationListener listener;
    private boolean customizedLayerShown;

    public static synchronized BNRouteGuideManager getInstance() {
        if (instance == null) {
            instance = new BNRouteGuideManager();
        }
        return instance;
    }

    private BNRouteGuideManager() {
    }

    /** Returns the (empty) guide view for the activity. */
    public View onCreate(Activity activity, OnNavigationListener listener) {
        this.listener = listener;
        return new FrameLayout(activity);
    }

    public void showCustomizedLayer(boolean show) {
        customizedLayerShown = show;
    }

    public void onDestroy() {
        listener = null;
    }
}
