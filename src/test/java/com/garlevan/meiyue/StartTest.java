package com.garlevan.meiyue;

import static org.junit.Assert.assertTrue;

import com.garlevan.meiyue.activity.main.GuideActivity;
import com.garlevan.meiyue.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void firstRunShowsTheGuideAndTheNextRunTheMainScreen() {
        StandInServer.start().reset();
        assertTrue(Device.launch() instanceof GuideActivity);
        assertTrue(Device.launch() instanceof MainActivity);
    }

    @Test
    public void aSecondTestStartsAfresh() {
        StandInServer.start().reset();
        assertTrue(Device.launch() instanceof GuideActivity);
    }
}
