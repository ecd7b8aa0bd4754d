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
public class DoodleClockPageTest {
    @After
    public void tearDown() {
        restoreZone();
    }

    @Test
    public void showsTheTimeAndKeepsTheBackgroundColour() {
        afternoon(12);
        ActivityController<MainActivity> first = start();
        DoodleClockFragment page = page(first.get(), 10, DoodleClockFragment.class);
        assertEquals("03", page.tvTime.getText().toString());
        assertMinute(page.tvAmPm.getText().toString());

        tap(page.clockLayout);
        SheetDialog sheet = page.colorDialogHelper.picker;
        assertTrue(sheet.isShowing());
        press(sheet.findViewById(R.id.sheet_color_bar_1), 0.5f);
        int picked = page.backgroundColor;
        assertEquals(picked, ((ColorDrawable) page.backgroundLayout.getBackground()).getColor());
        sheet.cancel();
        idle(1);

        first.pause().stop().destroy();
        DoodleClockFragment again = page(start().get(), 10, DoodleClockFragment.class);
        assertEquals(picked, ((ColorDrawable) again.backgroundLayout.getBackground()).getColor());
    }
}
