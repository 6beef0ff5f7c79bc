package com.garlevan.meiyue.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garlevan.meiyue.JobTestBase;
import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.order.OrderActivity;
import com.garlevan.meiyue.activity.order.OrderInfoActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.Device;

/** What the order tests share: user 1's seeded orders and reading the order list as shown. */
abstract class OrderScreens extends JobTestBase {
    static final String USER = "13800000001";
    /** Seeded orders of user 1: CL at salon 1001, CP at salon 1002 (barber Lisa), PD at salon 1001. */
    static final String CLOSED = "5001", COMMENT = "5003", PENDING = "5004";

    /** Logs user 1 in and opens My orders as the user tab's menu row does (no extras). */
    OrderActivity myOrders() {
        login(USER, "meiyue1");
        return open(OrderActivity.class, null);
    }

    static ListView list(Activity screen) {
        return (ListView) screen.findViewById(R.id.id_lv_order);
    }

    /** The order numbers of the rows the list shows, top to bottom. */
    static List<String> rows(Activity screen) {
        ListView list = list(screen);
        ListAdapter adapter = list.getAdapter();
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            numbers.add(text(row, R.id.id_tv_order_number));
        }
        return numbers;
    }

    /** Waits until the list shows exactly these orders (the reply of the server came in). */
    void awaitRows(Activity screen, String... numbers) {
        List<String> expected = Arrays.asList(numbers);
        run(100); // lets a tap's posted message start the load before the rows are compared
        try {
            until(() -> rows(screen).equals(expected) && !visible(screen, R.id.id_ll_order_loading));
        } catch (AssertionError e) {
            assertEquals(expected, rows(screen));
            throw e;
        }
    }

    /** The row at this position as laid out in the list (scrolled into view first). */
    View row(Activity screen, int position) {
        ListView list = list(screen);
        list.setSelection(position);
        until(() -> list.getChildAt(position - list.getFirstVisiblePosition()) != null);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The buttons a row shows, e.g. "cancel" or "comment delete". */
    static String buttons(View row) {
        StringBuilder shown = new StringBuilder();
        int[] ids = {R.id.id_btn_pay, R.id.id_btn_cancel, R.id.id_btn_comment, R.id.id_btn_delete};
        String[] names = {"pay", "cancel", "comment", "delete"};
        for (int i = 0; i < ids.length; i++) {
            if (row.findViewById(ids[i]).getVisibility() == View.VISIBLE) {
                shown.append(shown.length() == 0 ? "" : " ").append(names[i]);
            }
        }
        return shown.toString();
    }

    /** Taps "是" (tv_ok) or "否" (tv_cancel) in the dialog a row's cancel or delete button opened. */
    static void answer(int id) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(id).performClick();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static boolean visible(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Taps the row, as the user does, and shows the order detail it opens. */
    OrderInfoActivity openRow(Activity screen, int position) {
        list(screen).performItemClick(row(screen, position), position, 0);
        return (OrderInfoActivity) Device.start(nextStarted());
    }

    Intent nextStarted() {
        return until(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    String status(String orderId) {
        for (Map<String, String> order : server.orders(USER)) {
            if (order.get("order_id").equals(orderId)) {
                return order.get("deleted").equals("true") ? "deleted" : order.get("order_status");
            }
        }
        return null;
    }

    String string(int id) {
        return app.getString(id);
    }

    void awaitToast(String text) {
        try {
            until(() -> text.equals(toast()));
        } catch (AssertionError e) {
            assertEquals(text, toast());
            throw e;
        }
    }
}
