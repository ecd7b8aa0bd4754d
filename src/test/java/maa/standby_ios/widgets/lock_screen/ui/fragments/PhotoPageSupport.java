package maa.standby_ios.widgets.lock_screen.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import maa.standby_ios.widgets.lock_screen.ui.activities.ImageCropperActivity;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;

/** The person's side of the photo pages: their pictures, the photo picker and the cropper. */
final class PhotoPageSupport {
    private PhotoPageSupport() {
    }

    /** Two pictures of the person's own, a wide red one and a tall blue one. */
    static Uri[] twoPictures() throws Exception {
        return new Uri[]{picture("wide.png", 400, 300, Color.RED), picture("tall.png", 300, 400, Color.BLUE)};
    }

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
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.intent.getAction());
        Intent data = new Intent();
        ClipData clip = ClipData.newRawUri(null, pictures[0]);
        for (int i = 1; i < pictures.length; i++) {
            clip.addItem(new ClipData.Item(pictures[i]));
        }
        data.setClipData(clip);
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
        assertEquals(picture, started.intent.getStringExtra("filePath"));
        ImageCropperActivity cropper = Robolectric.buildActivity(ImageCropperActivity.class, started.intent).setup().get();
        waitFor(() -> cropper.cropImageView.getDrawable() != null);
        cropper.optionLayout3.performClick();
        waitFor(cropper::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        Intent result = shadowOf(cropper).getResultIntent();
        activity.getActivityResultRegistry().dispatchResult(started.requestCode, Activity.RESULT_OK, result);
        PageTestSupport.idle(1);
        return result.getStringExtra("croppedBackgroundPath");
    }

    /** Lets the main looper and the background threads run until the condition holds (10 s at most). */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("waited 10 s in vain", condition.getAsBoolean());
    }
}
