/*
 * Checks the neon text page at index 4 under afternoon(12): the title reads 03: and a minute, and
 * the date text matches the E, MMM d, yyyy pattern.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import static maa.standby_ios.widgets.lock_screen.ui.fragments.PageTestSupport.*;
import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NeonTextPageTest {
    @After
    public void tearDown() {
        restoreZone();
    }

    @Test
    public void showsTheTimeAndTheDate() {
        afternoon(12);
        NeonTextFragment page = page(start().get(), 4, NeonTextFragment.class);
        // The first three characters carry the hour and colon; the rest must be a valid minute.
        String title = page.titleText.getText().toString();
        assertEquals("03:", title.substring(0, 3));
        assertMinute(title.substring(3));
        // now formats the current date with the same pattern the page must use.
        assertEquals(now("E, MMM d, yyyy"), page.dateText.getText().toString());
    }
}
