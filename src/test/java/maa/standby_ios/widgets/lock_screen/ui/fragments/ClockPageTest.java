/*
 * Checks the clock page at index 14: under afternoon(24) the hour reads 15, the minute is valid
 * and the label holds the date. A background colour picked from the menu's dialog must then be
 * kept, which the shared helper checks.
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
public class ClockPageTest {
    @After
    public void tearDown() {
        restoreZone();
    }

    @Test
    public void showsTheTimeAndKeepsTheBackgroundColour() {
        afternoon(24);
        ActivityController<MainActivity> first = start();
        ClockFragment page = page(first.get(), 14, ClockFragment.class);
        // afternoon(24) gives a 24-hour display, so the hour is 15 with no leading zero question.
        assertEquals("15", page.hourText.getText().toString());
        assertMinute(page.minuteText.getText().toString());
        assertEquals(now("E, MMM d, yyyy"), page.labelText.getText().toString());

        tap(page.menuLayout);
        // The helper gets the first activity's controller and the page index 14 to reach the page
        // again, the open dialog, and a getter for the layout whose colour it compares.
        picksAKeptBackground(first, page, 14, page.dialogHelper.dialog,
                p -> p.backgroundLayout);
    }
}
