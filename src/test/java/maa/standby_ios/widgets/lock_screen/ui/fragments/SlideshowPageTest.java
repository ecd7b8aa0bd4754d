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

/** Page 25: two picked pictures slide under the time and date; one of them is cropped in the cropper. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlideshowPageTest {
    @Test
    public void picksTwoPicturesShowsThemAndCropsOne() throws Exception {
        Uri[] pictures = PhotoPageSupport.twoPictures();
        MainActivity activity = PageTestSupport.start().get();
        SlideshowFragment page = PageTestSupport.page(activity, 25, SlideshowFragment.class);

        PageTestSupport.tap(page.clickableLayout);
        PhotoPageSupport.answerPicker(activity, pictures);

        List<String> saved = saved();
        assertEquals(2, saved.size());
        assertEquals(2, page.slider.viewPager.getAdapter().getCount());
        assertEquals(saved.get(0), page.slider.getCurrentImagePath());

        PageTestSupport.idle(6);
        PageTestSupport.tap(page.addButton);
        assertEquals(View.VISIBLE, page.emptyHintLayout.getVisibility());
        String shown = page.slider.getCurrentImagePath();
        PageTestSupport.tap(page.emptyHintLayout);
        String cropped = PhotoPageSupport.cropInCropper(activity, shown);

        assertNotEquals(shown, cropped);
        assertTrue(new File(cropped).isFile());
        saved.set(saved.indexOf(shown), cropped);
        assertEquals(saved, saved());
        assertEquals(cropped, page.slider.getCurrentImagePath());
    }

    private static List<String> saved() {
        String json = PreferenceStore.getInstance("").prefs.getString("HieroglyphicDateImagesPathAsJson", "null");
        return JsonHelper.getGson().fromJson(json, new StringListTypeToken().getType());
    }
}
