// Stand-in for the Baidu navigation SDK (com.baidu.navisdk): only the members this app calls.
// It plans nothing: init reports success at once and launchNavigator hands straight to
// RoutePlanListener.onJumpToNavigator.
package com.baidu.navisdk.adapter;

import android.app.Activity;

import java.util.List;

public class BaiduNaviManager {

    public interface NaviInitListener {
        void onAuthResult(int status, String msg);

        void initSuccess();

        void initStart();

        void initFailed();
    }

    public interface RoutePlanListener {
        void onJumpToNavigator();

        void onRoutePlanFailed();
    }

    private static BaiduNaviManager instance;

    public static synchronized BaiduNaviManager getInstance() {
        if (instance == null) {
            instance = new BaiduNaviManager();
        }
        return instance;
    }

    private BaiduNaviManager() {
    }

    public void setNativeLibraryPath(String path) {
    }

    /** The last argument stands for the SDK's optional speech callback; it is not used. */
    public void init(Activity activity, String sdcardRoot, String appFolder, NaviInitListener listener,
            Object ttsCallback) {
        if (listener != null) {
            listener.initStart();
            listener.onAuthResult(0, "");
            listener.initSuccess();
        }
    }

    public void uninit() {
    }

    public boolean launchNavigator(Activity activity, List<BNRoutePlanNode> nodes, int preference,
            boolean isGPSNav, RoutePlanListener listener) {
        if (listener != null) {
            listener.onJumpToNavigator();
        }
        return true;
    }
}
