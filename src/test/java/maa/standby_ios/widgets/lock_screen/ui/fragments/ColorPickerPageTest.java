package maa.standby_ios.widgets.lock_screen.ui.fragments;

import static maa.standby_ios.widgets.lock_screen.ui.fragments.PageTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.clock.SheetDialog;
import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerPageTest {
    @After
    public void tearDown() {
        restoreZone();
    }

    @Test
    public void showsTheTimeAndKeepsSliceAndDigitColours() {
        afternoon(12);
        ActivityController<MainActivity> first = start();
        ColorPickerFragment page = page(first.get(), 12, ColorPickerFragment.class);
        assertEquals("0", page.firstSliceView.getText().toString());
        assertEquals("3", page.secondSliceView.getText().toString());
        assertMinute(page.thirdSliceView.getText().toString() + page.fourthSliceView.getText());

        tap(page.slicesContainer);
        SheetDialog sheet = page.colorDialogHolder.dialog;
        assertTrue(sheet.isShowing());
        press(sheet.findViewById(R.id.mySeekBar), 0.5f);
        int digits = page.numbersColor;
        assertEquals(digits, page.firstSliceView.getCurrentTextColor());
        RecyclerView sets = sheet.findViewById(R.id.colorRecyclerView);
        tap(sets.getChildAt(1));
        assertFalse(sheet.isShowing());
        assertEquals(Color.RED, ((ColorDrawable) page.firstSliceView.getBackground()).getColor());

        first.pause().stop().destroy();
        ColorPickerFragment again = page(start().get(), 12, ColorPickerFragment.class);
        assertEquals(Color.RED, ((ColorDrawable) again.fourthSliceView.getBackground()).getColor());
        assertEquals(digits, again.firstSliceView.getCurrentTextColor());
    }
}
