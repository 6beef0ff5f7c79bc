/*
 * Robolectric tests of the main screen and of the about screens reached from it. A helper finds
 * the one visible page in the main tab container and reads its title, so each tab can be checked
 * to show its own page. Further tests cover the back-press note, the about screen's four entries,
 * the help web page, and feedback that is posted to the test server or dropped on back. They also
 * cover the version screen's long-press message log and a developer mode that switches the salon
 * API base URL and is kept across the app's next start.
 */
package com.garlevan.meiyue.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garlevan.meiyue.JobTestBase;
import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.AboutActivity;
import com.garlevan.meiyue.activity.HelpActivity;
import com.garlevan.meiyue.activity.SuggestActivity;
import com.garlevan.meiyue.activity.VersionActivity;
import com.garlevan.meiyue.activity.main.MainActivity;
import com.garlevan.meiyue.activity.shopkeeper.ShopkeeperGuideActivity;
import com.garlevan.meiyue.service.YGService;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import standin.Device;

/** The main screen's tabs, and the about screen with help, feedback and version. */
public class MainAboutTest extends JobTestBase {
    /**
     * The salon API base URLs expected in normal and developer mode, as buildSalonUrl returns them
     * for an empty path.
     */
    private static final String PROD = "https://m.server.example/ygmy/app/1.0/salon/";
    private static final String TEST = "https://test.server.example/ygmy/app/1.0/salon/";

    /** The one tab page the main screen shows. */
    private static View shownPage(MainActivity main) {
        ViewGroup content = (ViewGroup) main.findViewById(R.id.fl_main_tab_content);
        View shown = null;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i).getVisibility() == View.VISIBLE) {
                // More than one visible page fails the test; with none visible the method returns
                // null.
                assertTrue("one page shown", shown == null);
                shown = content.getChildAt(i);
            }
        }
        return shown;
    }

    private static String title(MainActivity main) {
        return ((TextView) shownPage(main).findViewById(R.id.tv_title)).getText().toString();
    }

    private static boolean back(Activity activity) {
        // Sends the back key straight to onKeyDown and returns whether the activity handled it;
        // the tests ignore that value.
        return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private static String nextStarted(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void mainShowsHomeFirstAndEachTabItsPage() {
        MainActivity main = open(MainActivity.class, null);
        // Home is checked at start, and its page is recognised by the btn_meifayuyue button
        // because it has no title to compare.
        assertEquals(R.id.rb_main_home, ((RadioGroup) main.findViewById(R.id.rg_main_tabs)).getCheckedRadioButtonId());
        assertNotNull(shownPage(main).findViewById(R.id.btn_meifayuyue));
        main.findViewById(R.id.rb_main_around).performClick();
        assertEquals(app.getString(R.string.aroud), title(main));
        main.findViewById(R.id.rb_main_order).performClick();
        assertEquals(app.getString(R.string.order), title(main));
        main.findViewById(R.id.rb_main_user).performClick();
        assertEquals(app.getString(R.string.user_info_user_default_status), title(main));
        main.findViewById(R.id.rb_main_home).performClick();
        assertNotNull(shownPage(main).findViewById(R.id.btn_meifayuyue));
    }

    @Test
    public void oneBackPressShowsTheNoteAndMainStaysOneOfTheAppsScreens() {
        MainActivity main = open(MainActivity.class, null);
        back(main);
        // A single back press only shows the note and leaves main open; finishAllActivities must
        // then close it, which shows the service tracks main.
        assertEquals(app.getString(R.string.meiyue_mainactivity_back_note), toast());
        assertFalse(main.isFinishing());
        service.finishAllActivities();
        assertTrue(main.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // the window for a second press ends
    }

    @Test
    public void aboutFromTheUserMenuOpensHelpFeedbackShopkeeperGuideAndVersion() {
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.rb_main_user).performClick();
        ListView menu = (ListView) shownPage(main).findViewById(R.id.lv_textviews);
        until(() -> menu.getAdapter() != null);
        // The about entry is found by the item text 更多 once the menu adapter exists, and About is
        // started from the intent that main queued.
        shadowOf(menu).findItemContainingText("更多").performClick();
        AboutActivity about = (AboutActivity) Device.start(shadowOf(main).getNextStartedActivity());
        click(about, R.id.tv_help);
        // Each entry is checked right after its click, so it must start its own screen during the
        // click.
        assertEquals(HelpActivity.class.getName(), nextStarted(about));
        click(about, R.id.tv_salon);
        assertEquals(ShopkeeperGuideActivity.class.getName(), nextStarted(about));
        click(about, R.id.tv_version);
        assertEquals(VersionActivity.class.getName(), nextStarted(about));
        click(about, R.id.tv_suggest);
        assertEquals(SuggestActivity.class.getName(), nextStarted(about));
    }

    @Test
    public void helpShowsItsWebPage() {
        HelpActivity help = open(HelpActivity.class, null);
        WebView page = (WebView) help.findViewById(R.id.wv);
        assertEquals("http://www.vendor.example/app/", shadowOf(page).getLastLoadedUrl());
        // The help page must load its fixed URL with JavaScript enabled.
        assertTrue(page.getSettings().getJavaScriptEnabled());
    }

    /** Opens feedback from About as its entry does, types the text, leaves by commit or back, and returns the result. */
    private AboutActivity feedback(String content, boolean commit) {
        AboutActivity about = open(AboutActivity.class, null);
        click(about, R.id.tv_suggest);
        // SuggestActivity is started for a result, and its result code and intent are later passed
        // back to About by hand so About can react to them.
        ShadowActivity.IntentForResult request = shadowOf(about).getNextStartedActivityForResult();
        SuggestActivity suggest = (SuggestActivity) Device.start(request.intent);
        type(suggest, R.id.et_suggest, content);
        // The contact field gets a phone number, which the server must later report as the
        // contact.
        type(suggest, R.id.et_id, "13800000009");
        if (commit) {
            click(suggest, R.id.tv_commit);
        } else {
            back(suggest);
        }
        assertTrue(suggest.isFinishing());
        shadowOf(about).receiveResult(request.intent, shadowOf(suggest).getResultCode(), shadowOf(suggest).getResultIntent());
        return about;
    }

    @Test
    public void feedbackIsPostedAndAboutClosesWithItsToast() {
        // Committed feedback makes About close itself once the result arrives, with the commit-ok
        // toast.
        assertTrue(feedback("希望晚上能多开放几个时段", true).isFinishing());
        assertEquals(app.getString(R.string.salon_register_commit_ok), toast());
        // The server's first stored feedback is polled for, since the post may arrive after the
        // screens close.
        Map<String, String> sent = until(() -> server.feedbacks().isEmpty() ? null : server.feedbacks().get(0));
        assertEquals("希望晚上能多开放几个时段", sent.get("content"));
        assertEquals("13800000009", sent.get("contact"));
    }

    @Test
    public void leavingFeedbackByBackSendsNothingAndAboutStays() {
        // Leaving by back must keep About open; run(300) gives any pending post time to reach the
        // server before the check that none arrived.
        assertFalse(feedback("不发了", false).isFinishing());
        run(300);
        assertTrue(server.feedbacks().isEmpty());
    }

    @Test
    public void longPressOnTheLogoShowsTheMessageLogAndBackTheIntroduction() {
        VersionActivity version = open(VersionActivity.class, null);
        TextView log = (TextView) version.findViewById(R.id.id_tv_log_message);
        View intro = version.findViewById(R.id.tv_introduction);
        // The log is hidden at first; a long press on the logo shows it and hides the
        // introduction.
        assertEquals(View.GONE, log.getVisibility());
        version.findViewById(R.id.id_iv_meiyue_log).performLongClick();
        until(() -> log.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, intro.getVisibility());
        // Push registration at start-up wrote its token to the message log.
        assertTrue(log.getText().toString(), log.getText().toString()
                .contains("XG Register Success:" + service.getPushManager().getToken()));
        // The first back press only swaps the log back for the introduction; the second closes the
        // screen.
        back(version);
        until(() -> intro.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, log.getVisibility());
        assertFalse(version.isFinishing());
        back(version);
        assertTrue(version.isFinishing());
    }

    @Test
    public void longPressOnTheIntroductionTogglesDeveloperModeKeptForTheNextStart() throws Exception {
        // Developer mode is off at the start, so the production base URL is expected.
        assertEquals(PROD, service.getApiConfig().buildSalonUrl(""));
        VersionActivity version = open(VersionActivity.class, null);
        version.findViewById(R.id.tv_introduction).performLongClick();
        assertEquals("开发者模式：true", toast());
        assertEquals(TEST, service.getApiConfig().buildSalonUrl(""));
        startDevice(); // the app's next start
        // The test URL is still returned after the restart, which shows the mode was stored, not
        // just held in memory.
        assertEquals(TEST, YGService.getInstance().getApiConfig().buildSalonUrl(""));
        version = open(VersionActivity.class, null);
        // A second long press turns the mode off, and the production URL must also survive the
        // next start.
        version.findViewById(R.id.tv_introduction).performLongClick();
        assertEquals("开发者模式：false", toast());
        assertEquals(PROD, YGService.getInstance().getApiConfig().buildSalonUrl(""));
        startDevice();
        assertEquals(PROD, YGService.getInstance().getApiConfig().buildSalonUrl(""));
    }
}
