/*
 * Version/about screen that shows an introduction and logo, and can switch to a message-log view.
 * A long press on the logo posts message 1 through LogoLongClickListener to VersionHandler, which
 * shows the log. The back key posts message 0 to return to the introduction. A long press on the
 * introduction switches the dev server flag through DevModeToggleListener. The showingLog flag is
 * shared with VersionHandler and decides what the back key does.
 */
package com.garlevan.meiyue.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.base.HorizontalBaseActivity;
import com.garlevan.meiyue.service.YGService;
import com.garlevan.meiyue.utils.Logger;

/**
 * 关于美约
 */
public class VersionActivity extends HorizontalBaseActivity {
    private static final String TAG = "com.garlevan.ygmy.activity.VersionActivity";
    /**
     * Static logger shared with DevModeToggleListener.
     */
    static Logger logger = Logger.getInstance();

    ImageView logoView;
    TextView introView;
    RelativeLayout rootLayout;
    Context context;
    YGService ygService= YGService.getInstance();
    TextView logMessageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // rootLayout is looked up in the activity's own view tree before the content is inflated;
        // VersionHandler hides it with the logo when the log is shown.
        rootLayout = (RelativeLayout) findViewById(R.id.rl);
        // Stored so DevModeToggleListener can show its toast.
        context = this;
        initViews();
        // Must run after initViews, because it touches the introduction and log views created
        // there.
        resetLogView();
    }

    private void initViews() {
        leftText.setText(getString(R.string.back));
        leftText.setOnClickListener(finishListener);

        centerText.setText("");
        rightText.setText("");

        View contentView = View.inflate(getApplicationContext(),
                R.layout.activity_user_third_version, null);
        logoView = (ImageView) contentView.findViewById(R.id.id_iv_meiyue_log);
        logoView.setOnLongClickListener(logoLongClickListener);
        introView = (TextView) contentView.findViewById(R.id.tv_introduction);
        logMessageView = (TextView) contentView.findViewById(R.id.id_tv_log_message);
        introView.setOnLongClickListener(introLongClickListener);
        contentLayout.addView(contentView);
    }

    private void resetLogView() {
        showingLog = false;
        introView.setVisibility(View.VISIBLE);
        logMessageView.setVisibility(View.GONE);
    }

    View.OnLongClickListener logoLongClickListener = new LogoLongClickListener(this);
    View.OnClickListener finishListener = new VersionFinishListener(this);

    /**
     * Created during construction on the main thread, so its messages are handled on the main
     * looper.
     */
    Handler handler = new VersionHandler(this);

    View.OnLongClickListener introLongClickListener = new DevModeToggleListener(this);

    /**
     * Set true only by VersionHandler's message 1 and set false by resetLogView and message 0.
     */
    boolean showingLog;

    // 对返回键的监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // While the log is shown, the first back press only switches back to the introduction
            // instead of closing the screen.
            if(showingLog){
                // back to the introduction
                handler.sendEmptyMessage(0);
            }else{
                finish();
                overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
                result = true;
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }



}
