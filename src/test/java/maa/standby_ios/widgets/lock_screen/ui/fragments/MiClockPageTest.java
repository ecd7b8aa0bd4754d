/*
 * Checks that a background colour picked after tapping the clock page at index 19 is kept, using
 * the shared helper; no time is set, so the test does not depend on afternoon.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import static maa.standby_ios.widgets.lock_screen.ui.fragments.PageTestSupport.*;
import static maa.standby_ios.widgets.lock_screen.ui.fragments.Pages2TestSupport.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class MiClockPageTest {
    @Before
    public void setUp() {
        framesOnTheLooper();
    }

    @Test
    public void keepsTheBackgroundColour() {
        ActivityController<MainActivity> first = start();
        MiClockFragment page = page(first.get(), 19, MiClockFragment.class);

        tap(page.container);
        // The helper gets the controller and index 19 to reach the page again and reads the colour
        // from backgroundLayout.
        picksAKeptBackground(first, page, 19, page.dialogHolder.picker,
                p -> p.backgroundLayout);
    }
}
