/*
 * Checks the floating clock page at index 1 under afternoon(12): four tickers show 0, 3 and the
 * minute digits and the blink animation runs. Tapping the second palette in its sheet recolours
 * the digits and closes the sheet; the blink stops on destroy and a new page shows the same
 * colours.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import static maa.standby_ios.widgets.lock_screen.ui.fragments.PageTestSupport.*;
import static maa.standby_ios.widgets.lock_screen.ui.fragments.Pages2TestSupport.framesOnTheLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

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
public class FloatingClockPageTest {
    @Before
    public void setUp() {
        framesOnTheLooper();
    }

    @After
    public void tearDown() {
        restoreZone();
    }

    @Test
    public void showsTheTimeAndKeepsThePickedPalette() {
        afternoon(12);
        ActivityController<MainActivity> first = start();
        FloatingClockFragment page = page(first.get(), 1, FloatingClockFragment.class);
        assertEquals("0", page.hourTensTicker.getText());
        assertEquals("3", page.hourOnesTicker.getText());
        assertMinute(page.minuteTensTicker.getText() + page.minuteOnesTicker.getText());
        // The blink animation must already run when the page is first shown.
        assertTrue(page.blinkAnimation.isRunning());

        tap(page.clickArea);
        SheetDialog sheet = page.dialogHolder.dialog;
        assertTrue(sheet.isShowing());
        RecyclerView palettes = sheet.findViewById(R.id.dialogTextRecyclerView);
        // Tapping the second palette row must close the sheet at once, as the next check requires.
        tap(palettes.getChildAt(1));
        assertFalse(sheet.isShowing());
        // With the second palette the hour-tens digit is #69d2e7 and the minute-ones digit
        // #fa6900; only these two ends are checked.
        assertEquals(Color.parseColor("#69d2e7"), page.hourTensTicker.getTextColor());
        assertEquals(Color.parseColor("#fa6900"), page.minuteOnesTicker.getTextColor());

        first.pause().stop().destroy();
        // Read on the old page after destroy, the blink animation must have stopped.
        assertFalse(page.blinkAnimation.isRunning());
        FloatingClockFragment again = page(start().get(), 1, FloatingClockFragment.class);
        // The new page must show both colours without the sheet being opened again.
        assertEquals(Color.parseColor("#69d2e7"), again.hourTensTicker.getTextColor());
        assertEquals(Color.parseColor("#fa6900"), again.minuteOnesTicker.getTextColor());
    }
}
