package com.garlevan.meiyue.appointment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garlevan.meiyue.JobTestBase;
import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.appointment.AppointmentActivity;
import com.garlevan.meiyue.activity.appointment.SalonInfoActivity;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.Device;

/** Steps through the salon screen and the staff time picker as a user does. */
abstract class SalonTestBase extends JobTestBase {
    static final String NAME = "悦美发型 人民广场店";
    /** The intent of the last staff picker the salon screen started for a result. */
    private Intent pickRequest;

    /** Opens salon 1001 as the app's list callers do and waits for its detail and staff. */
    SalonInfoActivity openSalon() {
        Intent intent = new Intent().putExtra("salon_id", "1001").putExtra("salon_name", NAME);
        SalonInfoActivity salon = open(SalonInfoActivity.class, intent);
        ListView staff = (ListView) salon.findViewById(R.id.lv_staffs);
        until(() -> staff.getAdapter().getCount() > 0 && text(salon, R.id.tv_name).length() > 0);
        return salon;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The staff names the salon screen lists. */
    static List<String> rows(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(text(list.getAdapter().getView(i, null, list), R.id.id_tv_barbershop_name));
        }
        return names;
    }

    static void tap(AdapterView<?> list, int pos) {
        View view = list.getChildAt(pos - list.getFirstVisiblePosition());
        list.performItemClick(view != null ? view : list.getAdapter().getView(pos, null, list), pos, pos);
    }

    /** Taps a staff member on the given tab of the salon screen and opens the picker it starts. */
    AppointmentActivity pick(SalonInfoActivity salon, boolean hairdresser, String name) {
        RadioButton tab = (RadioButton) salon.findViewById(hairdresser ? R.id.rb_hairdresser : R.id.rb_assistant);
        if (!tab.isChecked()) {
            tab.performClick();
        }
        ListView staff = (ListView) salon.findViewById(R.id.lv_staffs);
        tap(staff, until(() -> rows(staff).contains(name) ? rows(staff).indexOf(name) : null));
        ShadowActivity.IntentForResult request = shadowOf(salon).getNextStartedActivityForResult();
        pickRequest = request.intent;
        AppointmentActivity picker = (AppointmentActivity) Device.start(request.intent);
        until(() -> shownSlots(picker) != null);
        return picker;
    }

    /** The next screen of this class that the app started (others started meanwhile are passed over). */
    Intent started(Class<? extends Activity> cls) {
        return until(() -> {
            for (Intent i; (i = shadowOf((Application) app).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    return i;
                }
            }
            return null;
        });
    }

    /** Taps a day and waits for the picker's times of that day (a new grid, or none). */
    void chooseDay(AppointmentActivity picker, int cell) {
        GridView grid = (GridView) picker.findViewById(R.id.gridview_time);
        ListAdapter before = grid.getAdapter();
        tap((AdapterView<?>) picker.findViewById(R.id.horizon_listview), cell);
        until(() -> grid.getAdapter() != before || grid.getVisibility() == View.GONE);
    }

    /** The times the picker offers ("HH:mm", busy ones "HH:mm busy"), or null before they arrive. */
    static List<String> shownSlots(AppointmentActivity picker) {
        GridView grid = (GridView) picker.findViewById(R.id.gridview_time);
        List<String> shown = new ArrayList<>();
        if (picker.findViewById(R.id.tv_gridView_nodata).getVisibility() == View.VISIBLE) {
            return grid.getVisibility() == View.GONE ? shown : null;
        }
        if (grid.getAdapter() == null) {
            return null;
        }
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            boolean busy = shadowOf(cell.getBackground()).getCreatedFromResId() == R.drawable.gridview_time_stroke_gray;
            shown.add(text(cell, R.id.id_tv_order_time) + (busy ? " busy" : ""));
        }
        return shown;
    }

    void awaitSlots(AppointmentActivity picker, List<String> expected) {
        awaitSlots(picker, () -> expected);
    }

    /** Waits for the picker to offer the expected times (read anew at each look, as they may follow the clock). */
    void awaitSlots(AppointmentActivity picker, Supplier<List<String>> expected) {
        try {
            until(() -> expected.get().equals(shownSlots(picker)));
        } catch (AssertionError e) {
            assertEquals(expected.get(), shownSlots(picker));
        }
    }

    static void chooseTime(AppointmentActivity picker, String time) {
        GridView grid = (GridView) picker.findViewById(R.id.gridview_time);
        tap(grid, shownSlots(picker).indexOf(time));
    }

    /** Taps confirm and hands what the picker returns back to the salon screen. */
    void confirm(SalonInfoActivity salon, AppointmentActivity picker) {
        leave(salon, picker, R.id.tv_right);
    }

    /** Taps the picker's confirm (tv_right) or cancel (tv_left) and hands its result back to the salon screen. */
    void leave(SalonInfoActivity salon, AppointmentActivity picker, int button) {
        click(picker, button);
        until(picker::isFinishing);
        shadowOf(salon).receiveResult(pickRequest, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The server's opening times (10:00 to 21:30 every 30 minutes) from the given one on. */
    static List<String> slots(String from) {
        List<String> all = new ArrayList<>();
        for (LocalTime t = LocalTime.of(10, 0); !t.isAfter(LocalTime.of(21, 30)); t = t.plusMinutes(30)) {
            if (t.toString().compareTo(from) >= 0) {
                all.add(t.toString());
            }
        }
        return all;
    }

    /** Today's times as the picker filters them now: those later than the present time plus an hour. */
    static List<String> todaySlots() {
        LocalTime now = LocalTime.now();
        String limit = String.format("%02d:%02d", now.getHour() + 1, now.getMinute());
        List<String> later = new ArrayList<>();
        for (String slot : slots("00:00")) {
            if (limit.compareTo(slot) < 0) {
                later.add(slot);
            }
        }
        return later;
    }

    /** yyyy-MM-dd of today plus the given days. */
    static String day(int offset) {
        return LocalDate.now().plusDays(offset).toString();
    }
}
