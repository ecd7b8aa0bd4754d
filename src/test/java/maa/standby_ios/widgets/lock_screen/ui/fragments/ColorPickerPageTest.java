/*
 * Checks the four-slice clock page at index 12 under afternoon(12): the digits 0, 3 and the minute
 * sit in four slices, and each slice really draws its digit. Opening the colour sheet, pressing
 * the seek bar changes the digit colour and tapping the second colour set paints the slices red
 * and closes the sheet. Both colours must survive destroying the activity and starting a new one.
 * The page is reached by stepping the view pager one page at a time with an idle step each.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import static maa.standby_ios.widgets.lock_screen.ui.fragments.PageTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import java.util.stream.IntStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.clock.SheetDialog;
import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;
import maa.standby_ios.widgets.lock_screen.ui.views.CenteredTextView;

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
        // Page by page, as the user swipes: the page is built while the one before shows.
        for (int index = 1; index < 12; index++) {
            // Animation is off in setCurrentItem so each page switches at once before the idle
            // step.
            first.get().viewPager.setCurrentItem(index, false);
            idle(1);
        }
        ColorPickerFragment page = page(first.get(), 12, ColorPickerFragment.class);
        // Under afternoon(12) the hour 03 is split over the first two slices and the minute over
        // the last two.
        assertEquals("0", page.firstSliceView.getText().toString());
        assertEquals("3", page.secondSliceView.getText().toString());
        assertMinute(page.thirdSliceView.getText().toString() + page.fourthSliceView.getText());
        assertDigitsDrawn(page);
        // After thirty idle steps the digits must still be drawn, so nothing that runs over time
        // may clear them.
        idle(30);
        assertDigitsDrawn(page);

        tap(page.slicesContainer);
        SheetDialog sheet = page.colorDialogHolder.dialog;
        assertTrue(sheet.isShowing());
        // pressChangesColour returns the digit colour after the press; it is kept to compare on
        // the restarted page.
        int digits = pressChangesColour(sheet.findViewById(R.id.mySeekBar), page.firstSliceView::getCurrentTextColor);
        RecyclerView sets = sheet.findViewById(R.id.colorRecyclerView);
        // Tapping the second colour set must close the sheet and paint the first slice red.
        tap(sets.getChildAt(1));
        assertFalse(sheet.isShowing());
        assertEquals(Color.RED, backgroundColour(page.firstSliceView));
        assertDigitsDrawn(page);

        first.pause().stop().destroy();
        ColorPickerFragment again = page(start().get(), 12, ColorPickerFragment.class);
        // The restarted page is checked on the fourth slice, so the red must reach more than the
        // first slice.
        assertEquals(Color.RED, backgroundColour(again.fourthSliceView));
        assertEquals(digits, again.firstSliceView.getCurrentTextColor());
    }

    /** Each slice draws its digit: pixels of the digits colour beside pixels of the slice's colour. */
    private static void assertDigitsDrawn(ColorPickerFragment page) {
        // Runs the same pixel checks on all four slices in order.
        for (CenteredTextView slice : new CenteredTextView[] {page.firstSliceView, page.secondSliceView,
                page.thirdSliceView, page.fourthSliceView}) {
            // One int per pixel of the laid-out view; a slice of zero size gives an empty array,
            // where anyMatch is false and both checks fail.
            int[] pixels = new int[slice.getWidth() * slice.getHeight()];
            // drawn(slice) supplies a bitmap of the slice; its pixels are copied whole with the
            // view width as the row stride.
            drawn(slice).getPixels(pixels, 0, slice.getWidth(), 0, 0, slice.getWidth(), slice.getHeight());
            int sliceColour = backgroundColour(slice);
            // Equality is exact, so antialiased edge pixels do not count; at least one pixel must
            // have exactly numbersColor.
            assertTrue("digit " + slice.getText() + " not drawn", IntStream.of(pixels).anyMatch(p -> p == page.numbersColor));
            assertTrue(IntStream.of(pixels).anyMatch(p -> p == sliceColour));
        }
    }
}
