/*
 * Two additions to PageTestSupport for pages that animate or show the time. One puts choreographer
 * frames on the looper's clock; the other accepts a time text taken either before the page opened
 * or now.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import static org.junit.Assert.assertTrue;

import java.time.Duration;

import org.robolectric.shadows.ShadowChoreographer;

/** What the pages of the second set need beside PageTestSupport. */
final class Pages2TestSupport {
    private Pages2TestSupport() {
    }

    /**
     * Frames every 16 ms on the looper's clock. Robolectric's default runs each animation frame at
     * once and moves the clock by 1 ms, so a page whose clock restarts an animation every second
     * (the hex clock, the blinking colons) never lets the looper go idle.
     */
    static void framesOnTheLooper() {
        // While paused, the choreographer posts each frame as a looper task after the frame delay
        // instead of running it at once.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    /** The page shows the given pattern's text of a moment between the start and now. */
    static void assertShownSince(String before, String pattern, String shown) {
        // The caller formats before the page opens. The shown text passes if it equals either that
        // value or the current one, so a minute that turns during the test does not fail it.
        String now = PageTestSupport.now(pattern);
        assertTrue(shown + " is neither " + before + " nor " + now, shown.equals(before) || shown.equals(now));
    }
}
