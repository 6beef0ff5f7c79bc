/*
 * Drives the home screen and the full-screen image pager through Robolectric, using helpers
 * inherited from JobTestBase such as open, run, until and toast. The network helper rewrites the
 * shadow connectivity state and then broadcasts the change, so the app's receivers see each flip.
 * The first test toggles the network around an open MainActivity and checks the notice toast, the
 * promoted list and the banner rotation. The second test opens ImagePagerActivity with three image
 * URLs and checks the page count, the dot indicator that follows the current page, and that a page
 * tap or Back finishes the screen.
 */
package com.garlevan.meiyue.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garlevan.meiyue.JobTestBase;
import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.ImagePagerActivity;
import com.garlevan.meiyue.activity.main.MainActivity;
import com.garlevan.meiyue.manager.image.MessageLogManager;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Network lost / restored notices on the home page, and the full-screen image pager. */
public class NetworkPagerTest extends JobTestBase {

    /** Sets the device's connection state and sends the broadcast Android sends on a change. */
    private void network(boolean up) {
        // Both network types are rewritten on every call, so state from an earlier call cannot
        // linger on either one.
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Wifi is reported as connected and available only when up is true, and as disconnected
        // otherwise.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(up ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, up,
                up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        // Mobile is always disconnected, so wifi alone decides whether any network is present.
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, false, NetworkInfo.State.DISCONNECTED);
        cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        // When down, the active network is null, which is what a getActiveNetworkInfo check sees
        // as no connection.
        cm.setActiveNetworkInfo(up ? wifi : null);
        // The shadow state alone reaches only code that asks for it; this broadcast is what
        // reaches the app's connectivity receivers.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Test
    public void losingTheNetworkShowsTheNoticeAndRestoringItLetsTheHomePageLoad() {
        // With the cache cleared, the promoted list can only fill from the server.
        MessageLogManager.getInstance().clearAdsLog(); // a fresh device has no cached home page
        network(false);
        MainActivity main = open(MainActivity.class, null);
        ListView promoted = (ListView) main.findViewById(R.id.lv_advs);
        // Startup work settles for 200 ms before the toasts are reset, so the toast checked next
        // comes from the second offline broadcast and not from opening the screen.
        run(200);
        ShadowToast.reset();
        network(false);
        assertEquals(app.getString(R.string.network_is_not_availabe), until(() -> toast()));
        run(1500);
        // After 1.5 s offline, still nothing has loaded.
        assertEquals(0, promoted.getAdapter().getCount());
        network(true);
        // Restoring the network fills the list without reopening the screen.
        until(() -> promoted.getAdapter().getCount() > 0);

        // However often the network went, the banners move on one page every 3 s.
        ViewPager banners = (ViewPager) main.findViewById(R.id.viewpager);
        network(false);
        run(200);
        int shown = banners.getCurrentItem();
        // Worked example: if shown is 0, then after 6000 ms the current item is 2.
        run(6000);
        assertEquals(shown + 2, banners.getCurrentItem());
    }

    @Test
    public void theImagePagerShowsOnePagePerImageAndATapOrBackClosesIt() {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("https://m.server.example/images/salon1001a.png",
                "https://m.server.example/images/salon1001b.png", "https://m.server.example/images/staff2001.png"));
        // As the salon screen builds it.
        Intent intent = new Intent().putExtra("imageUrls", urls);
        // Three URLs, so both the adapter and the dot group should hold three children.
        ImagePagerActivity pager = open(ImagePagerActivity.class, intent);
        ViewPager pages = (ViewPager) pager.findViewById(R.id.viewpager);
        LinearLayout dots = (LinearLayout) pager.findViewById(R.id.point_group);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        // The dots mark the current page by their enabled state, and only the current dot is
        // enabled.
        assertTrue(dots.getChildAt(0).isEnabled());
        assertFalse(dots.getChildAt(1).isEnabled());
        // The dots are checked right after this call without running the looper, so the page
        // change updates them at once.
        pages.setCurrentItem(1);
        assertFalse(dots.getChildAt(0).isEnabled());
        assertTrue(dots.getChildAt(1).isEnabled());
        pages.getChildAt(0).performClick();
        assertTrue(pager.isFinishing());

        // A new instance is opened because the first one is already finishing.
        pager = open(ImagePagerActivity.class, intent);
        // onKeyDown returns true, so Back is consumed by the screen itself.
        assertTrue(pager.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(pager.isFinishing());
    }
}
