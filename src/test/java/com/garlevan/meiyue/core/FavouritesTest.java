/*
 * Robolectric tests of the favourites screen in three states: logged out it shows a login link and
 * hides the list, logged in with favourites it lists them, and logged in without any it shows an
 * empty note. Favourites are stored on the test server before login, and a row opens the salon
 * screen for a result. One test listens on the Volley request queue to check that a destroyed
 * screen sends no favourites query when the location is lost and then found again.
 */
package com.garlevan.meiyue.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.garlevan.meiyue.JobTestBase;
import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.CollectionActivity;
import com.garlevan.meiyue.activity.appointment.SalonInfoActivity;
import com.garlevan.meiyue.activity.user.UserLoginActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;

import standin.Device;

/** The favourites screen (CollectionActivity) logged out, logged in with and without favourites. */
public class FavouritesTest extends JobTestBase {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void loggedOutTheFavouritesShowTheLoginLink() {
        CollectionActivity favourites = open(CollectionActivity.class, null);
        View login = favourites.findViewById(R.id.id_tv_goto_login);
        // The screen picks its state after start-up, so the link's visibility is awaited; the list
        // must be hidden.
        until(() -> login.getVisibility() == View.VISIBLE);
        assertTrue(favourites.findViewById(R.id.lv_barbershops).getVisibility() != View.VISIBLE);
        login.performClick();
        ShadowActivity.IntentForResult next = shadowOf(favourites).getNextStartedActivityForResult();
        // Login is started for result code 0, while a salon row uses code 1.
        assertEquals(UserLoginActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(0, next.requestCode);
    }

    @Test
    public void loggedInTheFavouritesAreListedAndARowOpensItsSalon() {
        // Both favourites are stored before login so the screen's first query returns them.
        server.addFavorite("13800000001", "1001");
        server.addFavorite("13800000001", "1002");
        login("13800000001", "meiyue1");
        CollectionActivity favourites = open(CollectionActivity.class, null);
        ListView list = (ListView) favourites.findViewById(R.id.lv_barbershops);
        // Once both rows are in the adapter, the list must be shown and the loading view gone.
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertTrue(favourites.findViewById(R.id.id_ll_order_loading).getVisibility() != View.VISIBLE);
        // populateItems lays the rows out as child views, so getChildAt returns real rows for the
        // text checks and the click.
        shadowOf(list).populateItems();
        View first = list.getChildAt(0);
        assertEquals("悦美发型 人民广场店", text(first, R.id.id_tv_barbershop_name));
        assertEquals("上海市黄浦区南京东路100号", text(first, R.id.id_tv_order_address));
        assertEquals("\u00a538起", text(first, R.id.tv_least_price));
        // The distance must read as digits, a point, exactly two decimals and km.
        assertTrue(text(first, R.id.tv_distance).matches("\\d+\\.\\d\\dkm"));
        // The second row must start the salon screen for result code 1, with that row's salon id
        // and shown name as extras.
        list.performItemClick(list.getChildAt(1), 1, 0);
        ShadowActivity.IntentForResult next = shadowOf(favourites).getNextStartedActivityForResult();
        assertEquals(SalonInfoActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals("1002", next.intent.getStringExtra("salon_id"));
        assertEquals(text(list.getChildAt(1), R.id.id_tv_barbershop_name), next.intent.getStringExtra("salon_name"));
        assertEquals(1, next.requestCode);
    }

    @Test
    public void aClosedFavouritesScreenNoLongerLoadsWhenTheFixIsLostAndFound() {
        login("13800000001", "meiyue1");
        // A thread-safe list collects the URL of each finished request.
        List<String> sent = new CopyOnWriteArrayList<>();
        service.getRequestManager().getRequestQueue().addRequestFinishedListener(
                (RequestQueue.RequestFinishedListener<Object>) r -> sent.add(r.getUrl()));
        ActivityController<CollectionActivity> favourites = Robolectric.buildActivity(CollectionActivity.class).setup();
        // Waiting for the screen's own query first means the later check cannot pass just because
        // the screen never queried.
        until(() -> sent.stream().anyMatch(url -> url.contains("favorites/query/")));
        // URLs sent before the destroy are dropped, so only requests made afterwards count.
        favourites.pause().stop().destroy();
        sent.clear();
        ShadowLocationManager device = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // Clearing the GPS location and then reporting a new one simulates losing and regaining
        // the position, with run(1500) after each step.
        device.setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        run(1500);
        Device.locate(31.23, 121.47);
        run(1500);
        assertTrue(sent.toString(), sent.stream().noneMatch(url -> url.contains("favorites/query/")));
    }

    @Test
    public void loggedInWithoutFavouritesTheEmptyNoteShows() {
        // No favourites are stored for this number, so only the empty note may be visible.
        login("13800000002", "meiyue2");
        CollectionActivity favourites = open(CollectionActivity.class, null);
        View empty = favourites.findViewById(R.id.tv_empty_info_note);
        until(() -> empty.getVisibility() == View.VISIBLE);
        assertTrue(favourites.findViewById(R.id.lv_barbershops).getVisibility() != View.VISIBLE);
        assertTrue(favourites.findViewById(R.id.id_tv_goto_login).getVisibility() != View.VISIBLE);
        assertTrue(favourites.findViewById(R.id.id_ll_order_loading).getVisibility() != View.VISIBLE);
    }
}
