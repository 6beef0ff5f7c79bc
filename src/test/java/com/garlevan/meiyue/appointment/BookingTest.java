/*
 * Drives the salon screen, its AppointmentActivity pickers and OrderGeneratorActivity as a user
 * would. It then checks the picker's result extras, the dialogs and toasts the salon screen shows,
 * and the orders the backend records. The day strip has 15 cells, where cell c is c − 4 days from
 * today, so chooseDay(picker, 5) means tomorrow and matches day(1). Staff ids seen here are 2001
 * for 小林, 2002 for 小周 and 2003 for Tony, in salon 1001.
 */
package com.garlevan.meiyue.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.appointment.AppointmentActivity;
import com.garlevan.meiyue.activity.appointment.OrderGeneratorActivity;
import com.garlevan.meiyue.activity.appointment.SalonInfoActivity;
import com.garlevan.meiyue.activity.user.UserLoginActivity;
import com.garlevan.meiyue.view.HorizontalListView;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.Device;

/** Picking staff, day and time, combining the two roles and creating the order. */
public class BookingTest extends SalonTestBase {
    /**
     * The toast shown when confirming without a usable time, including after tapping a busy one.
     */
    static final String USER = "13800000001";
    static final String CHOOSE_TIME = "请先选择预约时间";
    /**
     * The toast shown for tapping a day outside today to six days on, on either side of the strip.
     */
    static final String ONLY_SEVEN_DAYS = "只能预约今天起7天内的时间";

    static String dialogText(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * The Intent the picker passed to setResult, read through Robolectric's shadow.
     */
    static Intent result(AppointmentActivity picker) {
        return shadowOf(picker).getResultIntent();
    }

    @Test
    public void pickingAStaffMemberADayAndATime() {
        SalonInfoActivity salon = openSalon();
        AppointmentActivity picker = pick(salon, false, "小周");
        assertEquals("小周", text(picker, R.id.tv_staff_name));
        assertEquals("洗护、吹风造型", text(picker, R.id.tv_staff_desc));
        assertEquals("共1张图片", text(picker, R.id.tv_staff_image_count));
        ImageView photo = (ImageView) picker.findViewById(R.id.iv_staff_icon);
        untilLoaded(photo);
        // 15 cells: four before today, today, and ten after, following the cell − 4 rule that the
        // strip test checks.
        assertEquals(15, ((HorizontalListView) picker.findViewById(R.id.horizon_listview)).getAdapter().getCount());
        // The review the seed's first order left for this assistant.
        ListView reviews = (ListView) picker.findViewById(R.id.lv_comment);
        // Reviews arrive later, so the test waits for the adapter to hold exactly one before
        // binding row 0 with a null convertView.
        until(() -> reviews.getAdapter() != null && reviews.getAdapter().getCount() == 1);
        View review = reviews.getAdapter().getView(0, null, reviews);
        assertEquals("洗得很舒服", text(review, R.id.tv_comment));
        assertTrue(text(review, R.id.tv_userorder_info).startsWith("小美 "));
        assertEquals(4, ((RatingBar) review.findViewById(R.id.id_rb_assistant_service_tech)).getNumStars());

        // Cell 5 is tomorrow; its times form the list starting at 10:00.
        chooseDay(picker, 5);
        awaitSlots(picker, slots("10:00"));
        // Confirming before a time is chosen keeps the picker open and shows CHOOSE_TIME.
        click(picker, R.id.tv_right);
        assertEquals(CHOOSE_TIME, toast());
        chooseTime(picker, "14:00");
        click(picker, R.id.tv_right);
        // While logged out, confirming opens the login screen and keeps the picker alive, so the
        // choice survives the login.
        started(UserLoginActivity.class);
        assertFalse(picker.isFinishing());

        login(USER, "meiyue1");
        // After login, confirm returns the picker's result to the salon screen with code 11 and
        // extras for the staff id, date and time.
        confirm(salon, picker);
        assertEquals(11, shadowOf(picker).getResultCode());
        assertEquals("2002", result(picker).getStringExtra("staffid"));
        // day(1), because cell 5 is tomorrow.
        assertEquals(day(1), result(picker).getStringExtra("staffdate"));
        assertEquals("14:00", result(picker).getStringExtra("stafftime"));
        // The salon screen takes the choice and offers the hairdresser.
        until(() -> dialog() != null && dialog().isShowing());
        // The dialog names the assistant just chosen.
        assertEquals("已选择助理：小周", dialogText(dialog(), R.id.tv_info));
    }

    @Test
    public void bothRolesMakeAnOrderWhoseTimesThenAreBusy() {
        login(USER, "meiyue1");
        SalonInfoActivity salon = openSalon();
        AppointmentActivity assistant = pick(salon, false, "小林");
        // Cell 6 is two days on, hence day(2) on the order screen.
        chooseDay(assistant, 6);
        awaitSlots(assistant, slots("10:00"));
        chooseTime(assistant, "15:00");
        confirm(salon, assistant);
        // The salon screen offers the hairdresser after an assistant is chosen; tv_ok accepts and
        // switches to the hairdresser tab.
        AlertDialog offer = until(() -> dialog() != null && dialog().isShowing() ? dialog() : null);
        assertEquals("是否继续选择发型师？", dialogText(offer, R.id.tv_desc));
        offer.findViewById(R.id.tv_ok).performClick();
        until(((RadioButton) salon.findViewById(R.id.rb_hairdresser))::isChecked);
        AppointmentActivity hairdresser = pick(salon, true, "Tony");
        // With no chooseDay, the hairdresser's times open at 15:30, right after the assistant's
        // 15:00, on the same day.
        awaitSlots(hairdresser, slots("15:30"));
        chooseTime(hairdresser, "16:00");
        confirm(salon, hairdresser);

        // started gives the Intent the salon screen launched, and Device.start creates that screen
        // from it.
        OrderGeneratorActivity order = (OrderGeneratorActivity) Device.start(started(OrderGeneratorActivity.class));
        assertEquals(NAME, text(order, R.id.tv_shop_name));
        // The total for both roles; the hairdresser alone comes to 58 in the next test.
        assertEquals("108", text(order, R.id.tv_price));
        assertEquals("小林", text(order, R.id.tv_staff_name_assistant));
        assertEquals(day(2) + "  15:00", text(order, R.id.tv_appointment_time_assistant));
        assertEquals("Tony", text(order, R.id.tv_staff_name_hairdresser));
        assertEquals(day(2) + "  16:00", text(order, R.id.tv_appointment_time_hairdresser));
        // Counting first and reading index before finds the order this submit adds, whatever the
        // backend already holds.
        int before = server.orders(USER).size();
        click(order, R.id.bt_make_order_ok);
        until(order::isFinishing);
        assertEquals("订单已生成", toast());
        List<Map<String, String>> orders = server.orders(USER);
        assertEquals(before + 1, orders.size());
        Map<String, String> made = orders.get(before);
        assertEquals("1001", made.get("salon_id"));
        assertEquals("2001", made.get("assistant_id"));
        assertEquals("2003", made.get("barber_id"));
        assertEquals("PD", made.get("order_status"));

        // A fresh salon screen and fresh pickers must now show the booked times as busy on day 2.
        SalonInfoActivity later = openSalon();
        AppointmentActivity again = pick(later, false, "小林");
        chooseDay(again, 6);
        until(() -> shownSlots(again) != null && shownSlots(again).contains("15:00 busy"));
        AppointmentActivity barber = pick(later, true, "Tony");
        chooseDay(barber, 6);
        until(() -> shownSlots(barber) != null && shownSlots(barber).contains("16:00 busy"));
    }

    @Test
    public void oneRoleOrdersThroughTheDialogAndASecondOrderForItsTimeIsRefused() {
        login(USER, "meiyue1");
        SalonInfoActivity salon = openSalon();
        // true picks from the hairdresser tab, as with Tony above.
        AppointmentActivity picker = pick(salon, true, "Kevin");
        chooseDay(picker, 7);
        awaitSlots(picker, slots("10:00"));
        chooseTime(picker, "11:00");
        confirm(salon, picker);
        AlertDialog offer = until(() -> dialog() != null && dialog().isShowing() ? dialog() : null);
        // With only a hairdresser chosen, the OK button reads 直接下单 and leads straight to the order
        // screen.
        assertEquals("直接下单", dialogText(offer, R.id.tv_ok));
        offer.findViewById(R.id.tv_ok).performClick();
        Intent orderScreen = started(OrderGeneratorActivity.class);
        // The same choice submitted twice, from two order screens.
        OrderGeneratorActivity first = (OrderGeneratorActivity) Device.start(orderScreen);
        OrderGeneratorActivity second = (OrderGeneratorActivity) Device.start(orderScreen);
        // A price of 58 and a hidden assistant row: the order covers the hairdresser only.
        assertEquals("58", text(first, R.id.tv_price));
        assertEquals(View.GONE, first.findViewById(R.id.ll_make_order_assistant).getVisibility());
        assertEquals(day(3) + "  11:00", text(first, R.id.tv_appointment_time_hairdresser));
        int before = server.orders(USER).size();
        click(first, R.id.bt_make_order_ok);
        until(first::isFinishing);
        assertEquals("订单已生成", toast());
        click(second, R.id.bt_make_order_ok);
        // The second submit for the same time fails with this toast and sends the user to login,
        // and the backend still gains just one order.
        until(() -> "订单生成失败，请重新登录后再试".equals(toast()));
        started(UserLoginActivity.class);
        assertEquals(before + 1, server.orders(USER).size());
    }

    @Test
    public void theDayStripOffersTodayToSixDaysOnAndTodayOnlyTimesAnHourAhead() {
        login(USER, "meiyue1");
        AppointmentActivity picker = pick(openSalon(), false, "小周");
        HorizontalListView strip = (HorizontalListView) picker.findViewById(R.id.horizon_listview);
        ListAdapter days = strip.getAdapter();
        // Only cells 4 to 10 (today to six days on) are clickable; the others show dates but are
        // not.
        for (int cell = 0; cell < 15; cell++) {
            View item = days.getView(cell, null, strip);
            assertEquals(String.valueOf(LocalDate.now().plusDays(cell - 4).getDayOfMonth()), text(item, R.id.text_list_day));
            assertEquals("cell " + cell, cell >= 4 && cell <= 10, item.findViewById(R.id.ll_list_item).isClickable());
        }
        // It opens on today, whose times start more than an hour from now.
        awaitSlots(picker, SalonTestBase::todaySlots);

        // Clears earlier toasts, so the assertNull below sees only what choosing cell 5 produces.
        ShadowToast.reset();
        chooseDay(picker, 5);
        awaitSlots(picker, slots("10:00"));
        assertNull(toast());
        // Cell 1 is three days back: the warning shows and today's times come back.
        chooseDay(picker, 1);
        assertEquals(ONLY_SEVEN_DAYS, toast());
        awaitSlots(picker, SalonTestBase::todaySlots);
        ShadowToast.reset();
        // Cell 13 is nine days on: a warning, then the full list, and the result date is day(6),
        // the last day allowed.
        chooseDay(picker, 13);
        assertEquals(ONLY_SEVEN_DAYS, toast());
        awaitSlots(picker, slots("10:00"));
        chooseTime(picker, "12:00");
        click(picker, R.id.tv_right);
        until(picker::isFinishing);
        assertEquals(day(6), result(picker).getStringExtra("staffdate"));
    }

    @Test
    public void busyTimesAreGreyAndCannotBeChosen() {
        AppointmentActivity picker = pick(openSalon(), false, "小林");
        // The seed's pending order books this assistant tomorrow at 10:00.
        chooseDay(picker, 5);
        // Only the first slot is expected as busy; the rest stay free.
        List<String> expected = slots("10:00");
        expected.set(0, "10:00 busy");
        awaitSlots(picker, expected);
        int grey = picker.getResources().getColor(R.color.self_88_gray);
        TextView ok = (TextView) picker.findViewById(R.id.tv_right);
        chooseTime(picker, "10:00 busy");
        // Gives the picker time to react to the tap before the colour is read.
        run(100);
        assertEquals(grey, ok.getCurrentTextColor());
        click(picker, R.id.tv_right);
        assertEquals(CHOOSE_TIME, toast());
        chooseTime(picker, "10:30");
        // Choosing a free time takes the confirm text off grey, and choosing the busy one again
        // turns it back.
        until(() -> ok.getCurrentTextColor() != grey);
        chooseTime(picker, "10:00 busy");
        until(() -> ok.getCurrentTextColor() == grey);
        // Cleared so the next assertion sees a toast raised by this second click.
        ShadowToast.reset();
        click(picker, R.id.tv_right);
        assertEquals(CHOOSE_TIME, toast());
    }

    @Test
    public void theSecondRoleStartsWhenTheFirstRolesServiceEndsOnItsDay() {
        login(USER, "meiyue1");
        SalonInfoActivity salon = openSalon();
        AppointmentActivity assistant = pick(salon, false, "小周");
        chooseDay(assistant, 7);
        awaitSlots(assistant, slots("10:00"));
        chooseTime(assistant, "21:00");
        confirm(salon, assistant);
        until(() -> dialog() != null && dialog().isShowing());
        dialog().findViewById(R.id.tv_ok).performClick();
        // 21:00 plus the assistant's 30 minutes, on the assistant's day; other days cannot be chosen.
        AppointmentActivity hairdresser = pick(salon, true, "Kevin");
        awaitSlots(hairdresser, List.of("21:30"));
        // Tapping cell 5, tomorrow, does not move the choice off the assistant's day, as the
        // result below shows.
        tap((AdapterView<?>) hairdresser.findViewById(R.id.horizon_listview), 5);
        chooseTime(hairdresser, "21:30");
        click(hairdresser, R.id.tv_right);
        until(hairdresser::isFinishing);
        assertEquals(day(3), result(hairdresser).getStringExtra("staffdate"));
        assertEquals("21:30", result(hairdresser).getStringExtra("stafftime"));
    }

    @Test
    public void anAssistantTakesTheHairdressersDayOnceAnEarlierAssistantWasReset() {
        login(USER, "meiyue1");
        SalonInfoActivity salon = openSalon();
        AppointmentActivity first = pick(salon, false, "小周");
        chooseDay(first, 7);
        awaitSlots(first, slots("10:00"));
        chooseTime(first, "11:00");
        confirm(salon, first);
        AlertDialog offer = until(() -> dialog() != null && dialog().isShowing() ? dialog() : null);
        offer.findViewById(R.id.tv_ok).performClick();
        // The offer was accepted, so the salon screen has moved to the hairdresser tab.
        until(((RadioButton) salon.findViewById(R.id.rb_hairdresser))::isChecked);
        // Back on the assistant tab the user chooses the assistant anew, then the hairdresser first.
        salon.findViewById(R.id.rb_assistant).performClick();
        // A new dialog, not the earlier offer, asks before the assistant is chosen anew; OK drops
        // the first assistant.
        AlertDialog anew = until(() -> dialog() != offer && dialog().isShowing() ? dialog() : null);
        anew.findViewById(R.id.tv_ok).performClick();
        AppointmentActivity barber = pick(salon, true, "Kevin");
        chooseDay(barber, 6);
        awaitSlots(barber, slots("10:00"));
        chooseTime(barber, "15:00");
        confirm(salon, barber);
        AlertDialog next = until(() -> dialog() != anew && dialog().isShowing() ? dialog() : null);
        // Declining the offer leaves only the hairdresser, on day 2 at 15:00.
        next.findViewById(R.id.tv_cancel).performClick();
        // Leaving one assistant picker keeps the hairdresser alone, so the next one opens on the hairdresser's day.
        leave(salon, pick(salon, false, "小林"), R.id.tv_left);
        AppointmentActivity assistant = pick(salon, false, "小林");
        // There is no chooseDay: the picker is already on day 2, with times from 15:30 after the
        // hairdresser's 15:00.
        awaitSlots(assistant, slots("15:30"));
        chooseTime(assistant, "15:30");
        click(assistant, R.id.tv_right);
        until(assistant::isFinishing);
        assertEquals(day(2), result(assistant).getStringExtra("staffdate"));
    }

    @Test
    public void aFirstServiceOfTwoAndAHalfHoursMovesTheSecondRoleAsLong() {
        // Before the app loads any staff, 小周 (id 2002) gets a 150-minute time slot on the backend.
        server.setTimeSlot("2002", "150");
        login(USER, "meiyue1");
        SalonInfoActivity salon = openSalon();
        AppointmentActivity assistant = pick(salon, false, "小周");
        chooseDay(assistant, 7);
        // Waits only for the 11:00 slot to show rather than for a whole slot list.
        until(() -> shownSlots(assistant).contains("11:00"));
        chooseTime(assistant, "11:00");
        confirm(salon, assistant);
        until(() -> dialog() != null && dialog().isShowing());
        dialog().findViewById(R.id.tv_ok).performClick();
        // 11:00 plus the assistant's 150 minutes.
        awaitSlots(pick(salon, true, "Kevin"), slots("13:30"));
    }
}
