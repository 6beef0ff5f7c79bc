/*
 * Hosts turn-by-turn guidance after route planning: onCreate makes the end listener and a
 * main-looper handler, then posts message 1; startGuide installs the guide manager's view and
 * posts message 2.
 */
package com.garlevan.meiyue.activity.navigator;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.baidu.navisdk.adapter.BNRouteGuideManager;

/**
 * 导航诱导页面：路径规划完成后由NavigationManager启动，extra "routePlanNode"为起点。
 * Message 1 starts the guidance, message 2 hides the customized layer; the screen closes when the
 * guidance ends.
 */
public class BNGuideActivity extends Activity {

    private Handler handler;
    private NavigationEndListener navigationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener has to exist before startGuide hands it to the guide manager.
        navigationListener = new NavigationEndListener(this);
        handler = new GuideMessageHandler(this, getMainLooper());
        handler.sendEmptyMessage(1);
    }

    /**
     * 开始诱导：显示导航界面，然后隐藏自定义图层
     */
    void startGuide() {
        setContentView(BNRouteGuideManager.getInstance().onCreate(this, navigationListener));
        handler.sendEmptyMessage(2);
    }

    @Override
    protected void onDestroy() {
        // Queued messages are dropped first, so a pending 1 or 2 can't run after the guide manager
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        BNRouteGuideManager.getInstance().onDestroy();
        super.onDestroy();
    }
}
