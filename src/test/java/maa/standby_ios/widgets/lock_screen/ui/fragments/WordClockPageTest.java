/*
 * Robolectric test of the word-clock page of MainActivity, taken as page 5 through the test
 * support's helpers. It checks the hour and minute text after afternoon(24). It then taps the
 * page's container to open its sheet, picks German and a background colour, and checks that both
 * still hold on a page built by a fresh activity once the first activity is destroyed.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import static maa.standby_ios.widgets.lock_screen.ui.fragments.PageTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.clock.SheetDialog;
import app.wordclock.ClockLanguage;
import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class WordClockPageTest {
    @After
    public void tearDown() {
        // JUnit runs an @After method even when an assertion in the test fails, so restoreZone is
        // called after every test.
        restoreZone();
    }

    @Test
    public void showsTheTimeAndKeepsLanguageAndBackground() {
        afternoon(24);
        ActivityController<MainActivity> first = start();
        WordClockFragment page = page(first.get(), 5, WordClockFragment.class);
        // The hour is expected in 24-hour form, "15" rather than "3".
        assertEquals("15", page.lastHourText);
        assertMinute(page.lastMinuteText);

        tap(page.container);
        SheetDialog sheet = page.dialogHelper.picker;
        assertTrue(sheet.isShowing());
        ((RadioButton) sheet.findViewById(R.id.button_six)).performClick();
        // The click on button_six alone must set the page's language to GERMAN, before the sheet
        // is closed.
        assertEquals(ClockLanguage.GERMAN, page.language);
        // The lambda is handed over so the helper can read the page's live background colour;
        // picked is the colour that the restarted page must show.
        int picked = pressChangesColour(sheet.findViewById(R.id.color_picker), () -> backgroundColour(page.backgroundLayout));
        sheet.cancel();
        idle(1);

        // The first activity is driven through pause, stop and destroy, and a new one is started.
        // The second page is a new object, so it can only show German and the picked colour if the
        // first page stored them.
        first.pause().stop().destroy();
        WordClockFragment again = page(start().get(), 5, WordClockFragment.class);
        assertEquals(ClockLanguage.GERMAN, again.language);
        assertEquals(picked, backgroundColour(again.backgroundLayout));
    }
}
