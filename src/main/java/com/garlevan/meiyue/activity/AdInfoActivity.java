/*
 * Hosts one second-level home page picked by the homeSecondPager int extra: 0 builds an ads page
 * and copies the url extra into the static url, 1 an appointment page and 2 an around page. The
 * pager goes into the static currentPager before MainContentHomeSecondFragment is placed in
 * fl_main_content, so url and currentPager are class-wide state that each new instance overwrites.
 * Back finishes the screen with the reverse slide animation.
 */
package com.garlevan.meiyue.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Window;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.base.TabBasePager;
import com.garlevan.meiyue.base.main.impl.HomeAdsPage;
import com.garlevan.meiyue.base.main.impl.HomeAppointmentPage;
import com.garlevan.meiyue.base.main.impl.HomeAroundPage;
import com.garlevan.meiyue.fragment.MainContentHomeSecondFragment;

public class AdInfoActivity extends FragmentActivity {
    public static String url;
    protected static final int PAGE_ADS = 0;
    protected static final int PAGE_APPOINTMENT =1;
    protected static final int PAGE_AROUND =2;

    private static final String SECOND_CONTENT_TAG = "main_second_content";
    private static TabBasePager currentPager;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press is acted on, so holding the key does not call
        // finish repeatedly. Returning true also stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            // 添加退出页面的特效
            overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
          return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ---------------去掉标题栏---------------
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main_ui);

        Bundle bundle = getIntent().getExtras();
        // A missing extra reads as 0 and selects the ads page. Any other value leaves currentPager
        // as an earlier instance stored it, or null.
        switch (bundle.getInt("homeSecondPager")) {
            case PAGE_ADS:
                url=bundle.getString("url");
                setCurrentPager(new HomeAdsPage(this));
                break;
            case PAGE_APPOINTMENT:
                setCurrentPager(new HomeAppointmentPage(this));
                break;
            case PAGE_AROUND:
                setCurrentPager(new HomeAroundPage(this));
                break;

        }
        addSecondFragment();
    }
    /**
     * 添加二级菜单
     */
    private void addSecondFragment() {
        // 实例化fragment管理器
        FragmentManager fragmentManager = getSupportFragmentManager();
        // 开启一个事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 把framelayout用fragment替换
        // 指定放到那个容器, 指定fragment的实例, 指定tag,通过tag对于的字符串查找fragment
        transaction.replace(R.id.fl_main_content, new MainContentHomeSecondFragment(),SECOND_CONTENT_TAG);
        // 为了让修改生效, 事务提交
        transaction.commit();
    }

    /**
     * Returns null until the replace transaction has run, because commit only schedules it.
     */
    public MainContentHomeSecondFragment getSecondFragment() {
        // 找到FragmentManager
        FragmentManager fm = getSupportFragmentManager();
        // 通过findFragmentByTag写的tag查找要的fragment
        return (MainContentHomeSecondFragment) fm.findFragmentByTag(SECOND_CONTENT_TAG);
    }
    public static TabBasePager getCurrentPager() {
        return currentPager;
    }
    public static void setCurrentPager(TabBasePager currentPager) {
        AdInfoActivity.currentPager = currentPager;
    }

}
