/*
 * A base activity with a title-less window that inflates the shared activity_main layout. It
 * exposes the content frame and the left, center and right title texts to subclasses. Back closes
 * it with the horizontal "previous" transition.
 */
package com.garlevan.meiyue.activity.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garlevan.meiyue.R;

public class HorizontalBaseActivity extends Activity {
    private static final String TAG = "com.garlevan.ygmy.activity.base.HorizontalBaseActivity";

    protected FrameLayout contentLayout;
    protected TextView leftText;
    protected TextView centerText;
    protected TextView rightText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除顶部标题栏
        // requestWindowFeature above must run before setContentView, or Android throws when the
        // window feature is requested.
        setContentView(R.layout.activity_main);

        contentLayout = (FrameLayout) findViewById(R.id.fl_content);
        leftText = (TextView) findViewById(R.id.tv_left);
        centerText = (TextView) findViewById(R.id.tv_center);
        rightText = (TextView) findViewById(R.id.tv_right);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Only the first back event is handled, since held-key repeats have a repeat count above
        // 0; those repeats and all other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
            ret = true;
        }
        return ret ? ret : super.onKeyDown(keyCode, event);
    }

}
