/*
 * Checks the text page at pager index 21 at 15:20 local time in 24-hour format. The label is a "#"
 * followed by the time, the background takes that text as its colour, and after a pause both stay
 * fixed while the colour animation plays out.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import static maa.standby_ios.widgets.lock_screen.ui.fragments.PageTestSupport.*;
import static maa.standby_ios.widgets.lock_screen.ui.fragments.Pages2TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class TextPageTest {
    @Before
    public void setUp() {
        framesOnTheLooper();
    }

    @After
    public void tearDown() {
        restoreZone();
    }

    @Test
    public void theTimeIsTheColour() {
        // With 24-hour format at 15:20, the label's hour digits are "15".
        afternoon(24);
        ActivityController<MainActivity> controller = start();
        // Taken before the page opens, so a minute that turns while the page loads still passes.
        String before = now("HHmm");
        TextFragment page = page(controller.get(), 21, TextFragment.class);
        idle(2);
        String label = page.label.getText().toString();
        // Characters 1 to 4, after the "#", are the HHmm time.
        assertShownSince(before, "HHmm", label.substring(1, 5));
        assertTrue(label, label.startsWith("#15"));
        // Paused, the clock stops, and the background's colour animation runs out frame by frame.
        controller.pause();
        // Eighty frames of 16 ms each give 1.28 s of looper time, with every frame run in turn.
        for (int i = 0; i < 80; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertEquals(label, page.label.getText().toString());
        // The label text parses as a colour, so the background must have settled on exactly that
        // colour.
        assertEquals(Color.parseColor(label), backgroundColour(page.secondaryView));
    }
}
