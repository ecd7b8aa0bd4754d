/*
 * Checks the cropper activity end to end on real pixels. A picture is written to a cache file, the
 * activity is started with that path, the option buttons are clicked, and the test waits until the
 * activity finishes. The first test decodes the returned JPEG and checks its aspect ratio against
 * the screen and where each coloured quadrant ended up. The second blocks the output folder with a
 * plain file and checks that the picked file's path comes back instead.
 */
package maa.standby_ios.widgets.lock_screen.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static maa.standby_ios.widgets.lock_screen.ui.fragments.PageTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The cropper: loads the picked file, rotates, flips both ways, crops, saves, returns the path. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCropperActivityTest {
    @Test
    public void rotatesFlipsCropsAndReturnsTheSavedPicture() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Quadrants: red top left, green top right, blue bottom left, white bottom right.
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        Paint paint = new Paint();
        // Each row holds left, top and colour. Every quadrant is 200 by 150.
        int[][] quadrants = {{0, 0, Color.RED}, {200, 0, Color.GREEN}, {0, 150, Color.BLUE}, {200, 150, Color.WHITE}};
        for (int[] q : quadrants) {
            paint.setColor(q[2]);
            canvas.drawRect(q[0], q[1], q[0] + 200, q[1] + 150, paint);
        }
        File file = new File(context.getCacheDir(), "quadrants.png");
        ImageCropperActivity cropper = cropperOn(picture, file);
        cropper.optionLayout0.performClick();
        cropper.optionLayout1.performClick();
        cropper.optionLayout2.performClick();
        cropper.optionLayout3.performClick();
        waitFor(cropper::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        String path = shadowOf(cropper).getResultIntent().getStringExtra("croppedBackgroundPath");
        // The result must be a new .jpg file, not the picked file.
        assertTrue(path.endsWith(".jpg") && !path.equals(file.getAbsolutePath()));
        Bitmap cropped;
        try (FileInputStream in = new FileInputStream(path)) {
            cropped = BitmapFactory.decodeStream(in);
        }
        assertNotNull(cropped);
        // Long side over short side of the screen, as the crop frame's ratio.
        float screen = (float) Math.max(context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels)
                / Math.min(context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels);
        // The crop's width over height must match that ratio within 0.02.
        assertEquals(screen, (float) cropped.getWidth() / cropped.getHeight(), 0.02f);
        // A quarter turn clockwise, then the flips left-right and upside down.
        int w = cropped.getWidth() - 1;
        int h = cropped.getHeight() - 1;
        // Trace: rotating clockwise puts blue, red, white, green at TL, TR, BL, BR. Flipping
        // left-right gives red, blue, green, white. Flipping upside down gives green, white, red,
        // blue.
        assertEquals(Color.GREEN, main(cropped.getPixel(1, 1)));
        assertEquals(Color.WHITE, main(cropped.getPixel(w - 1, 1)));
        assertEquals(Color.RED, main(cropped.getPixel(1, h - 1)));
        assertEquals(Color.BLUE, main(cropped.getPixel(w - 1, h - 1)));
    }

    @Test
    public void aCropThatCannotBeSavedReturnsThePickedPicture() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A file stands where the cropper's folder would be, so no crop can be written there.
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES + "/StandBy");
        // getExternalFilesDir creates the folder. It is then deleted and replaced by an empty
        // file, and the assert fails if either step fails.
        assertTrue(folder.delete() && folder.createNewFile());
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        File file = new File(context.getCacheDir(), "red.png");
        ImageCropperActivity cropper = cropperOn(picture, file);
        cropper.optionLayout3.performClick();
        waitFor(cropper::isFinishing);

        // With the save failing, the result is the picked file's own absolute path.
        assertEquals(file.getAbsolutePath(), shadowOf(cropper).getResultIntent().getStringExtra("croppedBackgroundPath"));
    }

    /** The cropper started on the picture, saved in the file it is handed. */
    private static ImageCropperActivity cropperOn(Bitmap picture, File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageCropperActivity.class)
                .putExtra("filePath", file.getAbsolutePath());
        ImageCropperActivity cropper = Robolectric.buildActivity(ImageCropperActivity.class, intent).setup().get();
        // The image loads after setup returns, so the test waits until the image view has a
        // drawable.
        waitFor(() -> cropper.cropImageView.getDrawable() != null);
        return cropper;
    }

    /** The pure colour nearest to a JPEG pixel. */
    private static int main(int pixel) {
        // Each channel is thresholded at 127, so JPEG noise such as 250, 4, 3 still reads as pure
        // red.
        int r = Color.red(pixel) > 127 ? 255 : 0;
        int g = Color.green(pixel) > 127 ? 255 : 0;
        int b = Color.blue(pixel) > 127 ? 255 : 0;
        return Color.rgb(r, g, b);
    }
}
