/*
 * Checks the digital clock page at index 22. In twelve-hour mode the hour is 03, the PM marker is
 * lit and the AM marker dimmed, a background colour from the sheet is kept across a restart, and
 * the colon blink animations run while shown and stop on destroy. In 24-hour mode the hour is 15
 * and the PM marks are dimmed too.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import static maa.standby_ios.widgets.lock_screen.ui.fragments.PageTestSupport.*;
import static maa.standby_ios.widgets.lock_screen.ui.fragments.Pages2TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.clock.SheetDialog;
import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class DigitalClockPageTest {
    @Before
    public void setUp() {
        framesOnTheLooper();
    }

    @After
    public void tearDown() {
        restoreZone();
    }

    @Test
    public void showsTheTimeWithPmLitAndKeepsTheBackground() {
        afternoon(12);
        ActivityController<MainActivity> first = start();
        String before = now("mm");
        DigitalClockFragment page = page(first.get(), 22, DigitalClockFragment.class);
        assertEquals("03", page.hourText.getText().toString());
        assertShownSince(before, "mm", page.minuteText.getText().toString());
        assertEquals(now("E, MMM d, yyyy"), page.dateText.getText().toString());
        // Delta 0 demands the exact alpha values: 1 for the lit marker and 0.06 for the unlit one.
        assertEquals(1f, page.pmMarker.getAlpha(), 0f);
        assertEquals(0.06f, page.amMarker.getAlpha(), 0f);

        tap(page.container);
        SheetDialog sheet = page.dialogHelper.picker;
        assertTrue(sheet.isShowing());
        int picked = pressChangesColour(sheet.findViewById(R.id.color_picker), () -> backgroundColour(page.backgroundLayout));
        sheet.cancel();
        idle(1);
        // Both colon blink animations must be running once the sheet has closed.
        assertTrue(page.colonTopBlink.isRunning() && page.colonBottomBlink.isRunning());

        first.pause().stop().destroy();
        // Read on the old page after destroy, both animations must have stopped.
        assertFalse(page.colonTopBlink.isRunning() || page.colonBottomBlink.isRunning());
        DigitalClockFragment again = page(start().get(), 22, DigitalClockFragment.class);
        assertEquals(picked, backgroundColour(again.backgroundLayout));
    }

    @Test
    public void allAmPmMarksDimIn24Hours() {
        afternoon(24);
        DigitalClockFragment page = page(start().get(), 22, DigitalClockFragment.class);
        assertEquals("15", page.hourText.getText().toString());
        // In 24-hour mode the PM marker and its arrow are dimmed to 0.06 even though 15 is an
        // afternoon hour.
        assertEquals(0.06f, page.pmMarker.getAlpha(), 0f);
        assertEquals(0.06f, page.pmArrow.getAlpha(), 0f);
    }
}
