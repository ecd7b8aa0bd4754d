/*
 * Checks the quick-launch page at pager index 0. Its label alternates between two strings every
 * three looper seconds, the settings tile starts SettingsActivity, the quick-launch button opens
 * its dialog, and the alternation survives the fragment's view being rebuilt. Frames are moved
 * onto the looper before each test, so idle can finish while the tile animates.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import static maa.standby_ios.widgets.lock_screen.ui.fragments.PageTestSupport.*;
import static maa.standby_ios.widgets.lock_screen.ui.fragments.Pages2TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;
import maa.standby_ios.widgets.lock_screen.ui.activities.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class QuickLaunchPageTest {
    @Before
    public void setUp() {
        // Must run before start, so that frames from the first layout on are already posted to the
        // looper.
        framesOnTheLooper();
    }

    @Test
    public void tileAlternatesAndOpensSettingsAndTheSheet() {
        MainActivity activity = start().get();
        QuickLaunchFragment page = page(activity, 0, QuickLaunchFragment.class);
        // The settings label shows first, and three seconds later the photo label.
        assertEquals(activity.getString(R.string.settingss), page.labelView.getText().toString());
        idle(3);
        assertEquals(activity.getString(R.string.photo_d), page.labelView.getText().toString());

        tap(page.settingsLayout);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        // With a default of true, the check passes only if the extra is present and set to false.
        assertFalse(next.getBooleanExtra("fromQuickLaunchDialog", true));

        tap(page.quickLaunchButton);
        assertTrue(page.dialogHelper.dialog.isShowing());
    }

    @Test
    public void aRebuiltTileStillChangesOnceEveryThreeSeconds() {
        MainActivity activity = start().get();
        QuickLaunchFragment page = page(activity, 0, QuickLaunchFragment.class);
        FragmentManager fragments = activity.getSupportFragmentManager();
        // Detaching and re-attaching destroys and recreates the fragment's view while keeping the
        // same fragment instance; commitNow applies each step at once.
        fragments.beginTransaction().detach(page).commitNow();
        fragments.beginTransaction().attach(page).commitNow();
        idle(1);

        String shown = page.labelView.getText().toString();
        idle(3);
        // The label read after one second must differ three looper seconds later.
        assertNotEquals(shown, page.labelView.getText().toString());
    }
}
