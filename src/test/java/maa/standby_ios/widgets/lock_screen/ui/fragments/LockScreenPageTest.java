/*
 * Checks the lock screen page at index 2 under afternoon(12): once the wallpaper is ready the
 * clock container is visible, the pulse image gone, the processor's time text reads 03:mm and a
 * background drawable is set.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import static maa.standby_ios.widgets.lock_screen.ui.fragments.PageTestSupport.*;
import static maa.standby_ios.widgets.lock_screen.ui.fragments.Pages2TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockScreenPageTest {
    @Before
    public void setUp() {
        framesOnTheLooper();
    }

    @After
    public void tearDown() {
        restoreZone();
    }

    @Test
    public void wallpaperShowsTheTime() {
        afternoon(12);
        MainActivity activity = start().get();
        String before = now("hh:mm");
        LockScreenFragment page = page(activity, 2, LockScreenFragment.class);
        // The wallpaper is prepared on a worker thread.
        waitFor(() -> page.clockContainer.getVisibility() == View.VISIBLE);
        // Once the clock container is visible the pulse image must be gone.
        assertEquals(View.GONE, page.pulseImage.getVisibility());
        // Two idle steps run before the time text is read.
        idle(2);
        // The time is read from the image processor's timeText field, not from a view.
        assertShownSince(before, "hh:mm", page.imageProcessor.timeText);
        assertEquals("03", page.imageProcessor.timeText.substring(0, 2));
        assertNotNull(page.backgroundImage.getDrawable());
    }
}
