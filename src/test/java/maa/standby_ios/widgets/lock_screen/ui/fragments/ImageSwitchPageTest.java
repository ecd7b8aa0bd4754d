/*
 * Checks the image switch page at index 13 under afternoon(24): its two images, drawn off the main
 * thread, must equal reference pictures of the time and the yy-MM-dd date drawn in white Oswald
 * Bold at 200 px. Native graphics mode makes both sides real rendered pixels.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import static maa.standby_ios.widgets.lock_screen.ui.fragments.PageTestSupport.*;
import static maa.standby_ios.widgets.lock_screen.ui.fragments.Pages2TestSupport.*;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageSwitchPageTest {
    @Before
    public void setUp() {
        framesOnTheLooper();
    }

    @After
    public void tearDown() {
        restoreZone();
    }

    @Test
    public void imagesShowTheTimeAndTheDate() {
        afternoon(24);
        MainActivity activity = start().get();
        String before = now("HH:mm");
        ImageSwitchFragment page = page(activity, 13, ImageSwitchFragment.class);
        // The images are drawn on a worker thread.
        waitFor(() -> page.bottomImage.getDrawable() != null);
        // The reference font comes from the same asset file the page must draw with; any other
        // font makes every comparison fail.
        Typeface font = Typeface.createFromAsset(page.requireContext().getAssets(), "fonts/Oswald-Bold.ttf");
        Bitmap top = shown(page.topImage.getDrawable());
        // The top image may show the minute from before the page was built or the current one, in
        // case the clock rolled over.
        assertTrue(shows(top, before, font) || shows(top, now("HH:mm"), font));
        assertTrue(shows(shown(page.bottomImage.getDrawable()), now("yy-MM-dd"), font));
    }

    /**
     * Throws ClassCastException unless the drawable is a BitmapDrawable.
     */
    private static Bitmap shown(android.graphics.drawable.Drawable drawable) {
        return ((BitmapDrawable) drawable).getBitmap();
    }

    /** The picture is the text in white, in the font at 200 px, centred on a clear ground. */
    private static boolean shows(Bitmap picture, String text, Typeface font) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTypeface(font);
        paint.setTextSize(200f);
        Rect ink = new Rect();
        // getTextBounds measures the ink box relative to the drawing origin on the baseline, so
        // ink.top is negative for text above it.
        paint.getTextBounds(text, 0, text.length(), ink);
        Bitmap own = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        // Subtracting ink.left and ink.top moves the ink box itself to the centre: a 1000 px wide
        // picture with 600 px of ink and left 10 starts at x 190. Integer division rounds down, so
        // the page must centre the same way.
        new Canvas(own).drawText(text, (picture.getWidth() - ink.width()) / 2 - ink.left,
                (picture.getHeight() - ink.height()) / 2 - ink.top, paint);
        // sameAs requires equal size, configuration and every pixel, so the page's bitmap must be
        // ARGB_8888 and its antialiasing must match exactly.
        return own.sameAs(picture);
    }
}
