/*
 * Opens MainActivity as the splash does and drives its home, around and user tabs against the test
 * server. openMain keeps the controller and activity in fields that tab, selectTab and the tests
 * reuse, so those helpers only work after openMain. tab finds the fragment tagged main_content and
 * returns the root view of its tab pager. next and started read the next activity intent recorded
 * by the application shadow without launching it, and Device.start is used when a test needs the
 * started screen itself. The tests cover banners and salon rows, the city dialog, appointment
 * search and the nearby lists, the user menu and login header, cached data replaced by server
 * data, and the offline and unreachable-server notices.
 */
package com.garlevan.meiyue.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garlevan.meiyue.JobTestBase;
import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.AboutActivity;
import com.garlevan.meiyue.activity.CollectionActivity;
import com.garlevan.meiyue.activity.MessageActivity;
import com.garlevan.meiyue.activity.appointment.SalonInfoActivity;
import com.garlevan.meiyue.activity.base.BaseFragment;
import com.garlevan.meiyue.activity.main.MainActivity;
import com.garlevan.meiyue.activity.order.OrderActivity;
import com.garlevan.meiyue.activity.user.UserInfoShowActivity;
import com.garlevan.meiyue.activity.user.UserLoginActivity;
import com.garlevan.meiyue.manager.image.MessageLogManager;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Device;

/** The main screen's home, around and user tabs, as the splash opens them. */
public class HomeTabsTest extends JobTestBase {
    /**
     * Both fields stay null until openMain runs.
     */
    ActivityController<MainActivity> mainController;
    MainActivity main;

    /** A first run: no banners or salons cached by an earlier run (the cache file outlives the process). */
    @Before
    public void noCachedAds() {
        // Runs before each test, so a test that wants cached data writes it afterwards.
        MessageLogManager.getInstance().clearAdsLog();
    }

    /** Opens the main screen as the splash does and returns the shown tab's root view. */
    View openMain() {
        // setup takes the activity through resume, so the tab fragment exists when tab is called.
        mainController = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class)).setup();
        main = mainController.get();
        return tab();
    }

    View tab() {
        BaseFragment content = (BaseFragment) main.getSupportFragmentManager().findFragmentByTag("main_content");
        // Takes the root of the hierarchy that holds the tab pager, so later findViewById calls
        // search the whole window.
        return content.tabPager.getRootView();
    }

    View selectTab(int radioId) {
        click(main, radioId);
        return tab();
    }

    /** Waits for the next screen the app starts and returns its intent (without showing it). */
    Intent next() {
        // until retries started until it returns a non-null intent.
        return until(HomeTabsTest::started);
    }

    static Intent started() {
        // getNextStartedActivity removes the intent it returns, so each call yields a later intent
        // or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static ListView rows(View root, int id) {
        return (ListView) root.findViewById(id);
    }

    static String rowText(ListView list, int position, int id) {
        // Rows are built straight from the adapter, so their text can be read without laying out
        // the list.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeTabShowsServerBannersAndNearestSalonsAndOpensThem() {
        View home = openMain();
        ListView ads = rows(home, R.id.lv_advs);
        // The server returns three salons for the home list.
        until(() -> ads.getAdapter().getCount() == 3);
        assertEquals("悦美发型 人民广场店", rowText(ads, 0, R.id.tv_title));
        assertEquals("上海市黄浦区南京东路100号", rowText(ads, 0, R.id.tv_description));

        // The row at position 1 opens SalonInfoActivity for salon 1002 and passes its name along.
        ads.getAdapter().getView(1, null, ads).performClick();
        Intent salon = next();
        assertEquals(SalonInfoActivity.class.getName(), salon.getComponent().getClassName());
        assertEquals("1002", salon.getStringExtra("salon_id"));
        assertEquals("美约沙龙 外滩店", salon.getStringExtra("salon_name"));

        ViewPager banners = (ViewPager) home.findViewById(R.id.viewpager);
        Set<String> urls = new TreeSet<>();
        ImageView first = null;
        // Each banner child is clicked. A child that starts nothing leaves started() null, and the
        // TreeSet sorts the URLs and collapses repeats when several children show the same page.
        for (int i = 0; i < banners.getChildCount(); i++) {
            banners.getChildAt(i).performClick();
            Intent page = started();
            if (page != null) {
                assertEquals(0, page.getIntExtra("homeSecondPager", -1));
                urls.add(page.getStringExtra("url"));
                // Remembers the view for the first ad page so its picture can be awaited.
                if (page.getStringExtra("url").endsWith("/1.html")) {
                    first = (ImageView) banners.getChildAt(i);
                }
            }
        }
        // Exactly two distinct ad pages, in sorted order.
        assertEquals("[https://www.vendor.example/app/ads/1.html, https://www.vendor.example/app/ads/2.html]",
                urls.toString());
        // The shown banner gets the server's picture before the pager first scrolls on (3 s).
        ImageView shown = first;
        // The 2500 ms bound stays under the pager's first 3 s scroll, so the banner checked is
        // still the one shown.
        Device.until(() -> loaded(shown), 2500);

        banners.getChildAt(0).performClick();
        // The web screen is actually started here, so its views can be inspected.
        Activity web = Device.start(next());
        WebView view = (WebView) web.findViewById(R.id.wv);
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith("https://www.vendor.example/app/ads/"));
        // Tapping the title bar finishes the web screen.
        click(web, R.id.tv_title);
        assertTrue(web.isFinishing());
    }

    /** The city dialog: Shenzhen (open) and Cancel close it; Shanghai and Beijing say "not open yet". */
    static void checkCityDialog(View button) {
        // Each entry is tried on a freshly opened dialog, because every tap closes the dialog.
        int[] entries = {R.id.tv_shenzhen, R.id.tv_shanghai, R.id.tv_beijing, R.id.tv_cancel};
        for (int entry : entries) {
            button.performClick();
            AlertDialog cities = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(cities.isShowing());
            cities.findViewById(entry).performClick();
            assertFalse(cities.isShowing());
            AlertDialog next = ShadowAlertDialog.getLatestAlertDialog();
            boolean notOpen = entry == R.id.tv_shanghai || entry == R.id.tv_beijing;
            // Only Shanghai and Beijing open a second dialog; for Shenzhen and Cancel the latest
            // dialog is still the city list.
            assertEquals(notOpen, next != cities);
            if (notOpen) {
                assertTrue(next.isShowing());
                assertEquals("该城市暂未开通，敬请期待", ((TextView) next.findViewById(R.id.tv_info)).getText().toString());
                next.findViewById(R.id.tv_ok).performClick();
                assertFalse(next.isShowing());
            }
        }
    }

    @Test
    public void cityDialogOffersOnlyTheOpenCity() {
        checkCityDialog(openMain().findViewById(R.id.btn_selectposition));
        // appointmentEntry(false) reuses the main screen that openMain opened just before.
        checkCityDialog(appointmentEntry(false).findViewById(R.id.btn_position));
    }

    /** Opens the appointment entry from the home tab's button. */
    Activity appointmentEntry(boolean fromStart) {
        // With fromStart false, openMain must already have run, or tab fails on the null main
        // field.
        View home = fromStart ? openMain() : tab();
        home.findViewById(R.id.btn_meifayuyue).performClick();
        Intent intent = next();
        // The appointment button sends homeSecondPager 1, while banners send 0.
        assertEquals(1, intent.getIntExtra("homeSecondPager", -1));
        return Device.start(intent);
    }

    @Test
    public void appointmentKeywordSearchListsMatchingSalons() {
        Activity entry = appointmentEntry(true);
        // Both an empty and a whitespace-only keyword are rejected with a toast and no screen is
        // started.
        for (String blank : new String[] {"", "   "}) {
            type(entry, R.id.et_key, blank);
            click(entry, R.id.btn_search);
            assertEquals("请输入关键字", toast());
            assertEquals(null, started());
        }

        type(entry, R.id.et_key, "外滩");
        click(entry, R.id.btn_search);
        Activity results = Device.start(next());
        assertEquals("搜索结果", text(results.getWindow().getDecorView(), R.id.tv_center));
        ListView list = (ListView) results.findViewById(R.id.lv_barbershops);
        until(() -> list.getAdapter().getCount() > 0);
        // Only one salon matches this keyword.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("美约沙龙 外滩店", rowText(list, 0, R.id.id_tv_barbershop_name));
    }

    @Test
    public void appointmentAroundListsNearbySalonsAndCollectionsOpenFavourites() {
        Activity entry = appointmentEntry(true);
        // tv_right in the entry's title bar opens CollectionActivity.
        click(entry, R.id.tv_right);
        assertEquals(CollectionActivity.class.getName(), next().getComponent().getClassName());

        click(entry, R.id.btn_around);
        Activity around = Device.start(next());
        assertEquals("周边美发", text(around.getWindow().getDecorView(), R.id.tv_center));
        ListView list = (ListView) around.findViewById(R.id.lv_barbershops);
        until(() -> list.getAdapter().getCount() == 3);
        assertEquals("悦美发型 人民广场店", rowText(list, 0, R.id.id_tv_barbershop_name));
        // Rows 0 and 2 fix the order of the three nearby salons.
        assertEquals("剪艺工作室 静安寺店", rowText(list, 2, R.id.id_tv_barbershop_name));
    }

    @Test
    public void aroundTabListsNearbySalonsAndNarrowsByKeyword() {
        openMain();
        View around = selectTab(R.id.rb_main_around);
        ListView list = rows(around, R.id.lv_barbershops);
        until(() -> list.getAdapter().getCount() == 3);
        assertEquals("悦美发型 人民广场店", rowText(list, 0, R.id.id_tv_barbershop_name));

        ((TextView) around.findViewById(R.id.et_search_key)).setText("静安");
        until(() -> list.getAdapter().getCount() == 1);
        assertEquals("剪艺工作室 静安寺店", rowText(list, 0, R.id.id_tv_barbershop_name));

        ((TextView) around.findViewById(R.id.et_search_key)).setText("");
        // Clearing the keyword brings all three salons back.
        until(() -> list.getAdapter().getCount() == 3);
    }

    @Test
    public void userTabShowsLoginStateAndOpensItsMenu() {
        openMain();
        View user = selectTab(R.id.rb_main_user);
        // While logged out, the header invites a login.
        assertEquals("点击登录", text(user, R.id.tv_title));
        ListView menu = rows(user, R.id.lv_textviews);
        until(() -> menu.getAdapter() != null);
        // Position 3 is null and is skipped, so its target is not checked.
        Class<?>[] screens = {OrderActivity.class, CollectionActivity.class, MessageActivity.class, null,
                AboutActivity.class};
        for (int i = 0; i < screens.length; i++) {
            if (screens[i] != null) {
                menu.getAdapter().getView(i, null, menu).performClick();
                assertEquals(screens[i].getName(), next().getComponent().getClassName());
            }
        }

        user.findViewById(R.id.tv_title).performClick();
        assertEquals(UserLoginActivity.class.getName(), next().getComponent().getClassName());
        login("13800000001", "meiyue1");
        // Pausing and resuming makes the tab refresh its header after the login.
        mainController.pause().resume();
        // The login answer has no nickname, so the header shows the account.
        assertEquals("13800000001", text(user, R.id.tv_title));
        user.findViewById(R.id.tv_title).performClick();
        assertEquals(UserInfoShowActivity.class.getName(), next().getComponent().getClassName());
    }

    /** A later run shows the previous run's cached banners and salons first, then the server's (D8). */
    @Test
    public void homeTabReplacesThePreviousRunsCacheWithTheServersData() {
        MessageLogManager log = MessageLogManager.getInstance();
        // Each cache entry sits between start and end markers on its own line: one for banners and
        // one for salons.
        log.writeAdsLog("[%BANNER_CAHED_START%]{\"svc_type\":\"ads/getbanners\",\"banners\":[{\"img_url\":"
                + "\"https://m.server.example/images/banner1.png\",\"ad_url\":\"https://www.vendor.example/old.html\"}]}"
                + "[%BANNER_CAHED_END%]\n");
        log.writeAdsLog("[%AD_CAHED_START%]{\"svc_type\":\"salons/query\",\"salons\":[{\"salon_id\":\"9\","
                + "\"salon_name\":\"旧店\",\"salon_addr\":\"旧地址\",\"image_url\":\"\"}]}[%AD_CAHED_END%]\n");
        View home = openMain();
        ListView ads = rows(home, R.id.lv_advs);
        // until returns the list once it has rows, and the first row comes from the cached salon
        // before any server data arrives.
        assertEquals("旧店", rowText(until(() -> ads.getAdapter().getCount() > 0 ? ads : null), 0, R.id.tv_title));
        // The server's three salons then replace the cached one.
        until(() -> ads.getAdapter().getCount() == 3);
        assertEquals("悦美发型 人民广场店", rowText(ads, 0, R.id.tv_title));
        ViewPager banners = (ViewPager) home.findViewById(R.id.viewpager);
        banners.getChildAt(0).performClick();
        // The banner links to the server's ad pages and no longer to the cached URL.
        assertTrue(next().getStringExtra("url").startsWith("https://www.vendor.example/app/ads/"));
    }

    @Test
    public void homeTabWaitsForTheNetworkAndSaysItIsMissing() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so it can be restored later in the test.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        View home = openMain();
        // The missing-network toast appears as soon as the screen opens.
        assertEquals("网络不可用，请检查网络连接", toast());
        ListView ads = rows(home, R.id.lv_advs);
        run(1500);
        assertEquals(0, ads.getAdapter().getCount());

        // No broadcast is sent here, yet the list still fills once the active network returns.
        shadowOf(cm).setActiveNetworkInfo(network);
        until(() -> ads.getAdapter().getCount() == 3);
    }

    @Test
    public void unreachableServerIsReportedOnHomeAndAroundTabs() {
        // With the server stopped, every request fails.
        server.stop();
        openMain();
        String unreachable = "网络连接失败，请检查网络";
        assertEquals(unreachable, until(() -> toast()));
        // The reset ensures the next toast read comes from the around tab.
        ShadowToast.reset();
        View around = selectTab(R.id.rb_main_around);
        assertEquals(unreachable, until(() -> toast()));
        // After the failure, the around tab's loading view is hidden.
        assertEquals(View.INVISIBLE, around.findViewById(R.id.id_ll_order_loading).getVisibility());
    }
}
