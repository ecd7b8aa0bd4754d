/*
 * Checks SliderView's automatic advance. With two slides and a 1000 ms interval, each 1000 ms of
 * main-looper time moves currentIndex on by one, and after the last slide it goes back to 0. The
 * slider is made the content of a started activity before setSlideData and startAutoSlide.
 */
package maa.standby_ios.widgets.lock_screen.ui.views.slideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import maa.standby_ios.widgets.lock_screen.R;

@RunWith(RobolectricTestRunner.class)
public class SliderViewTest {

    @Test
    public void advancesWrapsAndKeepsItsIndex() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SliderView slider = new SliderView(activity);
        activity.setContentView(slider);
        // The first path is the four-letter string "null", not a null reference.
        // getCurrentImagePath gives a null reference for it below, while the second path comes
        // back as given.
        slider.setSlideData(Arrays.asList("null", "/photos/a.jpg"), 720, R.drawable.ic_placeholder, 1000);
        slider.startAutoSlide();
        // Each idleFor of 1000 ms matches the last argument of setSlideData, one step per wait:
        // index 1, then 0 again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1, slider.currentIndex);
        assertEquals("/photos/a.jpg", slider.getCurrentImagePath());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(0, slider.currentIndex);
        assertNull(slider.getCurrentImagePath());
    }
}
