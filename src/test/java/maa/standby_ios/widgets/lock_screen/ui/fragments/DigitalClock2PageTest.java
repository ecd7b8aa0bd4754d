/*
 * Checks the second digital clock page at index 20 under afternoon(12): the time reads 03:mm and
 * the date is shown. From the clock's sheet a pressed colour and the first font in the list are
 * chosen, and both must come back on a new page after the activity is destroyed and restarted.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import static maa.standby_ios.widgets.lock_screen.ui.fragments.PageTestSupport.*;
import static maa.standby_ios.widgets.lock_screen.ui.fragments.Pages2TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;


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
public class DigitalClock2PageTest {
    @Before
    public void setUp() {
        framesOnTheLooper();
    }

    @After
    public void tearDown() {
        restoreZone();
    }

    @Test
    public void showsTheTimeAndKeepsColourAndFont() {
        afternoon(12);
        ActivityController<MainActivity> first = start();
        // hh:mm is the twelve-hour pattern, matching afternoon(12), so the text can be compared
        // whole.
        String before = now("hh:mm");
        DigitalClockFragment2 page = page(first.get(), 20, DigitalClockFragment2.class);
        assertShownSince(before, "hh:mm", page.timeText.getText().toString());
        assertEquals("03", page.timeText.getText().toString().substring(0, 2));
        assertEquals(now("E, MMM d, yyyy"), page.dateText.getText().toString());

        tap(page.clockLayout);
        SheetDialog sheet = page.clockHelper.dialog;
        assertTrue(sheet.isShowing());
        // The picked colour is read from the touch layout's background, not from the clock layout
        // that was tapped.
        int picked = pressChangesColour(sheet.findViewById(R.id.sheet_color_bar_1), () -> backgroundColour(page.touchLayout));
        RecyclerView fonts = sheet.findViewById(R.id.fontList);
        // findViewHolderForAdapterPosition only returns a row that is laid out, so the list must
        // have been drawn; the click must set a font other than fonts/Gobold Bold.otf.
        fonts.findViewHolderForAdapterPosition(0).itemView.performClick();
        String font = page.fontPath;
        assertNotEquals("fonts/Gobold Bold.otf", font);
        // The sheet is cancelled and one idle step run before the activity is torn down.
        sheet.cancel();
        idle(1);

        first.pause().stop().destroy();
        DigitalClockFragment2 again = page(start().get(), 20, DigitalClockFragment2.class);
        // Both the colour and the font path are compared on the new page instance.
        assertEquals(picked, backgroundColour(again.touchLayout));
        assertEquals(font, again.fontPath);
    }
}
