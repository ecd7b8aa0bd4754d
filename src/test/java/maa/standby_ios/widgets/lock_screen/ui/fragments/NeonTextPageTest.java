package maa.standby_ios.widgets.lock_screen.ui.fragments;

import static maa.standby_ios.widgets.lock_screen.ui.fragments.PageTestSupport.*;
import static maa.standby_ios.widgets.lock_screen.ui.fragments.Pages2TestSupport.framesOnTheLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.animation.ObjectAnimator;
import android.os.Handler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class NeonTextPageTest {
    @Before
    public void setUp() {
        framesOnTheLooper();
    }

    @After
    public void tearDown() {
        restoreZone();
    }

    @Test
    public void showsTheTimeAndTheDateAndBlinksUntilClosed() {
        afternoon(12);
        ActivityController<MainActivity> started = start();
        NeonTextFragment page = page(started.get(), 4, NeonTextFragment.class);
        String title = page.titleText.getText().toString();
        assertEquals("03:", title.substring(0, 3));
        assertMinute(title.substring(3));
        assertEquals(now("E, MMM d, yyyy"), page.dateText.getText().toString());
        assertTrue(page.timeBlink.isRunning());

        started.pause().stop().destroy();
        Handler flicker = (Handler) page.randomBlink.handler;
        assertFalse(page.timeBlink.isRunning() || ((ObjectAnimator) page.randomBlink.animator).isRunning());
        assertFalse(flicker.hasCallbacks((Runnable) page.randomBlink.startTask)
                || flicker.hasCallbacks((Runnable) page.randomBlink.stopTask));
    }
}
