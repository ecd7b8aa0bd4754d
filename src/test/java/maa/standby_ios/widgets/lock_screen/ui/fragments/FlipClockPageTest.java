package maa.standby_ios.widgets.lock_screen.ui.fragments;

import static maa.standby_ios.widgets.lock_screen.ui.fragments.PageTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
public class FlipClockPageTest {
    @After
    public void tearDown() {
        restoreZone();
    }

    @Test
    public void showsTheTimeAndKeepsTheBackgroundColour() {
        afternoon(12);
        ActivityController<MainActivity> first = start();
        FlipClockFragment page = page(first.get(), 3, FlipClockFragment.class);
        assertEquals(0, page.hourFlipper.currentDigit);
        assertEquals(3, page.minuteFlipper.currentDigit);
        assertMinute("" + page.secondFlipper.currentDigit + page.dateFlipper.currentDigit);
        assertEquals(View.VISIBLE, page.dateText.getVisibility());
        assertEquals("PM", page.dateText.getText().toString());

        tap(page.colorPickerButton);
        SheetDialog sheet = page.dialogHelper.picker;
        assertTrue(sheet.isShowing());
        press(sheet.findViewById(R.id.sheet_color_bar_1), 0.5f);
        int picked = page.backgroundColor;
        assertNotEquals(Color.BLACK, picked);
        assertEquals(picked, ((ColorDrawable) page.backgroundLayout.getBackground()).getColor());
        sheet.cancel();
        idle(1);

        first.pause().stop().destroy();
        FlipClockFragment again = page(start().get(), 3, FlipClockFragment.class);
        assertEquals(picked, ((ColorDrawable) again.backgroundLayout.getBackground()).getColor());
    }
}
