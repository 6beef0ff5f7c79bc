/*
 * Tab page that shows an ad's web content. refresh looks up the title and web view in the inflated
 * root, attaches a back listener, enables JavaScript and zoom, then loads the static
 * AdInfoActivity.url, so that field must be set before refresh runs.
 */
package com.garlevan.meiyue.base.main.impl;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.AdInfoActivity;
import com.garlevan.meiyue.activity.base.TabBasePager;

public class HomeAdsPage extends TabBasePager {
    private static final String tag = "com.garlevan.ygmy.acitivity.base.impl.HomeUrlPage";

    private WebView webView;

    public HomeAdsPage(Context context) {
        super(context);
    }

    @Override
    public View inflateView() {
        View view = View.inflate(context, R.layout.tab_homesecond_base_pager,
                null);
        return view;
    }

    @Override
    public void refresh() {
        // Views are looked up again on each refresh, and a fresh back listener replaces the
        // previous one.
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        titleView.setOnClickListener(new HomeAdsBackListener(this));
        webView = (WebView) rootView.findViewById(R.id.wv);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        Log.i(tag, AdInfoActivity.url);
        // Wide viewport together with overview mode lays the page out at its own width and then
        // zooms out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        webView.loadUrl(AdInfoActivity.url);
    }

}
