/*
 * Drives the order list, both in OrderActivity and in the main screen's Orders tab, against the
 * test server using the seeded orders and helpers of OrderScreens. Each test first changes orders
 * on the server or taps a tab or a row button. It then waits in awaitRows until the list shows
 * exactly the expected order numbers and has finished loading. Only then does it check texts,
 * buttons, toasts or the empty picture. Row buttons are pressed on the laid-out row that row()
 * scrolls into view, so their dialogs and toasts follow as they would for a user.
 */
package com.garlevan.meiyue.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.main.MainActivity;
import com.garlevan.meiyue.activity.order.OrderActivity;
import com.garlevan.meiyue.activity.order.OrderInfoActivity;
import com.garlevan.meiyue.activity.user.UserLoginActivity;

import org.junit.Test;

public class OrderListTest extends OrderScreens {

    /** Job: My orders, its three tabs, the empty picture and the remembered tab. */
    @Test
    public void myOrdersListsTheUsersOrdersByTab() {
        // Opened before any login, the screen shows its login link and an empty list, and tapping
        // the link starts UserLoginActivity.
        OrderActivity page = open(OrderActivity.class, null);
        assertTrue(visible(page, R.id.id_tv_goto_login));
        assertEquals(0, list(page).getAdapter().getCount());
        click(page, R.id.id_tv_goto_login);
        assertEquals(UserLoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        page = myOrders();
        assertFalse(visible(page, R.id.id_tv_goto_login));
        // Before any tab is clicked after logging in, only the pending order 5004 is listed.
        awaitRows(page, PENDING);
        View row = row(page, 0);
        assertEquals("悦美发型 人民广场店", text(row, R.id.id_tv_barbershop_name));
        assertEquals(string(R.string.order_status_pd), text(row, R.id.id_tv_order_status));
        assertEquals("¥ 108", text(row, R.id.id_tv_order_price));
        // Only the shape yyyy-MM-dd HH:mm of the order time is checked, not its value.
        assertTrue(text(row, R.id.id_tv_order_time).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));

        click(page, R.id.id_rb_order_comment);
        awaitRows(page, COMMENT);
        click(page, R.id.id_rb_order_all);
        // The all tab lists the three seeded orders by descending order number: 5004, 5003, 5001.
        awaitRows(page, PENDING, COMMENT, CLOSED);

        page.finish();
        // A newly opened OrderActivity comes up on the all tab with its radio button checked, so
        // the tab last chosen carries over to the next screen.
        page = open(OrderActivity.class, null);
        awaitRows(page, PENDING, COMMENT, CLOSED);
        assertTrue(((RadioButton) page.findViewById(R.id.id_rb_order_all)).isChecked());

        // With the pending order moved to CC on the server, the in-progress tab has no rows and
        // must show the no-order picture instead.
        server.setOrderStatus(PENDING, "CC");
        click(page, R.id.id_rb_order_processing);
        awaitRows(page);
        assertTrue(visible(page, R.id.id_ll_no_order_picture));
    }

    /** Job: the Orders tab of the main screen lists the same orders and opens their detail. */
    @Test
    public void ordersTabOnTheMainScreenListsTheOrders() {
        // The Orders tab needs the same login; rb_main_order switches MainActivity to it, and its
        // list and tab buttons are then found in MainActivity's own views.
        login(USER, "meiyue1");
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.rb_main_order);
        awaitRows(main, PENDING);
        assertEquals("pay cancel", buttons(row(main, 0)));
        click(main, R.id.id_rb_order_all);
        awaitRows(main, PENDING, COMMENT, CLOSED);
        assertEquals(string(R.string.order_status_cl), text(row(main, 2), R.id.id_tv_order_status));

        // Row 2 of the all tab is 5001, and its detail repeats the closed status shown in the row.
        OrderInfoActivity detail = openRow(main, 2);
        assertEquals(string(R.string.order_status_cl), text(detail, R.id.id_tv_order_info_status));

        server.setOrderStatus(PENDING, "CC");
        click(main, R.id.id_rb_order_processing);
        awaitRows(main);
        assertTrue(visible(main, R.id.id_ll_no_order_picture));
    }

    /** Job: cancelling an order in progress, confirmed in the dialog, cancels it on the server. */
    @Test
    public void cancelAnOrderInProgress() {
        OrderActivity page = myOrders();
        awaitRows(page, PENDING);
        // The cancel button opens a dialog; tv_ok confirms it, after which the server holds CC for
        // 5004 and the in-progress tab, whose only row that was, turns empty.
        row(page, 0).findViewById(R.id.id_btn_cancel).performClick();
        answer(R.id.tv_ok);
        awaitToast(string(R.string.order_has_been_cancelled));
        assertEquals("CC", status(PENDING));
        awaitRows(page);
        assertTrue(visible(page, R.id.id_ll_no_order_picture));
    }

    /** Job: deleting a closed order; it is gone from the list and from the server's answers. */
    @Test
    public void deleteAClosedOrder() {
        OrderActivity page = myOrders();
        awaitRows(page, PENDING);
        click(page, R.id.id_rb_order_all);
        awaitRows(page, PENDING, COMMENT, CLOSED);
        // Row 2 of the all tab is 5001; after the confirmed delete, status() reports it as deleted
        // and the list keeps only 5004 and 5003.
        row(page, 2).findViewById(R.id.id_btn_delete).performClick();
        answer(R.id.tv_ok);
        awaitToast(string(R.string.order_has_been_deleted));
        assertEquals("deleted", status(CLOSED));
        awaitRows(page, PENDING, COMMENT);
    }

    /** Rules: which orders each tab asks for, and which buttons each status shows. */
    @Test
    public void eachTabFiltersByStatusAndEachStatusShowsItsButtons() {
        // Setup: 5001 becomes PY, and two new orders with CF and EX are added, whose numbers
        // addOrder returns. The default tab then lists CF, PD and PY but neither EX nor the CP
        // order 5003.
        server.setOrderStatus(CLOSED, "PY");
        String confirmed = server.addOrder(USER, "1002", "CF");
        String expired = server.addOrder(USER, "1003", "EX");
        OrderActivity page = myOrders();
        awaitRows(page, confirmed, PENDING, CLOSED);
        // Buttons per status, as checked here: CF shows cancel only, PD shows pay and cancel, PY
        // shows cancel only.
        assertEquals("cancel", buttons(row(page, 0)));
        assertEquals("pay cancel", buttons(row(page, 1)));
        assertEquals("cancel", buttons(row(page, 2)));
        assertEquals(string(R.string.order_status_py), text(row(page, 2), R.id.id_tv_order_status));

        click(page, R.id.id_rb_order_comment);
        awaitRows(page, COMMENT);
        // The CP order on the comment tab offers comment and delete.
        assertEquals("comment delete", buttons(row(page, 0)));

        click(page, R.id.id_rb_order_all);
        awaitRows(page, expired, confirmed, PENDING, COMMENT, CLOSED);
        // The EX order, newest and so first on the all tab, offers delete only.
        assertEquals("delete", buttons(row(page, 0)));
        // Answering tv_cancel in the dialog must leave 5004 at PD; the 300 ms run gives any
        // request time to reach the server before the status is read.
        row(page, 2).findViewById(R.id.id_btn_cancel).performClick();
        answer(R.id.tv_cancel);
        run(300);
        assertEquals("PD", status(PENDING));
    }

    /** Paging: the end of the list loads the next page from the tab's own offset. */
    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        // Five more CF orders, numbered 5005 to 5009 as the awaited rows show, fill the first page
        // with five rows, so PENDING only arrives with the second page.
        for (int i = 0; i < 5; i++) {
            server.addOrder(USER, "1002", "CF");
        }
        OrderActivity page = myOrders();
        awaitRows(page, "5009", "5008", "5007", "5006", "5005");
        ListView list = list(page);
        // Scrolling to row 4 loads the next page and appends 5004; scrolling to the new end loads
        // nothing more, so after 500 ms the rows are unchanged.
        list.smoothScrollToPosition(4);
        awaitRows(page, "5009", "5008", "5007", "5006", "5005", PENDING);
        list.smoothScrollToPosition(5);
        run(500);
        awaitRows(page, "5009", "5008", "5007", "5006", "5005", PENDING);

        // Each tab starts again from its own first page: both the all and the in-progress tab show
        // just the first five rows, not the pages loaded earlier.
        click(page, R.id.id_rb_order_all);
        awaitRows(page, "5009", "5008", "5007", "5006", "5005");
        click(page, R.id.id_rb_order_processing);
        awaitRows(page, "5009", "5008", "5007", "5006", "5005");
    }

    /** Error answers on the Orders tab: a refused cancel shows the server's reason; 42011 the login link. */
    @Test
    public void ordersTabShowsTheServersRefusalAndTheLoginLinkWhenLoggedOutThere() {
        login(USER, "meiyue1");
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.rb_main_order);
        awaitRows(main, PENDING);
        // The status is moved to CP before the tap, so the cancel is refused: the toast is the
        // message manager's text for 42052 and the status stays CP.
        server.setOrderStatus(PENDING, "CP");
        row(main, 0).findViewById(R.id.id_btn_cancel).performClick();
        answer(R.id.tv_ok);
        awaitToast(service.getMessageManager().getMessage("42052"));
        assertEquals("CP", status(PENDING));

        // After server.reset(), the next load of the all tab must end with the login link shown.
        server.reset();
        click(main, R.id.id_rb_order_all);
        until(() -> visible(main, R.id.id_tv_goto_login));
    }
}
