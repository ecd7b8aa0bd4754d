/*
 * Checks the doodle clock page at index 10 under afternoon(12): hour 03 and a valid minute are
 * shown, and a background colour picked after tapping the clock layout is kept, checked by the
 * shared helper.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import static maa.standby_ios.widgets.lock_screen.ui.fragments.PageTestSupport.*;
import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class DoodleClockPageTest {
    @After
    public void tearDown() {
        restoreZone();
    }

    @Test
    public void showsTheTimeAndKeepsTheBackgroundColour() {
        afternoon(12);
        ActivityController<MainActivity> first = start();
        DoodleClockFragment page = page(first.get(), 10, DoodleClockFragment.class);
        // The hour and minute sit in separate views, tvTime and tvMinute, and the hour keeps its
        // leading zero.
        assertEquals("03", page.tvTime.getText().toString());
        assertMinute(page.tvMinute.getText().toString());

        tap(page.clockLayout);
        // The helper gets the controller and index 10 to reach the page again and reads the colour
        // from backgroundLayout.
        picksAKeptBackground(first, page, 10, page.colorDialogHelper.picker,
                p -> p.backgroundLayout);
    }
}
