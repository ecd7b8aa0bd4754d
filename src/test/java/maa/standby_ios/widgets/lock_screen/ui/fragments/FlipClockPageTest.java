/*
 * Checks the flip clock page at index 3 under afternoon(12): the four flippers hold 0, 3 and the
 * minute's digits, PM is shown, and a background colour picked through the colour button is kept
 * by the shared helper.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import static maa.standby_ios.widgets.lock_screen.ui.fragments.PageTestSupport.*;
import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class FlipClockPageTest {
    @After
    public void tearDown() {
        restoreZone();
    }

    @Test
    public void showsTheTimeAndKeepsTheBackgroundColour() {
        afternoon(12);
        ActivityController<MainActivity> first = start();
        FlipClockFragment page = page(first.get(), 3, FlipClockFragment.class);
        // The flippers hold int digits, so the hour 03 is checked as 0 and 3.
        assertEquals(0, page.hourTensFlipper.currentDigit);
        assertEquals(3, page.hourOnesFlipper.currentDigit);
        // The two minute digits are joined into one string, so 4 and 2 give 42, before the minute
        // check.
        assertMinute("" + page.minuteTensFlipper.currentDigit + page.minuteOnesFlipper.currentDigit);
        assertEquals(View.VISIBLE, page.amPmText.getVisibility());
        assertEquals("PM", page.amPmText.getText().toString());

        tap(page.colorPickerButton);
        // The helper gets the controller and index 3 to reach the page again and reads the colour
        // from backgroundLayout.
        picksAKeptBackground(first, page, 3, page.dialogHelper.picker, p -> p.backgroundLayout);
    }
}
