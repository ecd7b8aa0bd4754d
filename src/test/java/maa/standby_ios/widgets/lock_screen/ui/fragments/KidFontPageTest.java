/*
 * Checks the page at index 23 under afternoon(24): its text shows HH:mm with hour 15, accepting
 * the minute from before the page was built or a later one.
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

import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class KidFontPageTest {
    @Before
    public void setUp() {
        framesOnTheLooper();
    }

    @After
    public void tearDown() {
        restoreZone();
    }

    @Test
    public void showsTheTime() {
        afternoon(24);
        MainActivity activity = start().get();
        String before = now("HH:mm");
        KidFontFragment page = page(activity, 23, KidFontFragment.class);
        assertShownSince(before, "HH:mm", page.textView.getText().toString());
        // The first two characters must be 15, which the pattern check alone would not tie to
        // afternoon(24).
        assertEquals("15", page.textView.getText().toString().substring(0, 2));
    }
}
