/*
 * Robolectric tests of the two-page guide and the welcome screen. Finishing the guide, by the
 * start button on the last page or by dragging past it, must close the guide, lead to main and set
 * KEY_OPEN_MAIN_PAGER in preferences. The welcome screen leads to the guide while that flag is
 * unset, and to main once it is set.
 */
package com.garlevan.meiyue.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.garlevan.meiyue.JobTestBase;
import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.main.GuideActivity;
import com.garlevan.meiyue.activity.main.MainActivity;
import com.garlevan.meiyue.activity.main.WelcomeActivity;
import com.garlevan.meiyue.utils.PreferenceUtils;

import org.junit.Test;

import standin.Device;

/** The guide pages and the welcome screen that chooses between guide and main. */
public class GuideTest extends JobTestBase {

    @Test
    public void theLastGuidePageShowsTheStartButtonWhichOpensMain() {
        GuideActivity guide = open(GuideActivity.class, null);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_guide);
        View start = guide.findViewById(R.id.tv_guide_start_experience);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, ((LinearLayout) guide.findViewById(R.id.ll_guide_point_group)).getChildCount());
        // The start button is gone on the first page and shown on the last; setCurrentItem without
        // smooth scrolling switches at once, so no time needs to pass.
        assertEquals(View.GONE, start.getVisibility());
        pager.setCurrentItem(1, false);
        assertEquals(View.VISIBLE, start.getVisibility());
        pager.setCurrentItem(0, false);
        assertEquals(View.GONE, start.getVisibility());
        pager.setCurrentItem(1, false);
        start.performClick();
        assertTrue(guide.isFinishing());
        assertTrue(Device.follow(guide, 1000) instanceof MainActivity);
        assertTrue(PreferenceUtils.getBoolean(app, WelcomeActivity.KEY_OPEN_MAIN_PAGER, false));
    }

    @Test
    public void draggingOnPastTheLastPageOpensMainAndMarksTheGuideDone() {
        GuideActivity guide = open(GuideActivity.class, null);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_guide);
        pager.setCurrentItem(1, false);
        // A drag of -200 pixels from the last page pulls toward a page that does not exist;
        // run(500) lets the guide react before it is checked to be finishing.
        assertTrue(pager.beginFakeDrag());
        pager.fakeDragBy(-200);
        pager.endFakeDrag();
        run(500);
        assertTrue(guide.isFinishing());
        assertTrue(Device.follow(guide, 1000) instanceof MainActivity);
        assertTrue(PreferenceUtils.getBoolean(app, WelcomeActivity.KEY_OPEN_MAIN_PAGER, false));
    }

    @Test
    public void welcomeOpensTheGuideUntilItWasCompletedThenMain() {
        WelcomeActivity welcome = open(WelcomeActivity.class, null);
        // With the flag unset, welcome leads to the guide; once the flag is stored as true, a new
        // welcome screen leads to main.
        assertTrue(Device.follow(welcome, 4000) instanceof GuideActivity);
        assertTrue(welcome.isFinishing());
        PreferenceUtils.putBoolean(app, WelcomeActivity.KEY_OPEN_MAIN_PAGER, true);
        welcome = open(WelcomeActivity.class, null);
        assertTrue(Device.follow(welcome, 4000) instanceof MainActivity);
    }
}
