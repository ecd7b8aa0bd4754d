package maa.standby_ios.widgets.lock_screen.ui.fragments;

import static maa.standby_ios.widgets.lock_screen.ui.fragments.PageTestSupport.*;
import static maa.standby_ios.widgets.lock_screen.ui.fragments.Pages2TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.clock.SheetDialog;
import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class MiClockPageTest {
    @Before
    public void setUp() {
        framesOnTheLooper();
    }

    @Test
    public void keepsTheBackgroundColour() {
        ActivityController<MainActivity> first = start();
        MiClockFragment page = page(first.get(), 19, MiClockFragment.class);

        tap(page.container);
        SheetDialog sheet = page.dialogHolder.picker;
        assertTrue(sheet.isShowing());
        press(sheet.findViewById(R.id.sheet_color_bar_1), 0.5f);
        int picked = page.backgroundColor;
        assertEquals(picked, ((ColorDrawable) page.backgroundLayout.getBackground()).getColor());
        sheet.cancel();
        idle(1);

        first.pause().stop().destroy();
        MiClockFragment again = page(start().get(), 19, MiClockFragment.class);
        assertEquals(picked, ((ColorDrawable) again.backgroundLayout.getBackground()).getColor());
    }
}
