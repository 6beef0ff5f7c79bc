/*
 * Drives the shopkeeper screens against the test server: the guide reached from About, salon
 * registration, login with captcha and SMS code, and binding WeChat from the binder screen.
 * Captcha and SMS codes are read from the server once the screen has shown or requested them, so
 * forms are filled as a user would. The guide and register screens exchange their result by hand
 * through returnResult. WeChat's auth answers are delivered by opening WXEntryActivity while the
 * binder is paused. Toasts are read with toastAfter, which waits for the toast count to grow after
 * an action, so a repeated text still counts as new.
 */
package com.garlevan.meiyue.shopkeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlevan.meiyue.JobTestBase;
import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.AboutActivity;
import com.garlevan.meiyue.activity.shopkeeper.ShopkeeperBinderActivity;
import com.garlevan.meiyue.activity.shopkeeper.ShopkeeperGuideActivity;
import com.garlevan.meiyue.activity.shopkeeper.ShopkeeperLoginActivity;
import com.garlevan.meiyue.activity.shopkeeper.ShopkeeperRegisterActivity;
import com.garlevan.meiyue.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.NotInstalledWXAPI;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Device;

public class ShopkeeperTest extends JobTestBase {
    /**
     * The seeded shopkeeper; the bind test shows its WeChat code stored under salon 1001.
     */
    private static final String PHONE = "13900000001";
    private static final String PASSWORD = "shop1001";

    // ------------------------------------------------------------------ jobs

    @Test
    public void guideFromAboutOpensLoginAndRegister() {
        Activity about = open(AboutActivity.class, null);
        click(about, R.id.tv_salon);
        // About's tv_salon must lead to ShopkeeperGuideActivity, or the cast fails.
        ShopkeeperGuideActivity guide = (ShopkeeperGuideActivity) Device.follow(about, 2000);

        click(guide, R.id.tv_shopkeeper_login);
        // The login link is checked only by the class of the intent it starts; the screen itself
        // is not opened.
        assertEquals(ShopkeeperLoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Leaving the register screen by its back link returns "cancel": the guide shows no toast.
        ShopkeeperRegisterActivity register = openRegisterFrom(guide);
        // The toast count is taken before leaving, so any toast the guide shows on the cancel
        // result would be noticed.
        int toasts = ShadowToast.shownToastCount();
        click(register, R.id.tv_left);
        returnResult(register, guide);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void registerFromTheGuideStoresTheApplicationAndTheGuideToastsOk() {
        ShopkeeperGuideActivity guide = open(ShopkeeperGuideActivity.class, null);
        ShopkeeperRegisterActivity register = openRegisterFrom(guide);
        // The captcha code comes from the server once an image is shown; null accepts any first
        // image.
        fillRegister(register, "13911112222", "新发廊", "上海市南京路1号", "5", captchaShown(register, R.id.iv_confirmnumber, null));
        type(register, R.id.et_qqnumber, "12345");
        click(register, R.id.tv_commit);
        // The register screen finishes itself once the server accepts the application.
        until(register::isFinishing);

        assertEquals(1, server.salonApplications().size());
        Map<String, String> a = server.salonApplications().get(0);
        // Exactly one application is stored, and its six keys must hold the typed values, with rc
        // empty.
        assertEquals(Arrays.asList("新发廊", "上海市南京路1号", "13911112222", "5", "12345", ""),
                Arrays.asList(a.get("sn"), a.get("ad"), a.get("ph"), a.get("en"), a.get("qq"), a.get("rc")));
        // The result carries the ok text under the salon_register string as key; once handed to
        // the guide, it makes the guide toast commit-ok.
        assertEquals(text(R.string.ok), shadowOf(register).getResultIntent().getStringExtra(text(R.string.salon_register)));
        returnResult(register, guide);
        assertEquals(text(R.string.salon_register_commit_ok), toast());
    }

    @Test
    public void loginWithCaptchaAndSmsCodeOpensTheBinderOnce() {
        ShopkeeperLoginActivity login = open(ShopkeeperLoginActivity.class, null);
        String captcha = captchaShown(login, R.id.id_iv_verify_code, null);
        fillLogin(login, PHONE, PASSWORD, captcha);
        // Asking for the code makes the link unclickable and shows a two-digit number starting
        // with 5 before the tip text, so the check holds whichever of those numbers is showing.
        click(login, R.id.id_tv_user_register_get_sms_code);
        TextView getSms = (TextView) login.findViewById(R.id.id_tv_user_register_get_sms_code);
        assertFalse(getSms.isClickable());
        until(() -> getSms.getText().toString().matches("5\\d" + text(R.string.update_user_info_sms_code_tips)));
        // The SMS code is read from the server, as the phone would receive it.
        String sms = until(() -> server.smsCode(PHONE));

        type(login, R.id.id_et_user_register_sms_code, sms);
        // Login starts ShopkeeperBinderActivity, toasts success and finishes; 500 ms later no
        // further activity has started, so the binder opens just once.
        click(login, R.id.id_tv_user_register_regist_login);
        Intent next = until(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(ShopkeeperBinderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(text(R.string.user_register_success), toast());
        assertTrue(login.isFinishing());
        run(500);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void bindWeChatFailsWithoutWeChatAndBindsTheCodeWeChatAnswers() {
        // loggedInBinder logs in through the login screen, so the server knows the shopkeeper
        // before binding.
        ActivityController<ShopkeeperBinderActivity> binder = loggedInBinder();
        // WeChat is not installed: coming back to the screen tells the bind failed.
        confirmBind(binder.get());
        binder.pause();
        assertEquals(text(R.string.salon_weixin_bind_failed), toastAfter(binder::resume));
        assertTrue(server.wxBindings().isEmpty());

        // WeChat answers with an auth code: it is bound to the logged-in salon.
        confirmBind(binder.get());
        binder.pause();
        // This time an OK answer with wx-code-1 is delivered while paused, and that code ends up
        // bound to salon 1001.
        answerFromWeChat(BaseResp.ErrCode.ERR_OK, "wx-code-1");
        assertEquals(text(R.string.salon_weixin_bind_success), toastAfter(binder::resume));
        assertEquals("wx-code-1", server.wxBindings().get("1001"));
    }

    // ------------------------------------------------------------------ checks and error paths

    @Test
    public void loginChecksItsInputsBeforeAskingTheServer() {
        ShopkeeperLoginActivity login = open(ShopkeeperLoginActivity.class, null);
        String captcha = captchaShown(login, R.id.id_iv_verify_code, null);
        // Each wrong field is caught when asking for the SMS code: phone 1, password shop-1, and
        // the captcha without its first character, each with its own toast. No SMS code reaches
        // the server and the link stays clickable.
        fillLogin(login, "1", PASSWORD, captcha);
        assertEquals(text(R.string.invalid_user_name_input), toastAfter(() -> click(login, R.id.id_tv_user_register_get_sms_code)));
        fillLogin(login, PHONE, "shop-1", captcha);
        assertEquals(text(R.string.user_invalid_pwd), toastAfter(() -> click(login, R.id.id_tv_user_register_get_sms_code)));
        fillLogin(login, PHONE, PASSWORD, captcha.substring(1));
        assertEquals(text(R.string.invalid_verify_code_input), toastAfter(() -> click(login, R.id.id_tv_user_register_get_sms_code)));
        assertTrue(login.findViewById(R.id.id_tv_user_register_get_sms_code).isClickable());
        assertNull(server.smsCode(PHONE));

        fillLogin(login, PHONE, PASSWORD, captcha);
        // A five-digit SMS code is refused before login: after 300 ms the screen is open and no
        // activity has started.
        type(login, R.id.id_et_user_register_sms_code, "12345");
        assertEquals(text(R.string.invalid_sms_code_input), toastAfter(() -> click(login, R.id.id_tv_user_register_regist_login)));
        run(300);
        assertFalse(login.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void loginShowsTheServerErrorAndReloadsTheCaptcha() {
        ShopkeeperLoginActivity login = open(ShopkeeperLoginActivity.class, null);
        // The one-slot array lets captchaShown remember the last image, so each later call waits
        // for a different image, that is, a reloaded captcha.
        Drawable[] image = {null};
        String captcha = captchaShown(login, R.id.id_iv_verify_code, image);

        // SMS code asked with a wrong captcha.
        fillLogin(login, PHONE, PASSWORD, captcha.equals("0000") ? "1111" : "0000");
        // The toast is the app's message for server code 42021, and the captcha field is cleared
        // afterwards.
        assertEquals(serverText("42021"), toastAfter(() -> click(login, R.id.id_tv_user_register_get_sms_code)));
        assertEquals("", fieldText(login, R.id.id_et_verify_code));
        captcha = captchaShown(login, R.id.id_iv_verify_code, image);

        // Wrong password, then wrong SMS code: each clears both codes and brings a new captcha.
        String[][] attempts = {{"shop9999", "42041"}, {PASSWORD, "42022"}};
        for (String[] attempt : attempts) {
            fillLogin(login, PHONE, attempt[0], captcha);
            type(login, R.id.id_et_user_register_sms_code, "000000");
            assertEquals(serverText(attempt[1]), toastAfter(() -> click(login, R.id.id_tv_user_register_regist_login)));
            assertEquals("", fieldText(login, R.id.id_et_verify_code));
            assertEquals("", fieldText(login, R.id.id_et_user_register_sms_code));
            assertEquals(text(R.string.salon_login), fieldText(login, R.id.id_tv_user_register_regist_login));
            captcha = captchaShown(login, R.id.id_iv_verify_code, image);
        }
        assertFalse(login.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void registerChecksEachInputInTurn() {
        ShopkeeperRegisterActivity register = open(ShopkeeperRegisterActivity.class, null);
        String captcha = captchaShown(register, R.id.iv_confirmnumber, null);
        // Rows are checked in field order, each with one field wrong and the earlier ones valid,
        // so the toast names that field. The phone fails at ten digits and when starting with 2;
        // then a blank name, an empty address, an empty staff count and a shortened captcha fail
        // in turn.
        String[][] cases = {
                {"1391111222", "店", "地址", "5", captcha, text(R.string.salon_register_commit_invalid_phone)},
                {"23911112222", "店", "地址", "5", captcha, text(R.string.salon_register_commit_invalid_phone)},
                {"13911112222", " ", "地址", "5", captcha, text(R.string.salon_register_commit_invalid_name)},
                {"13911112222", "店", "", "5", captcha, text(R.string.salon_register_commit_invalid_address)},
                {"13911112222", "店", "地址", "", captcha, text(R.string.salon_register_commit_invalid_staffcount)},
                {"13911112222", "店", "地址", "5", captcha.substring(1), text(R.string.salon_register_commit_invalid_verifycode)}};
        for (String[] c : cases) {
            fillRegister(register, c[0], c[1], c[2], c[3], c[4]);
            // The assertion message joins the inputs so a failing row can be told apart.
            assertEquals(c[0] + "/" + c[1] + "/" + c[2] + "/" + c[3] + "/" + c[4], c[5],
                    toastAfter(() -> click(register, R.id.tv_commit)));
        }
        // After all rows, nothing was stored and the screen is still open.
        run(300);
        assertTrue(server.salonApplications().isEmpty());
        assertFalse(register.isFinishing());
    }

    @Test
    public void registerShowsTheServerErrorAndReloadsTheCaptcha() {
        ShopkeeperRegisterActivity register = open(ShopkeeperRegisterActivity.class, null);
        Drawable[] image = {null};
        String captcha = captchaShown(register, R.id.iv_confirmnumber, image);
        // The session before the failure is kept so the check below can show that the captcha
        // reloaded after the error belongs to a new server session.
        String session = server.lastSessionId();
        fillRegister(register, "13911112222", "新发廊", "上海市南京路1号", "5", captcha.equals("0000") ? "1111" : "0000");
        assertEquals(serverText("42021"), toastAfter(() -> click(register, R.id.tv_commit)));
        captchaShown(register, R.id.iv_confirmnumber, image);
        assertNotEquals(session, server.lastSessionId());
        assertFalse(register.isFinishing());
        assertTrue(server.salonApplications().isEmpty());
    }

    @Test
    public void bindFailsWithoutALoggedInShopkeeperOrWhenCancelledInWeChat() {
        // A code from WeChat, but the server knows no logged-in shopkeeper (42042).
        ActivityController<ShopkeeperBinderActivity> binder = Robolectric.buildActivity(
                ShopkeeperBinderActivity.class, new Intent(app, ShopkeeperBinderActivity.class)).setup();
        confirmBind(binder.get());
        binder.pause();
        answerFromWeChat(BaseResp.ErrCode.ERR_OK, "wx-code-2");
        assertEquals(text(R.string.salon_weixin_bind_failed), toastAfter(binder::resume));
        assertTrue(server.wxBindings().isEmpty());

        // Cancelled in WeChat.
        binder = loggedInBinder();
        confirmBind(binder.get());
        binder.pause();
        // A cancel answer carries no auth code.
        answerFromWeChat(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertEquals(text(R.string.salon_weixin_bind_failed), toastAfter(binder::resume));
        assertTrue(server.wxBindings().isEmpty());
    }

    // ------------------------------------------------------------------ helpers

    private String text(int id) {
        return app.getString(id);
    }

    /** The text the app's message table gives for a server err_code. */
    private String serverText(String code) {
        // The two arrays run in parallel, and the body at the code's index is the message; a code
        // missing from the table gives index -1 and an ArrayIndexOutOfBoundsException.
        String[] codes = app.getResources().getStringArray(R.array.yg_msg_array_code);
        return app.getResources().getStringArray(R.array.yg_msg_array_body)[Arrays.asList(codes).indexOf(code)];
    }

    private static String fieldText(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private Intent nextStarted() {
        return until(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Waits for a new captcha image (other than last[0], if given) and returns its code. */
    private String captchaShown(Activity a, int imageId, Drawable[] last) {
        ImageView image = (ImageView) a.findViewById(imageId);
        // Yields the drawable only when one is set and, if last is given, is not the same object
        // as last[0]; otherwise null, so the wait goes on.
        Drawable shown = until(() -> image.getDrawable() != null
                && (last == null || image.getDrawable() != last[0]) ? image.getDrawable() : null);
        if (last != null) {
            last[0] = shown;
        }
        // The code is the server's latest captcha, which matches the image shown as long as no
        // other captcha was requested since.
        return server.lastCaptchaCode();
    }

    private String toastAfter(Runnable action) {
        // Counting before the action means a toast caused by it is found even when its text equals
        // an earlier toast.
        int count = ShadowToast.shownToastCount();
        action.run();
        until(() -> ShadowToast.shownToastCount() > count);
        return toast();
    }

    private static void fillLogin(Activity a, String phone, String password, String captcha) {
        type(a, R.id.id_et_user_register_user_name, phone);
        type(a, R.id.id_et_user_register_user_password, password);
        type(a, R.id.id_et_verify_code, captcha);
    }

    private static void fillRegister(Activity a, String phone, String name, String address, String staff, String captcha) {
        type(a, R.id.et_phonenumber, phone);
        type(a, R.id.et_salonname, name);
        type(a, R.id.et_salonaddress, address);
        type(a, R.id.et_staffcount, staff);
        type(a, R.id.et_confirmnumber, captcha);
    }

    private ShopkeeperRegisterActivity openRegisterFrom(ShopkeeperGuideActivity guide) {
        click(guide, R.id.tv_shopkeeper_register);
        // The guide starts the register screen for a result. Its intent is peeked first, then
        // nextStarted consumes the started intent to check the class, and the register activity is
        // started from the peeked intent.
        Intent intent = shadowOf(guide).peekNextStartedActivityForResult().intent;
        assertEquals(ShopkeeperRegisterActivity.class.getName(), nextStarted().getComponent().getClassName());
        return (ShopkeeperRegisterActivity) Device.start(intent);
    }

    /** Hands the finished register screen's result to the guide, as Android does. */
    private static void returnResult(ShopkeeperRegisterActivity register, ShopkeeperGuideActivity guide) {
        // The register must have finished before its result code and data are read and passed to
        // the guide through receiveResult.
        assertTrue(register.isFinishing());
        shadowOf(guide).receiveResult(new Intent(guide, ShopkeeperRegisterActivity.class),
                shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
    }

    /** Logs the seeded shopkeeper in through the login screen and shows the binder it opens. */
    private ActivityController<ShopkeeperBinderActivity> loggedInBinder() {
        ShopkeeperLoginActivity login = open(ShopkeeperLoginActivity.class, null);
        // Same steps as a normal login, using the server's SMS code; the binder is built from the
        // started intent so tests can pause and resume it.
        fillLogin(login, PHONE, PASSWORD, captchaShown(login, R.id.id_iv_verify_code, null));
        click(login, R.id.id_tv_user_register_get_sms_code);
        type(login, R.id.id_et_user_register_sms_code, until(() -> server.smsCode(PHONE)));
        click(login, R.id.id_tv_user_register_regist_login);
        return Robolectric.buildActivity(ShopkeeperBinderActivity.class, nextStarted()).setup();
    }

    private void confirmBind(ShopkeeperBinderActivity binder) {
        // The bind link asks for confirmation; the positive button confirms, and the dialog must
        // have closed before the test goes on.
        click(binder, R.id.id_tv_salon_weixin_binder);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> !dialog.isShowing());
    }

    /** WeChat hands its auth answer to the app's entry activity, which reports to the server. */
    private void answerFromWeChat(int errCode, String code) {
        // The answer holds the auth response type, the error code and the code, which may be null;
        // waiting for WXEntryActivity to finish lets it report to the server before the binder
        // resumes.
        Intent answer = new Intent().putExtra(NotInstalledWXAPI.EXTRA_RESP_TYPE, SendAuth.TYPE)
                .putExtra(NotInstalledWXAPI.EXTRA_ERR_CODE, errCode).putExtra(NotInstalledWXAPI.EXTRA_AUTH_CODE, code);
        WXEntryActivity entry = open(WXEntryActivity.class, answer);
        until(entry::isFinishing);
    }
}
