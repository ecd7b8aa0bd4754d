/*
 * Checks that the calendar page at index 27 shows the current month's full name and that its
 * calendar view starts on the first day of that month.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import static maa.standby_ios.widgets.lock_screen.ui.fragments.PageTestSupport.*;
import static maa.standby_ios.widgets.lock_screen.ui.fragments.Pages2TestSupport.*;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class CalendarPageTest {
    @Before
    public void setUp() {
        framesOnTheLooper();
    }

    @Test
    public void showsThisMonth() {
        MainActivity activity = start().get();
        CalendarFragment page = page(activity, 27, CalendarFragment.class);
        assertEquals(now("MMMM"), page.monthText.getText().toString());
        // Formatting the view's first day as yyyy-MM-dd checks year, month and day in one
        // comparison; for month 05 both sides end in -05-01.
        assertEquals(now("yyyy-MM") + "-01",
                new java.text.SimpleDateFormat("yyyy-MM-dd").format(page.calendarView.getFirstDayOfCurrentMonth()));
    }
}
