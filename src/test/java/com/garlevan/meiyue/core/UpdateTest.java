/*
 * Runs the update check in SplashActivity against the version the test server offers, and checks
 * where the splash goes next. splash builds a fresh splash from a MAIN intent; notice waits until
 * either an alert dialog appears or the splash finishes, so a null result means no update was
 * offered; text reads a text view inside a dialog. The tests cover no update (a quick move to
 * GuideActivity, a device reported to the server, and the version shown in About), an update put
 * off by button or by Back, and an accepted update that downloads to external storage behind a
 * progress dialog before the app goes on.
 */
package com.garlevan.meiyue.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.TextView;

import com.garlevan.meiyue.JobTestBase;
import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.AboutActivity;
import com.garlevan.meiyue.activity.main.GuideActivity;
import com.garlevan.meiyue.activity.main.SplashActivity;

import java.io.File;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import standin.Device;

/** The update check the splash runs: no update, an update offered and put off, an update downloaded. */
public class UpdateTest extends JobTestBase {

    private SplashActivity splash() {
        // setup runs the activity through create, start and resume, so the check starts at once.
        return Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
    }

    /** The update notice the splash shows, or null once the splash has moved on without one. */
    private AlertDialog notice(SplashActivity splash) {
        // The latest dialog persists within a test, so a dialog from an earlier splash would still
        // be returned; the last test therefore checks its no-update cases before the case that
        // shows a notice.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null || splash.isFinishing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void withoutAnUpdateTheSplashGoesOnAtOnceAndReportsTheDevice() {
        long start = SystemClock.uptimeMillis();
        assertTrue(Device.launch() instanceof GuideActivity);
        // Under 3000 ms is well inside the 4 s timeout, so the splash did not wait for it.
        assertTrue("moved on before the 4 s timeout", SystemClock.uptimeMillis() - start < 3000);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Returning null while the server has no devices keeps until polling.
        Map<String, Integer> devices = until(() -> server.devices().isEmpty() ? null : server.devices());
        // Only the first device key is checked, as 32 lowercase hex characters.
        assertTrue(devices.keySet().iterator().next().matches("[0-9a-f]{32}"));
        // The check recorded the installed version, which About shows.
        AboutActivity about = open(AboutActivity.class, null);
        assertEquals("Meiyue1.0.0.1", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void anOfferedUpdateShowsTheNoticeAndLaterGoesOn() {
        // Offers name 1.0.1 with code 2, a newer name than the installed one.
        server.setOfferedVersion("1.0.1", 2);
        SplashActivity splash = splash();
        AlertDialog notice = notice(splash);
        // The description shows the name followed by the code in parentheses.
        assertEquals("美约 1.0.1 (2)", text(notice, R.id.tv_desc));
        // The tv_ok button carries the "later" label.
        assertEquals(app.getString(R.string.meiyue_update_dialog_later), text(notice, R.id.tv_ok));
        // The 4 s timeout passes while the user reads the notice: the splash waits for an answer.
        run(4500);
        // After 4.5 s, past the 4 s timeout, the splash is still waiting for an answer.
        assertFalse(splash.isFinishing());
        notice.findViewById(R.id.tv_ok).performClick();
        assertFalse(notice.isShowing());
        // Once the notice is dismissed, the splash leads to GuideActivity.
        assertTrue(Device.follow(splash, 3000) instanceof GuideActivity);
    }

    @Test
    public void anAcceptedUpdateIsDownloadedThenTheAppGoesOn() {
        // Mounted storage lets the download write to external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server.setOfferedVersion("1.1.0", 1);
        SplashActivity splash = splash();
        AlertDialog notice = notice(splash);
        // Accepting uses tv_cancel, which carries the "yes" label.
        assertEquals(app.getString(R.string.meiyue_update_dialog_yes), text(notice, R.id.tv_cancel));
        notice.findViewById(R.id.tv_cancel).performClick();
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        // The progress dialog is a second dialog, distinct from the notice and holding the
        // update_progress view.
        assertTrue(progress != notice && progress.findViewById(R.id.update_progress) != null);
        // The stand-in package is not signed as the app, so it is not installed: the app goes on.
        assertTrue(Device.follow(splash, 5000) instanceof GuideActivity);
        until(() -> !progress.isShowing());
        // The download ran to completion before the progress dialog closed.
        assertEquals("100%", text(progress, R.id.tv_progress));
        File apk = new File(Environment.getExternalStorageDirectory(), "download/" + app.getPackageName());
        // 64 * 1024 is 65536 bytes, written under download/ and named after the package.
        assertEquals(64 * 1024, apk.length());
    }

    @Test
    public void onlyANewerNameOrTheSameNameWithAHigherCodeIsAnUpdate() {
        // An older name is not an update, even with a higher code (9).
        server.setOfferedVersion("0.9.9", 9);
        assertNull(notice(splash()));
        // The same name with code 1 is not an update; with code 2 it is.
        server.setOfferedVersion("1.0.0", 1);
        assertNull(notice(splash()));
        server.setOfferedVersion("1.0.0", 2);
        SplashActivity splash = splash();
        AlertDialog notice = notice(splash);
        assertEquals("美约 1.0.0 (2)", text(notice, R.id.tv_desc));
        // Back on the notice puts the update off too.
        notice.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(notice.isShowing());
        // After Back, the splash still finishes.
        until(splash::isFinishing);
    }
}
