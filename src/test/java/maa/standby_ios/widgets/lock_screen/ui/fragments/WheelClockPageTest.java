/*
 * Checks the wheel clock page at pager index 15 at 15:20 local time in 12-hour format. The wheels
 * show 3 and the current minute, the sheet opened from the clock changes the background colour,
 * the clock hides after a few seconds, and the colour is shown again after a restart.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import static maa.standby_ios.widgets.lock_screen.ui.fragments.PageTestSupport.*;
import static maa.standby_ios.widgets.lock_screen.ui.fragments.Pages2TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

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
public class WheelClockPageTest {
    @Before
    public void setUp() {
        framesOnTheLooper();
    }

    @After
    public void tearDown() {
        restoreZone();
    }

    @Test
    public void wheelsShowTheTimeAndTheBackgroundIsKept() {
        // In 12-hour format, 15:20 puts the hour wheel on 3.
        afternoon(12);
        ActivityController<MainActivity> first = start();
        String before = now("mm");
        WheelClockFragment page = page(first.get(), 15, WheelClockFragment.class);
        idle(1);
        assertEquals(3, page.mHourPicker.getCurrentHour());
        // The minute wheel's number, zero-padded as "mm" would format it, must equal the minute
        // from before the page opened or the current one.
        assertShownSince(before, "mm", String.format("%02d", page.mMinutePicker.getCurrentMinute()));

        tap(page.clockLayout);
        SheetDialog sheet = page.clockColorHelper.picker;
        assertTrue(sheet.isShowing());
        // Pressing the middle of the first colour bar must change the background, and the new
        // colour is returned.
        int picked = pressChangesColour(sheet.findViewById(R.id.sheet_color_bar_1), () -> backgroundColour(page.backgroundLayout));
        sheet.cancel();
        // Six looper seconds after the sheet closes, the clock layout has become invisible, as
        // checked next.
        idle(6);
        assertEquals(View.INVISIBLE, page.clockLayout.getVisibility());

        // Tearing the first activity down fully before the second starts means the colour can only
        // come back through stored state.
        first.pause().stop().destroy();
        WheelClockFragment again = page(start().get(), 15, WheelClockFragment.class);
        assertEquals(picked, backgroundColour(again.backgroundLayout));
    }
}
