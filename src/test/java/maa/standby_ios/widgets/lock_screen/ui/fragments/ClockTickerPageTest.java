/*
 * Checks the ticker page at index 17 under afternoon(12): its three text views show a short
 * weekday, the hour and the minute rather than single digits.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import static maa.standby_ios.widgets.lock_screen.ui.fragments.PageTestSupport.*;
import static maa.standby_ios.widgets.lock_screen.ui.fragments.Pages2TestSupport.*;
import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ClockTickerPageTest {
    @Before
    public void setUp() {
        framesOnTheLooper();
    }

    @After
    public void tearDown() {
        restoreZone();
    }

    @Test
    public void tickersShowWeekdayHourAndMinute() {
        afternoon(12);
        MainActivity activity = start().get();
        String before = now("mm");
        ClockTickerFragment page = page(activity, 17, ClockTickerFragment.class);
        // hourTensView shows the short weekday upper-cased and cut to two letters; Wed gives WE.
        assertEquals(now("EEE").toUpperCase(Locale.getDefault()).substring(0, 2), page.hourTensView.getText());
        // hourOnesView holds the whole hour, 03 under afternoon(12).
        assertEquals("03", page.hourOnesView.getText());
        // minuteTensView holds the full two-digit minute, checked against the minute read before
        // the page was built or a later one.
        assertShownSince(before, "mm", page.minuteTensView.getText());
    }
}
