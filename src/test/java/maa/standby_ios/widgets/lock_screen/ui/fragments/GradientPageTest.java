/*
 * Checks the gradient page at index 16 under afternoon(24): the text reads HH:mm starting with 15,
 * and picking the third gradient from the sheet closes it and is kept for a new page after a
 * restart.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import static maa.standby_ios.widgets.lock_screen.ui.fragments.PageTestSupport.*;
import static maa.standby_ios.widgets.lock_screen.ui.fragments.Pages2TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.adapters.GradientSwatchHolder;
import app.gradients.GradientPresets;
import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class GradientPageTest {
    @Before
    public void setUp() {
        framesOnTheLooper();
    }

    @After
    public void tearDown() {
        restoreZone();
    }

    @Test
    public void showsTheTimeAndKeepsThePickedGradient() {
        afternoon(24);
        ActivityController<MainActivity> first = start();
        // HH:mm is the 24-hour pattern, matching afternoon(24).
        String before = now("HH:mm");
        GradientFragment page = page(first.get(), 16, GradientFragment.class);
        assertShownSince(before, "HH:mm", page.gradientText.getText().toString());
        assertEquals("15", page.gradientText.getText().toString().substring(0, 2));

        tap(page.clickArea);
        assertTrue(page.dialogHolder.dialog.isShowing());
        // The swatch at position 2 is clicked through its view holder, which exists only for a
        // laid-out row; idle(1) then lets the dialog close before it is checked.
        RecyclerView list = page.dialogHolder.dialog.findViewById(R.id.gradientRecyclerView);
        ((GradientSwatchHolder) list.findViewHolderForAdapterPosition(2)).swatchView.performClick();
        idle(1);
        assertFalse(page.dialogHolder.dialog.isShowing());

        first.pause().stop().destroy();
        GradientFragment again = page(start().get(), 16, GradientFragment.class);
        // The new page must restore index 2 and also the matching preset's start colour, so the
        // index and the gradient built from it are both checked.
        assertEquals(2, again.gradientPosition);
        assertEquals(GradientPresets.getGradients().get(2).getStartColor(), again.gradient.getStartColor());
    }
}
