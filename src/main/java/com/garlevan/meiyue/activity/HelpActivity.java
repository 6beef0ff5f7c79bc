/*
 * Shows help as a web page in the base activity's content area. The left header text gets a finish
 * listener. The web view loads the URL saved under img_linked_url0 in the private config
 * preferences, or a built-in default when that key is absent.
 */
package com.garlevan.meiyue.activity;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.base.HorizontalBaseActivity;

public class HelpActivity extends HorizontalBaseActivity {
    protected AlertDialog dialog;
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("config", MODE_PRIVATE);
        // 头部设置
        leftText.setText(getString(R.string.back));
        leftText.setOnClickListener(new HelpFinishListener(this));
        centerText.setText("");
        rightText.setText("");
        // 内容设置
        View contentView = View.inflate(getApplicationContext(), R.layout.activity_user_third_help, null);
        // 内容设置--控件的获取
        WebView wv=(WebView) contentView.findViewById(R.id.wv);
        WebSettings webSettings = wv.getSettings();
        // A wide viewport with overview mode fits the page to the screen width, and zoom with
        // built-in controls lets the user enlarge it.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        wv.loadUrl(preferences.getString("img_linked_url0", "http://www.vendor.example/app/"));
        // 添加布局
        contentLayout.addView(contentView);

    }


}
