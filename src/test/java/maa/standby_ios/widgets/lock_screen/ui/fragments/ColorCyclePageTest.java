/*
 * Checks the colour cycle page at index 11: under afternoon(24) the title reads 15: and a minute,
 * and after ten idle steps the container has moved and the title has taken the palette colour for
 * the current cycle.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import static maa.standby_ios.widgets.lock_screen.ui.fragments.PageTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorCyclePageTest {
    @After
    public void tearDown() {
        restoreZone();
    }

    @Test
    public void showsTheTimeAndBouncesWithANewColour() {
        afternoon(24);
        ColorCycleFragment page = page(start().get(), 11, ColorCycleFragment.class);
        String title = page.titleText.getText().toString();
        assertEquals("15:", title.substring(0, 3));
        assertMinute(title.substring(3));
        float x = page.container.getX();
        idle(10);
        // A delta of 0 means any movement of the container passes.
        assertNotEquals(x, page.container.getX(), 0f);
        assertTrue(page.cycleCount > 0);
        // cycleCount is used as the palette index, so the title colour must be the entry at that
        // count; a count past the palette's end throws ArrayIndexOutOfBoundsException here.
        assertEquals(ColorCycleFragment.colorPalette[page.cycleCount], page.titleText.getCurrentTextColor());
    }
}
