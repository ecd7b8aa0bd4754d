/*
 * Checks that TimerFlipperView moves one digit per flip and ends a flip cleanly. digitCount is set
 * directly to 3 before any setDigit. After 1 and then 2, and after a 600 ms wait on the main
 * looper, current is 2 and previous is 1. Setting 0 next must end at 0 with no flip running.
 */
package maa.standby_ios.widgets.lock_screen.ui.views.fliplayout.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimerFlipperViewTest {

    @Test
    public void flipsOneStepAndWraps() {
        TimerFlipperView card = new TimerFlipperView(RuntimeEnvironment.getApplication(), null);
        card.digitCount = 3;
        card.setDigit(1);
        card.setDigit(2);
        // Advancing the main looper's clock by 600 ms lets work the view posted with a delay run
        // out. A previous digit of 1 shows that the two setDigit calls were applied one after the
        // other, not merged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(2, card.currentDigit);
        assertEquals(1, card.previousDigit);
        card.setDigit(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(0, card.currentDigit);
        // flipping is false after the second wait, so no flip is left queued or running.
        assertFalse(card.flipping);
    }
}
