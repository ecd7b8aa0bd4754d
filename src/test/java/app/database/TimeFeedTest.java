/*
 * Tests the time and date tickers by shifting the default time zone so that local time is a chosen
 * moment, then reading what the tickers deliver. The hours format is read from preferences, and
 * the tickers' static mode records which format was used. The pause test advances only the main
 * looper's clock. The date test waits on the real clock across a local midnight. The original zone
 * is restored after every test.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.clock.TimeText;
import app.util.PreferenceStore;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pages' time and date feed: hours format, padding, pause and resume, and a new day. */
@RunWith(RobolectricTestRunner.class)
public class TimeFeedTest {
    private static final long DAY = 24 * 3600_000L;
    /**
     * Saved when the test instance is created, so restoreZone can put it back after each test.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Moves the default time zone so that local time is now the given time of day. */
    private static void localTimeIs(long msOfDay) {
        // Offset is the wanted time of day minus the current UTC time of day, wrapped into 0 to
        // DAY. Example: wanting 10:00 while UTC reads 23:00 gives floorMod(-13 h, 24 h) = 11 h,
        // and 23:00 + 11 h = 10:00.
        long offset = Math.floorMod(msOfDay - System.currentTimeMillis() % DAY, DAY);
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "test"));
    }

    private static List<TimeText> ticks(int hoursFormat) {
        PreferenceStore.getInstance("").putInt(hoursFormat, "currentHoursFormat");
        // Local time becomes 15:04:05.500.
        localTimeIs(((15 * 60 + 4) * 60 + 5) * 1000L + 500);
        List<TimeText> ticks = new ArrayList<>();
        // The first tick is delivered within start itself, so get(0) needs no looper idle. The 30
        // s interval keeps any second tick from arriving.
        new TimeTicker(10).start(30_000L, ticks::add);
        return ticks;
    }

    @Test
    public void twentyFourHoursArePaddedToTwoDigits() {
        TimeText tick = ticks(24).get(0);
        assertEquals("15", tick.hour);
        assertEquals("04", tick.minute);
        assertEquals("05", tick.second);
        assertEquals(1, TimeTicker.mode);
    }

    @Test
    public void twelveHoursShowTheAfternoonHour() {
        TimeText tick = ticks(12).get(0);
        // 15 in 12-hour form is 3, padded to two digits as 03.
        assertEquals("03", tick.hour);
        assertEquals("04", tick.minute);
        assertEquals(2, TimeTicker.mode);
    }

    @Test
    public void noTickWhilePausedAndATickAtOnceOnResume() {
        TimeTicker ticker = new TimeTicker(10);
        List<TimeText> ticks = new ArrayList<>();
        ticker.start(1000L, ticks::add);
        ticker.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, ticks.size());
        ticker.resume();
        // resume delivers a tick at once, with no looper idle in between.
        assertEquals(2, ticks.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(ticks.size() > 2);
    }

    @Test
    public void aNewDateIsDeliveredWhenTheDayChanges() throws InterruptedException {
        // 600 ms before local midnight. After the one-second sleep, the wall clock is in the next
        // day.
        localTimeIs(DAY - 600);
        List<String> dates = new ArrayList<>();
        new DateTicker(9).start("yyyy-MM-dd", dates::add);
        assertEquals(1, dates.size());
        // The wall clock passes midnight; the next check delivers the new day.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, dates.size());
    }
}
