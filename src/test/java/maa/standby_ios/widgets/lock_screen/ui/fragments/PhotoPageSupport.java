/*
 * Drives the photo pages' picture flow from end to end. twoPictures writes two PNG files to the
 * app's cache. answerPicker and cropInCropper each take the next activity the page started for a
 * result and answer it through the activity's result registry. saved reads back the JSON list that
 * the page stores under a preference key. picksTwoShowsThemAndCropsOne chains these steps in the
 * order the page needs: tap add, answer the picker, idle, reveal, tap crop, then crop. Every
 * answer must follow the tap that started its activity, because both answers consume the next
 * intent started for a result.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import app.util.JsonHelper;
import app.util.PreferenceStore;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import maa.standby_ios.widgets.lock_screen.ui.activities.ImageCropperActivity;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;
import maa.standby_ios.widgets.lock_screen.ui.views.slideshow.SliderView;

/** The person's side of the photo pages: their pictures, the photo picker and the cropper. */
final class PhotoPageSupport {
    private PhotoPageSupport() {
    }

    /**
     * The photo page's job: the add action takes two pictures, they are saved under the key and
     * shown with the crop button; after the auto-hide one tap brings the crop button back, and the
     * crop replaces the picture on screen, saved and still shown.
     */
    static void picksTwoShowsThemAndCropsOne(MainActivity activity, SliderView slider, View add,
            View reveal, View crop, String key, Type listType) throws Exception {
        Uri[] pictures = twoPictures();
        // The tap must come first, because answerPicker reads the activity that this tap started.
        PageTestSupport.tap(add);
        answerPicker(activity, pictures);
        assertEquals(View.VISIBLE, crop.getVisibility());

        // The saved list follows the picker's order, and its first path is the one shown.
        List<String> saved = saved(key, listType);
        assertEquals(2, saved.size());
        assertEquals(2, slider.viewPager.getAdapter().getCount());
        assertEquals(saved.get(0), slider.getCurrentImagePath());

        // Six seconds of looper time pass before the reveal tap.
        PageTestSupport.idle(6);
        PageTestSupport.tap(reveal);
        assertEquals(View.VISIBLE, crop.getVisibility());
        // The path shown at the moment of the crop. cropInCropper checks that this path was the
        // one handed to the cropper.
        String shown = slider.getCurrentImagePath();
        PageTestSupport.tap(crop);
        String cropped = cropInCropper(activity, shown);

        assertNotEquals(shown, cropped);
        assertTrue(new File(cropped).isFile());
        // Builds the expected list: only the cropped entry changes, and it keeps its place. If
        // shown were missing, indexOf would return -1 and set would throw.
        saved.set(saved.indexOf(shown), cropped);
        assertEquals(saved, saved(key, listType));
        assertEquals(cropped, slider.getCurrentImagePath());
    }

    private static List<String> saved(String key, Type listType) {
        // An absent key yields the text "null", which Gson turns into a null list.
        String json = PreferenceStore.getInstance("").prefs.getString(key, "null");
        // listType carries the generic element type, which a plain class literal could not carry.
        return JsonHelper.getGson().fromJson(json, listType);
    }

    /** Two pictures of the person's own, a wide red one and a tall blue one. */
    static Uri[] twoPictures() throws Exception {
        return new Uri[]{picture("wide.png", 400, 300, Color.RED), picture("tall.png", 300, 400, Color.BLUE)};
    }

    /**
     * Writes a solid-colour PNG into the app's cache directory and returns a file uri to it. A
     * second call with the same name overwrites the file.
     */
    private static Uri picture(String name, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** The photo picker the page opened answers with the pictures, through the result registry. */
    static void answerPicker(MainActivity activity, Uri... pictures) {
        // Takes the oldest intent started for a result that has not yet been consumed, so it must
        // be the picker that the add tap launched.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.intent.getAction());
        Intent data = new Intent();
        // The first picture seeds the clip, so at least one picture is required; the rest follow
        // in order.
        ClipData clip = ClipData.newRawUri(null, pictures[0]);
        for (int i = 1; i < pictures.length; i++) {
            clip.addItem(new ClipData.Item(pictures[i]));
        }
        data.setClipData(clip);
        // Delivers the result to the launcher registered under the picker's request code, as the
        // system would on return.
        activity.getActivityResultRegistry().dispatchResult(picker.requestCode, Activity.RESULT_OK, data);
        PageTestSupport.idle(1);
    }

    /**
     * Runs the cropper the page opened on its picture: crops it and hands the result back through
     * the result registry. Returns the path the cropper answered with.
     */
    static String cropInCropper(MainActivity activity, String picture) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImageCropperActivity.class.getName(), started.intent.getComponent().getClassName());
        // The page must hand the shown path to the cropper under filePath.
        assertEquals(picture, started.intent.getStringExtra("filePath"));
        // Builds a real cropper from the exact intent the page sent, so it reads the same extras.
        ImageCropperActivity cropper = Robolectric.buildActivity(ImageCropperActivity.class, started.intent).setup().get();
        // Waits, for about 10 s at most, until the crop view has a drawable before clicking.
        PageTestSupport.waitFor(() -> cropper.cropImageView.getDrawable() != null);
        // This click is what finishes the cropper with a result, as the wait on isFinishing that
        // follows shows.
        cropper.optionLayout3.performClick();
        PageTestSupport.waitFor(cropper::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        Intent result = shadowOf(cropper).getResultIntent();
        // Forwards the cropper's own result intent to the page, under the request code the page
        // used.
        activity.getActivityResultRegistry().dispatchResult(started.requestCode, Activity.RESULT_OK, result);
        PageTestSupport.idle(1);
        // Returns the new file's path; the caller checks that it differs from the old one and
        // exists.
        return result.getStringExtra("croppedBackgroundPath");
    }
}
