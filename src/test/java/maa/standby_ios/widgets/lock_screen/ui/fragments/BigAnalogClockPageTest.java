/*
 * Runs the shared two-picture scenario from PhotoPageSupport against the big analog clock page,
 * passing it the page's slider, clock layout, clock view and empty-state layout.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;

/** Page 18: two picked pictures slide under the clock; one of them is cropped in the cropper. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BigAnalogClockPageTest {
    @Test
    public void picksTwoPicturesShowsThemAndCropsOne() throws Exception {
        MainActivity activity = PageTestSupport.start().get();
        BigAnalogClockFragment page = PageTestSupport.page(activity, 18, BigAnalogClockFragment.class);
        // The last two arguments name the stored setting and the element type of its JSON list,
        // given as a Type object because generic types are erased at run time.
        PhotoPageSupport.picksTwoShowsThemAndCropsOne(activity, page.slider, page.clockLayout, page.analogClock,
                page.emptyStateLayout, "BigAnalogClockImagesPathAsJson", new BigAnalogClockPathsTypeToken().getType());
    }
}
