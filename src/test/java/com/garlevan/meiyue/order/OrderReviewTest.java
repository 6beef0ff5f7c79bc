/*
 * Covers OrderInfoActivity: showing an order, sending a review for order 5003, which waits for a
 * comment, and paying an optional tip through WeChat before the review. reviewScreen reaches that
 * detail through the comment tab and the row's comment button, then builds it with an
 * ActivityController so tests can pause and resume it around a payment. payResponse delivers
 * WeChat's pay answer by starting WXPayEntryActivity with a PayResp result. In these tests the
 * review goes out after resume when the server reports the trade paid, and not on WeChat's OK
 * alone. The server's status for 5003 (CP before, CL after) and lastTradeNo show whether a review
 * and a payment went out.
 */
package com.garlevan.meiyue.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RatingBar;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.appointment.SalonInfoActivity;
import com.garlevan.meiyue.activity.order.OrderActivity;
import com.garlevan.meiyue.activity.order.OrderInfoActivity;
import com.garlevan.meiyue.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.NotInstalledWXAPI;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.Device;

public class OrderReviewTest extends OrderScreens {

    /** Opens the "to comment" tab and, by the row's comment button, the detail of order 5003. */
    private ActivityController<OrderInfoActivity> reviewScreen() {
        // The default tab is awaited before switching, so the comment tab's load is not mixed with
        // the first one.
        OrderActivity page = myOrders();
        awaitRows(page, PENDING);
        click(page, R.id.id_rb_order_comment);
        awaitRows(page, COMMENT);
        row(page, 0).findViewById(R.id.id_btn_comment).performClick();
        // The activity is built from the very intent the comment button started, so it gets that
        // intent's extras, and the controller lets tests drive pause and resume.
        return Robolectric.buildActivity(OrderInfoActivity.class, nextStarted()).setup();
    }

    /** The WeChat result the stand-in carries to WXPayEntryActivity, as WeChat would deliver it. */
    private void payResponse(int errCode) {
        // Only the response type and error code are set, so the entry activity sees a PayResp with
        // errCode; waiting for it to finish lets it handle the answer before the test goes on.
        Intent intent = new Intent(app, WXPayEntryActivity.class)
                .putExtra(NotInstalledWXAPI.EXTRA_RESP_TYPE, PayResp.TYPE)
                .putExtra(NotInstalledWXAPI.EXTRA_ERR_CODE, errCode);
        Activity entry = Device.start(intent);
        until(entry::isFinishing);
    }

    /** Job: a row opens the order's detail; its salon opens the salon's detail. */
    @Test
    public void orderDetailShowsTheOrderAndItsPeople() {
        OrderActivity page = myOrders();
        awaitRows(page, PENDING);
        OrderInfoActivity detail = openRow(page, 0);

        assertEquals(string(R.string.order_status_pd), text(detail, R.id.id_tv_order_info_status));
        assertEquals("108" + string(R.string.order_info_price_suffix), text(detail, R.id.id_tv_order_info_price));
        // The confirm code is only checked to be six digits.
        assertTrue(text(detail, R.id.id_tv_order_info_confirm_code).matches("\\d{6}"));
        assertEquals("悦美发型 人民广场店", text(detail, R.id.id_tv_order_info_salon_name));
        // The seeded appointment falls on tomorrow, so the expected date is computed from today,
        // with the assistant at 10:00 and the barber at 10:30.
        String day = LocalDate.now().plusDays(1).toString();
        assertEquals("小林", text(detail, R.id.id_tv_order_info_assistant_name));
        assertEquals("洗护与头皮按摩", text(detail, R.id.id_tv_order_info_assistant_description));
        assertEquals(day + " 10:00", text(detail, R.id.id_tv_order_info_assistant_appointment_time));
        assertEquals("Tony", text(detail, R.id.id_tv_order_info_barber_name));
        assertEquals("十年经验，擅长男士短发", text(detail, R.id.id_tv_order_info_barber_description));
        assertEquals(day + " 10:30", text(detail, R.id.id_tv_order_info_barber_appointment_time));
        // Both staff images must finish loading, and each is waited for in turn.
        for (int id : new int[] {R.id.id_iv_order_info_assistant_image, R.id.id_iv_order_info_barber_image}) {
            ImageView image = (ImageView) detail.findViewById(id);
            untilLoaded(image);
        }
        // A pending order shows no submit-comment button.
        assertFalse(visible(detail, R.id.id_btn_order_info_submit_comment));

        // Tapping the salon name starts SalonInfoActivity with extra salon_id 1001, and that
        // screen shows the salon's name in tv_center.
        click(detail, R.id.id_tv_order_info_salon_name);
        Intent salon = nextStarted();
        assertEquals(SalonInfoActivity.class.getName(), salon.getComponent().getClassName());
        assertEquals("1001", salon.getStringExtra("salon_id"));
        assertEquals("悦美发型 人民广场店", text(Device.start(salon), R.id.tv_center));
    }

    /** Job: a review without a tip is stored; the order closes and shows the review read-only. */
    @Test
    public void reviewWithoutTipIsStoredAndShownReadOnly() {
        // Order 5003's barber is Lisa, as seeded for salon 1002.
        OrderInfoActivity detail = reviewScreen().get();
        assertEquals("Lisa", text(detail, R.id.id_tv_order_info_barber_name));
        ((RatingBar) detail.findViewById(R.id.id_rb_order_info_barber_attitude)).setRating(4);
        ((RatingBar) detail.findViewById(R.id.id_rb_order_info_barber_tech)).setRating(5);
        type(detail, R.id.id_et_order_info_barber_comment, "发型很满意");
        // With no tip chosen, submit sends the review straight away: the success toast shows, the
        // screen finishes, 5003 becomes CL and no trade number exists.
        click(detail, R.id.id_btn_order_info_submit_comment);
        awaitToast(string(R.string.order_info_comment_success));
        assertTrue(detail.isFinishing());
        assertEquals("CL", status(COMMENT));
        assertNull(server.lastTradeNo());

        // On the all tab, row 1 is 5003. Its detail shows the stored ratings on indicator-only
        // bars and the comment unfocusable, with neither the submit button nor the tip section
        // visible.
        OrderActivity page = open(OrderActivity.class, null);
        click(page, R.id.id_rb_order_all);
        awaitRows(page, PENDING, COMMENT, CLOSED);
        OrderInfoActivity review = openRow(page, 1);
        RatingBar attitude = (RatingBar) review.findViewById(R.id.id_rb_order_info_barber_attitude);
        assertEquals(4f, attitude.getRating(), 0f);
        assertTrue(attitude.isIndicator());
        assertEquals(5f, ((RatingBar) review.findViewById(R.id.id_rb_order_info_barber_tech)).getRating(), 0f);
        assertEquals("发型很满意", text(review, R.id.id_et_order_info_barber_comment));
        assertFalse(review.findViewById(R.id.id_et_order_info_barber_comment).isFocusable());
        assertFalse(visible(review, R.id.id_btn_order_info_submit_comment));
        assertFalse(visible(review, R.id.id_ll_order_info_excitement));
    }

    /** Job: a tip is paid by WeChat; once the server reports it paid, the review goes out. */
    @Test
    public void tipPaidByWeChatSendsTheReview() {
        ActivityController<OrderInfoActivity> screen = reviewScreen();
        OrderInfoActivity detail = screen.get();
        // Choosing tip rank2 makes submit start a payment first: the server creates a trade in
        // state NOTPAY and the WeChat manager is paying, while 5003 stays CP.
        click(detail, R.id.id_rb_order_info_excite_barber_rank2);
        click(detail, R.id.id_btn_order_info_submit_comment);
        String trade = until(server::lastTradeNo);
        until(() -> service.getWxManager().isPaying());
        assertEquals("NOTPAY", server.tradeState(trade));
        assertEquals("CP", status(COMMENT));

        // The steps follow the real order. The screen pauses as WeChat takes over, the trade is
        // marked paid on the server, and WeChat's OK is delivered. On resume the screen toasts
        // success and finishes, and 5003 is then CL.
        screen.pause();
        server.markTradePaid(server.lastTradeNo());
        payResponse(BaseResp.ErrCode.ERR_OK);
        screen.resume();
        awaitToast(string(R.string.order_info_excitement_pay_tips_success));
        until(detail::isFinishing);
        assertEquals("CL", status(COMMENT));

        // The new page opens on the comment tab, remembered from reviewScreen, which is empty now
        // that 5003 is closed.
        OrderActivity page = open(OrderActivity.class, null);
        awaitRows(page);
        click(page, R.id.id_rb_order_all);
        awaitRows(page, PENDING, COMMENT, CLOSED);
        OrderInfoActivity review = openRow(page, 1);
        // The stored tip choice comes back as the checked rank2 button.
        assertTrue(((RadioButton) review.findViewById(R.id.id_rb_order_info_excite_barber_rank2)).isChecked());
    }

    /** Rules: without a server-confirmed payment (no answer, or WeChat's OK alone) no review is sent. */
    @Test
    public void unpaidTipShowsFailureAndSendsNoReview() {
        ActivityController<OrderInfoActivity> screen = reviewScreen();
        OrderInfoActivity detail = screen.get();
        // With WeChat asked but not installed, no answer comes; pausing and resuming the screen is
        // enough for the failure toast.
        click(detail, R.id.id_rb_order_info_excite_barber_rank1);
        click(detail, R.id.id_btn_order_info_submit_comment);
        until(() -> service.getWxManager().isPaying()); // WeChat was asked (and is not installed)
        screen.pause().resume();
        awaitToast(string(R.string.order_info_excitement_pay_tips_failed));

        // Toasts are reset so the second identical failure toast is not matched by the first. Now
        // WeChat's OK arrives, but the trade was never marked paid, so the screen still fails,
        // stays open and leaves 5003 at CP.
        ShadowToast.reset();
        click(detail, R.id.id_btn_order_info_submit_comment);
        until(() -> service.getWxManager().isPaying());
        screen.pause();
        payResponse(BaseResp.ErrCode.ERR_OK);
        screen.resume();
        awaitToast(string(R.string.order_info_excitement_pay_tips_failed));
        run(300);
        assertFalse(detail.isFinishing());
        assertEquals("CP", status(COMMENT));
    }

    /** Rules: the "other" tip must be a number, not negative, and a chosen tip must total 0.01. */
    @Test
    public void tipInputIsChecked() {
        OrderInfoActivity detail = reviewScreen().get();
        // Rank3 is the free amount, and after a short run its input becomes focusable for typing.
        click(detail, R.id.id_rb_order_info_excite_barber_rank3);
        run(100);
        assertTrue(detail.findViewById(R.id.id_et_order_info_excite_barber_other).isFocusable());
        // Each case pairs a typed amount with the toast it must bring: empty and abc are invalid
        // input, -1 must be positive, and 0 is refused as an invalid tip.
        String[][] cases = {{"", string(R.string.order_info_excitement_input_invalid)},
            {"abc", string(R.string.order_info_excitement_input_invalid)},
            {"-1", string(R.string.order_info_excitement_must_be_positive)},
            {"0", string(R.string.order_info_excitement_invalid)}};
        for (String[] c : cases) {
            // Toasts are reset each round so the previous case's toast cannot satisfy this one.
            ShadowToast.reset();
            type(detail, R.id.id_et_order_info_excite_barber_other, c[0]);
            click(detail, R.id.id_btn_order_info_submit_comment);
            awaitToast(c[1]);
        }
        // After every rejected amount no trade exists, 5003 is still CP and the screen is open.
        run(300);
        assertNull(server.lastTradeNo());
        assertEquals("CP", status(COMMENT));
        assertFalse(detail.isFinishing());
    }
}
