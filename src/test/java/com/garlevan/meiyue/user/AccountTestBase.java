package com.garlevan.meiyue.user;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.garlevan.meiyue.JobTestBase;
import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.base.BaseFragment;
import com.garlevan.meiyue.activity.main.MainActivity;
import com.garlevan.meiyue.base.user.impl.UserPage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Device;

/** Helpers for the account jobs: the User tab, captchas as the backend issued them, sent calls. */
public abstract class AccountTestBase extends JobTestBase {
    /** URLs of the calls the app's request queue has finished, in order. */
    protected final List<String> sent = new CopyOnWriteArrayList<>();
    protected ActivityController<MainActivity> main;

    @Before
    public void watchCalls() {
        service.getRequestManager().getRequestQueue().addRequestFinishedListener(
                (RequestQueue.RequestFinishedListener<Object>) r -> sent.add(r.getUrl()));
    }

    /** Shows the main screen and selects the User tab, as a user does. */
    protected UserPage userTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.rb_main_user).performClick();
        BaseFragment content = (BaseFragment) main.get().getSupportFragmentManager()
                .findFragmentByTag("main_content");
        return (UserPage) content.tabPager;
    }

    /** Brings the main screen back to the front. */
    protected void backToMain() {
        main.pause().resume();
    }

    /** Creates and shows the screen the given one has just started. */
    protected Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        return Device.start(intent);
    }

    /** Waits for a captcha image on the screen and gives the text the backend issued for it. */
    protected String captchaOn(Activity screen, int imageId) {
        ImageView image = screen.findViewById(imageId);
        return until(() -> image.getDrawable() != null ? server.captchaCode(sessionId()) : null);
    }

    /** Waits until the app holds a new captcha session (a reload) and gives its text. */
    protected String newCaptcha(String oldSessionId) {
        until(() -> !sessionId().equals(oldSessionId) && server.captchaCode(sessionId()) != null);
        return server.captchaCode(sessionId());
    }

    /** Clicks and waits for the toast that follows. */
    protected String toastAfter(Activity screen, int id) {
        ShadowToast.reset();
        click(screen, id);
        return until(JobTestBase::toast);
    }

    /** Clicks and waits for the message dialog that follows. */
    protected String dialogAfter(Activity screen, int id) {
        Dialog old = ShadowDialog.getLatestDialog();
        click(screen, id);
        Dialog dialog = until(() -> ShadowDialog.getLatestDialog() != old ? ShadowDialog.getLatestDialog() : null);
        return ((TextView) dialog.findViewById(R.id.tv_info)).getText().toString();
    }

    protected static void fillLogin(Activity login, String phone, String password, String captcha) {
        type(login, R.id.et_user_phone_number, phone);
        type(login, R.id.et_user_password, password);
        type(login, R.id.et_confirm_number_for_login, captcha);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Waits until the profile screen has both loads of the profile (on create and on resume). */
    protected void profileLoaded() {
        until(() -> sent.stream().filter(url -> url.endsWith("users/query/")).count() >= 2);
        run(100);
    }

    protected boolean called(String path) {
        return sent.stream().anyMatch(url -> url.contains(path));
    }
}
