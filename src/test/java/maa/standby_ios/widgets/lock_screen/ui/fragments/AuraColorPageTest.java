/*
 * Checks the page at index 7 of the main activity: under afternoon(12) its title must read 03:
 * plus a valid minute with a PM subtitle, and a colour pressed on the picker sheet must become the
 * first stop of the aura gradient. The colour must still be there after the activity is destroyed
 * and a fresh one is started. tearDown calls restoreZone after every test, pairing with the
 * afternoon call each test makes first.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import static maa.standby_ios.widgets.lock_screen.ui.fragments.PageTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.clock.SheetDialog;
import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class AuraColorPageTest {
    @After
    public void tearDown() {
        restoreZone();
    }

    /**
     * Reads colour 0 of the aura image's gradient, which the test treats as the start colour; the
     * cast throws ClassCastException if the drawable is not a GradientDrawable.
     */
    private static int startStop(AuraColorFragment page) {
        return ((GradientDrawable) page.auraImage.getDrawable()).getColors()[0];
    }

    @Test
    public void showsTheTimeAndKeepsTheStartColour() {
        afternoon(12);
        ActivityController<MainActivity> first = start();
        AuraColorFragment page = page(first.get(), 7, AuraColorFragment.class);
        String title = page.titleText.getText().toString();
        assertEquals("03:", title.substring(0, 3));
        assertMinute(title.substring(3));
        assertEquals(View.VISIBLE, page.subtitleText.getVisibility());
        assertEquals("PM", page.subtitleText.getText().toString());

        tap(page.colorButton);
        SheetDialog sheet = page.colorPicker.picker;
        assertTrue(sheet.isShowing());
        // Pressing halfway along the first colour bar picks a colour. The next check requires it
        // to differ from #fd7e14, so a press that leaves that colour in place fails the test.
        press(sheet.findViewById(R.id.sheet_color_bar_1), 0.5f);
        int picked = page.startColor;
        assertNotEquals(Color.parseColor("#fd7e14"), picked);
        assertEquals(picked, startStop(page));
        sheet.cancel();
        idle(1);

        // The page read next is a new instance on a new activity, so a matching colour shows the
        // choice outlasted the first activity.
        first.pause().stop().destroy();
        AuraColorFragment again = page(start().get(), 7, AuraColorFragment.class);
        assertEquals(picked, startStop(again));
    }
}
