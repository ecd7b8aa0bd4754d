package maa.standby_ios.widgets.lock_screen.ui.fragments;

import static maa.standby_ios.widgets.lock_screen.ui.fragments.PageTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.clock.SheetDialog;
import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ClockPageTest {
    @After
    public void tearDown() {
        restoreZone();
    }

    @Test
    public void showsTheTimeAndKeepsTheBackgroundColour() {
        afternoon(24);
        ActivityController<MainActivity> first = start();
        ClockFragment page = page(first.get(), 14, ClockFragment.class);
        assertEquals("15", page.timeText.getText().toString());
        assertMinute(page.dateText.getText().toString());
        assertEquals(now("E, MMM d, yyyy"), page.labelText.getText().toString());

        tap(page.menuLayout);
        SheetDialog sheet = page.dialogHelper.dialog;
        assertTrue(sheet.isShowing());
        press(sheet.findViewById(R.id.sheet_color_bar_1), 0.5f);
        int picked = page.backgroundColor;
        assertEquals(picked, ((ColorDrawable) page.backgroundLayout.getBackground()).getColor());
        sheet.cancel();
        idle(1);

        first.pause().stop().destroy();
        ClockFragment again = page(start().get(), 14, ClockFragment.class);
        assertEquals(picked, ((ColorDrawable) again.backgroundLayout.getBackground()).getColor());
    }
}
