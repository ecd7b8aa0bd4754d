/*
 * Checks the date page at index 8 under afternoon(24): one text holds the time as 15: and a
 * minute, the other the full weekday and date.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import static maa.standby_ios.widgets.lock_screen.ui.fragments.PageTestSupport.*;
import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatePageTest {
    @After
    public void tearDown() {
        restoreZone();
    }

    @Test
    public void showsTheTimeAndTheDate() {
        afternoon(24);
        DateFragment page = page(start().get(), 8, DateFragment.class);
        // dateText holds the time here, while weekdayText holds the full date.
        String time = page.dateText.getText().toString();
        assertEquals("15:", time.substring(0, 3));
        assertMinute(time.substring(3));
        assertEquals(now("EEEE, MMMM d, yyyy"), page.weekdayText.getText().toString());
    }
}
