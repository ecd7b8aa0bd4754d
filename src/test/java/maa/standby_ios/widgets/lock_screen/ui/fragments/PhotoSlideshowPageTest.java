/*
 * Runs the shared photo-page scenario on the fragment at pager index 26. Native graphics mode lets
 * the bitmaps be really encoded, decoded and drawn.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;

/** Page 26: two picked pictures slide under the time and date; one of them is cropped in the cropper. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoSlideshowPageTest {
    @Test
    public void picksTwoPicturesShowsThemAndCropsOne() throws Exception {
        MainActivity activity = PageTestSupport.start().get();
        PhotoSlideshowFragment page = PageTestSupport.page(activity, 26, PhotoSlideshowFragment.class);
        // slideshowView is the slider, contentLayout takes the add role, addButton is the reveal
        // tap and emptyLayout is the crop button. The list is read under PhotoDateImagesPathAsJson
        // with the type from PhotoDatePathsTypeToken.
        PhotoPageSupport.picksTwoShowsThemAndCropsOne(activity, page.slideshowView, page.contentLayout, page.addButton,
                page.emptyLayout, "PhotoDateImagesPathAsJson", new PhotoDatePathsTypeToken().getType());
    }
}
