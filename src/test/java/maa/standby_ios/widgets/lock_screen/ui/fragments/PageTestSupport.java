/*
 * Static helpers that the page tests share. start launches MainActivity through its launch intent,
 * page flips its pager to one page and returns that fragment, and idle, tap, press and waitFor
 * move the main looper's clock so that posted work runs. afternoon changes the process-wide
 * default zone and must be paired with restoreZone, because now, assertMinute and every later test
 * read that zone. drawn, backgroundColour and pressChangesColour read what a view shows, so a
 * colour choice can be checked, and picksAKeptBackground chains them with a restart to check that
 * the choice survives a new launch.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.function.IntSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.clock.SheetDialog;
import app.util.PreferenceStore;
import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;

/** Starts the app as it starts and reaches a page through MainActivity's pager. */
public final class PageTestSupport {
    /**
     * Read when the class is first initialised, which happens before the body of afternoon runs.
     * It therefore holds the zone from before any change, and restoreZone can put it back.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();

    private PageTestSupport() {
    }

    /**
     * Moves the default zone so the local time is 15:20 now, where 12 h ("03") and 24 h ("15")
     * differ and the hour does not change while the test runs.
     */
    static void afternoon(int hoursFormat) {
        // Minutes since midnight UTC, 0 to 1439, read from the wall clock.
        int utcMinute = (int) (System.currentTimeMillis() / 60_000L % 1440);
        // The offset in minutes that turns that UTC minute into 15:20, which is minute 920. At UTC
        // 09:00 (minute 540) the offset is 380, giving GMT+06:20. At UTC 22:00 (minute 1320)
        // floorMod gives 1040.
        int offset = Math.floorMod(15 * 60 + 20 - utcMinute, 1440);
        // Keeps the offset between -11:59 and +12:00. For example, 1040 becomes -400, which is
        // GMT-06:40, and 22:00 minus 6:40 is again 15:20.
        if (offset > 12 * 60) {
            offset -= 1440;
        }
        // Builds a custom id such as GMT+06:20 or GMT-06:40. Locale.ROOT keeps the digits ASCII
        // whatever the default locale is.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.ROOT, "GMT%s%02d:%02d",
                offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
        // Stores the hour format under currentHoursFormat, where the clock pages read it. The
        // tests pass 12 or 24.
        PreferenceStore.getInstance("").putInt(hoursFormat, "currentHoursFormat");
    }

    /** The feed ticks on the looper's clock while the wall clock runs on: the shown minute is now or the one before. */
    static void assertMinute(String shown) {
        String now = now("mm");
        // The previous minute, wrapping at the hour: "00" gives 59 and so "59", while "37" gives
        // "36".
        String before = String.format(Locale.ROOT, "%02d", (Integer.parseInt(now) + 59) % 60);
        if (!shown.equals(now) && !shown.equals(before)) {
            throw new AssertionError("minute shown " + shown + ", now " + now);
        }
    }

    static void restoreZone() {
        TimeZone.setDefault(ZONE);
    }

    /**
     * Launches MainActivity with the package's own launch intent, as the launcher would.
     * Robolectric's setup then runs create, start, resume and visible, and the extra second lets
     * work posted during startup run.
     */
    static ActivityController<MainActivity> start() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        idle(1);
        return controller;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(MainActivity activity, int index, Class<T> type) {
        // Passing false jumps to the page without the smooth scroll, so one second of looper time
        // is enough for the pager to create the page and its view.
        activity.viewPager.setCurrentItem(index, false);
        idle(1);
        // Returns the first fragment of the type whose view exists, passing over any fragment that
        // has no view yet or has lost it. If none is found, the test fails with the page index.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return (T) fragment;
            }
        }
        throw new AssertionError("page " + index + " is not a " + type.getSimpleName());
    }

    static void idle(int seconds) {
        // Advances the main looper's clock by the given seconds and runs every task due in that
        // span, including delayed ones. No real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static String now(String pattern) {
        // Formats the wall clock in the default zone and locale, so after afternoon it gives the
        // shifted local time.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /** A tap on a view through its click listener, as the user does it. */
    static void tap(View view) {
        // performClick runs the listener synchronously, and the idle then lets whatever the
        // listener posted run.
        view.performClick();
        idle(1);
    }

    /** One press of a sheet's colour bar at the given share of its width. */
    static void press(View bar, float share) {
        long t = SystemClock.uptimeMillis();
        // Sends only a down event, with no up, at x = width × share and half the height. At share
        // 0.5 on a 400 px bar, that is x 200.
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() * share, bar.getHeight() / 2f, 0);
        bar.dispatchTouchEvent(down);
        // Returns the event to the shared pool once it has been dispatched.
        down.recycle();
    }

    /** One press of a sheet's colour bar at mid width changes the colour shown; returns the new one. */
    static int pressChangesColour(View bar, IntSupplier shown) {
        int before = shown.getAsInt();
        press(bar, 0.5f);
        assertNotEquals("the press changed nothing", before, shown.getAsInt());
        // Reads the colour again after the assertion, so the value returned is what the view shows
        // after the press.
        return shown.getAsInt();
    }

    /** What the view draws, as the screen shows it. */
    static Bitmap drawn(View view) {
        // createBitmap throws for a width or height of zero, so the view must already be laid out.
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        return drawn;
    }

    static int backgroundColour(View view) {
        // Works only for a plain colour background; any other drawable fails the cast.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /**
     * The open sheet's first colour bar picks the page's background colour: the page shows it, and
     * shows it again once the app is closed and started anew.
     */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> void picksAKeptBackground(ActivityController<MainActivity> first, T page, int index,
            SheetDialog sheet, Function<T, View> background) {
        assertTrue(sheet.isShowing());
        int picked = pressChangesColour(sheet.findViewById(R.id.sheet_color_bar_1), () -> backgroundColour(background.apply(page)));
        // Cancelling and then idling lets the dismissal finish before the activity is torn down.
        sheet.cancel();
        idle(1);

        // The first activity is fully destroyed before the second one starts, so the second can
        // only show the colour through stored state.
        first.pause().stop().destroy();
        // The cast is needed because getClass gives a wildcard class type rather than Class<T>.
        T again = page(start().get(), index, (Class<T>) page.getClass());
        assertEquals(picked, backgroundColour(background.apply(again)));
    }

    /** Lets the main looper and the background threads run until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        // Runs at most 200 rounds. Each round moves the looper 100 ms and sleeps 50 ms of real
        // time, so other threads can progress: about 10 s of wall time and 20 s of looper time in
        // all. The condition is checked before every round, so a condition that already holds
        // costs nothing.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checks once more after the loop, so a condition that becomes true during the last round
        // still passes.
        assertTrue("waited 10 s in vain", condition.getAsBoolean());
    }
}
