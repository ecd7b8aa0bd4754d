/*
 * Checks the clock gallery page at index 24: once its list is built it must show the bottom bar,
 * hold over 100 entries and have a selected position matching the minute, and a search must narrow
 * it to one city.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import static maa.standby_ios.widgets.lock_screen.ui.fragments.PageTestSupport.*;
import static maa.standby_ios.widgets.lock_screen.ui.fragments.Pages2TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads.StringFields;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ClockGalleryPageTest {
    @Before
    public void setUp() {
        framesOnTheLooper();
    }

    @Test
    public void listLoadsAndTheSearchFiltersIt() {
        MainActivity activity = start().get();
        // The minute is read before the page is built, so the later check can accept it or a later
        // one if the clock ticks over in between.
        String before = now("mm");
        ClockGalleryFragment page = page(activity, 24, ClockGalleryFragment.class);
        // The list is built on a worker thread.
        waitFor(() -> page.adapter != null);
        assertEquals(View.VISIBLE, page.bottomBar.getVisibility());
        // More than 100 entries shows the full list loaded, not just a few rows.
        assertTrue(page.adapter.getItemCount() > 100);
        // selectedPosition is printed with two digits, so 7 becomes 07, to compare with the mm
        // pattern.
        assertShownSince(before, "mm", String.format("%02d", page.selectedPosition));

        tap(page.searchView);
        // Submit is false, so the list filters as while typing; idle(1) lets the filter result
        // reach the adapter before it is counted.
        page.searchView.setQuery("tokyo", false);
        idle(1);
        assertEquals(1, page.adapter.getItemCount());
        // The query is lower case and the city is Tokyo, so the filter must ignore case.
        assertEquals("Tokyo", ((StringFields) page.adapter.items.get(0)).city);
    }
}
