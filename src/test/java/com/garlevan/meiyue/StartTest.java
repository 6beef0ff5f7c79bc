/*
 * Launches the app twice on one device and expects GuideActivity the first time and MainActivity
 * the second, so the first run changes what later launches open.
 */
package com.garlevan.meiyue;

import static org.junit.Assert.assertTrue;

import com.garlevan.meiyue.activity.main.GuideActivity;
import com.garlevan.meiyue.activity.main.MainActivity;

import org.junit.Test;

import standin.Device;

public class StartTest extends JobTestBase {
    @Test
    public void firstRunShowsTheGuideAndTheNextRunTheMainScreen() {
        assertTrue(Device.launch() instanceof GuideActivity);
        assertTrue(Device.launch() instanceof MainActivity);
    }
}
