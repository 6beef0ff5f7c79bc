/*
 * Builds the about screen inside the base activity's header and content area. initViews clears the
 * three header texts, inflates activity_user_more and attaches listeners, each built with this
 * activity, to four rows and the left header text. initVersion then fills the version row from
 * session data. openActivity moves forward to another screen with the forward slide animation.
 * onActivityResult closes the screen with a toast when the returned extra matches the ok string.
 */
package com.garlevan.meiyue.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.base.VerticalBaseActivity;
import com.garlevan.meiyue.model.Session;
import com.garlevan.meiyue.utils.ToastUtils;

public class AboutActivity extends VerticalBaseActivity {

    // ----------------属性--------------
    /**
     * 上下文
     */
    private Context context;
    /**
     * 店铺控件
     */
    private TextView salonView;
    /**
     * 帮助控件
     */
    private TextView helpView;
    /**
     * 意见反馈控件
     */
    private TextView suggestView;
    /**
     * 版本说明控件
     */
    private TextView versionView;

    /**
     * 版本文本
     */
    private String versionText;

    /**
     * 日志标签
     */
    private static final String TAG = "com.garlevan.ygmy.activity.AboutActivity";

    // ----------------事件监听器---------------
    View.OnClickListener backClickListener = new AboutFinishListener(this);
    /**
     * Like backClickListener, these are created when the activity is constructed, before onCreate,
     * and are attached to views only in initViews.
     */
    View.OnClickListener helpClickListener = new AboutHelpClickListener(this);
    View.OnClickListener suggestClickListener = new AboutSuggestClickListener(this);
    View.OnClickListener salonClickListener = new AboutShopkeeperGuideClickListener(this);
    View.OnClickListener versionClickListener = new AboutVersionClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // initVersion writes into versionView, so initViews must run first or that field is still
        // null.
        initViews();
        initVersion();
    }

    //接收跳转回来的数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every returning result is handled here, whatever its requestCode or resultCode. The
        // extra is looked up under the text of user_suggest_commit and compared with the text of
        // ok.
        String isSuccess = data.getExtras().getString(getResources().getString(R.string.user_suggest_commit));
        if (isSuccess.equals(getResources().getString(R.string.ok))) {
            finish();
            ToastUtils.getInstance().showToast(context, (ViewGroup) findViewById(R.id.toast_layout_root), context.getResources().getString(R.string.salon_register_commit_ok));
        }
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // 头部设置
        leftText.setText("");
        leftText.setOnClickListener(backClickListener);
        centerText.setText("");
        rightText.setText("");
        // 内容设置
        View contentView = View.inflate(getApplicationContext(), R.layout.activity_user_more, null);
        // 获取控件
        helpView = (TextView) contentView.findViewById(R.id.tv_help);
        suggestView = (TextView) contentView.findViewById(R.id.tv_suggest);
        salonView = (TextView) contentView.findViewById(R.id.tv_salon);
        versionView = (TextView) contentView.findViewById(R.id.tv_version);

        helpView.setOnClickListener(helpClickListener);
        suggestView.setOnClickListener(suggestClickListener);
        salonView.setOnClickListener(salonClickListener);
        versionView.setOnClickListener(versionClickListener);
        // 添加布局
        contentLayout.addView(contentView);
    }

    /**
     * 初始化版本信息
     */
    private void initVersion() {
        // No separator precedes the session id: an app name A, session id 12 and user type 1 give
        // A12.1.
        versionText = new StringBuilder(context.getResources().getString(R.string.app_name)).append(Session.getInstance().getSessionId()).append(".")
                .append(Session.getInstance().getUserType()).toString();
        versionView.setText(versionText);
    }

    /**
     * 打开新页面
     */
    final void openActivity(Class activityClass) {
        Intent intent = new Intent(AboutActivity.this, activityClass);
        startActivity(intent);
        // The animation override follows startActivity so it applies to this forward transition.
        overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
    }

}
