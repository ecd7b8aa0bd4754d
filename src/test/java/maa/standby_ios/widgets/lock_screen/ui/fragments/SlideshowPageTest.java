/*
 * Runs the shared photo-page scenario on the fragment at pager index 25. Native graphics mode lets
 * the bitmaps be really encoded, decoded and drawn.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;

/** Page 25: two picked pictures slide under the time and date; one of them is cropped in the cropper. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlideshowPageTest {
    @Test
    public void picksTwoPicturesShowsThemAndCropsOne() throws Exception {
        MainActivity activity = PageTestSupport.start().get();
        SlideshowFragment page = PageTestSupport.page(activity, 25, SlideshowFragment.class);
        // slider is the slider, clickableLayout takes the add role, addButton is the reveal tap
        // and emptyHintLayout is the crop button. The list is read under
        // HieroglyphicDateImagesPathAsJson as a list of strings.
        PhotoPageSupport.picksTwoShowsThemAndCropsOne(activity, page.slider, page.clickableLayout, page.addButton,
                page.emptyHintLayout, "HieroglyphicDateImagesPathAsJson", new StringListTypeToken().getType());
    }
}
