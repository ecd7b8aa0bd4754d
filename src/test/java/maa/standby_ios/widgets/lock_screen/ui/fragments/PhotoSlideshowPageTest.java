package maa.standby_ios.widgets.lock_screen.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.util.JsonHelper;
import app.util.PreferenceStore;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;

/** Page 26: two picked pictures slide under the time and date; one of them is cropped in the cropper. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoSlideshowPageTest {
    @Test
    public void picksTwoPicturesShowsThemAndCropsOne() throws Exception {
        Uri[] pictures = PhotoPageSupport.twoPictures();
        MainActivity activity = PageTestSupport.start().get();
        PhotoSlideshowFragment page = PageTestSupport.page(activity, 26, PhotoSlideshowFragment.class);

        PageTestSupport.tap(page.contentLayout);
        PhotoPageSupport.answerPicker(activity, pictures);

        List<String> saved = saved();
        assertEquals(2, saved.size());
        assertEquals(2, page.slideshowView.viewPager.getAdapter().getCount());
        assertEquals(saved.get(0), page.slideshowView.getCurrentImagePath());

        PageTestSupport.idle(6);
        PageTestSupport.tap(page.addButton);
        assertEquals(View.VISIBLE, page.emptyLayout.getVisibility());
        String shown = page.slideshowView.getCurrentImagePath();
        PageTestSupport.tap(page.emptyLayout);
        String cropped = PhotoPageSupport.cropInCropper(activity, shown);

        assertNotEquals(shown, cropped);
        assertTrue(new File(cropped).isFile());
        saved.set(saved.indexOf(shown), cropped);
        assertEquals(saved, saved());
        assertEquals(cropped, page.slideshowView.getCurrentImagePath());
    }

    private static List<String> saved() {
        String json = PreferenceStore.getInstance("").prefs.getString("PhotoDateImagesPathAsJson", "null");
        return JsonHelper.getGson().fromJson(json, new StringListTypeToken2().getType());
    }
}
