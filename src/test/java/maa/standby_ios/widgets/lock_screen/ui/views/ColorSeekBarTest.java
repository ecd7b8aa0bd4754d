/*
 * Checks ColorSeekBar's touch handling on a 400 by 40 px bar: the colour reported for a touch at
 * the thumb of a set colour, and the colours reported at the two ends. Each test builds a fresh
 * bar through bar(), which lays it out and then attaches the listener. Touches go straight to
 * onTouchEvent, so the reported list fills in the order the touches were made.
 */
package maa.standby_ios.widgets.lock_screen.ui.views;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ColorSeekBarTest {
    /**
     * JUnit 4 creates a new test object for each test method, so this list starts empty in every
     * test.
     */
    private final List<Integer> reported = new ArrayList<>();

    private ColorSeekBar bar() {
        ColorSeekBar bar = new ColorSeekBar(RuntimeEnvironment.getApplication(), null);
        // The bar is measured and laid out first, so it has its 400 px width before any touch; the
        // x positions used below are measured against that width.
        bar.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 400, 40);
        bar.setOnColorChangeListener(reported::add);
        return bar;
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // y is 20, the middle of the 40 px bar, and the meta state is 0. obtain takes the event
        // from a pool, so it is recycled once the bar has handled it.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 20, 0);
        view.onTouchEvent(event);
        event.recycle();
    }

    @Test
    public void dragAtThumbReportsTheColourSet() {
        ColorSeekBar bar = bar();
        bar.setColor(0xFF00FFFF);
        // A touch exactly at thumbX() for the colour just set must report that same colour,
        // 0xFF00FFFF.
        touch(bar, MotionEvent.ACTION_DOWN, bar.thumbX());
        assertEquals(0xFF00FFFF, (int) reported.get(0));
    }

    @Test
    public void dragToTheEndsReportsBlackAndWhite() {
        ColorSeekBar bar = bar();
        // x = 0 and x = 400 are the two ends of the bar. The down at 0 reports first and the move
        // at 400 second, which gives indexes 0 and 1.
        touch(bar, MotionEvent.ACTION_DOWN, 0);
        touch(bar, MotionEvent.ACTION_MOVE, 400);
        assertEquals(0xFF000000, (int) reported.get(0));
        assertEquals(0xFFFFFFFF, (int) reported.get(1));
    }
}
