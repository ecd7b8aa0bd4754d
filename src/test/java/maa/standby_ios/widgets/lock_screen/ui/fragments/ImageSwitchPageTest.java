package maa.standby_ios.widgets.lock_screen.ui.fragments;

import static maa.standby_ios.widgets.lock_screen.ui.fragments.PageTestSupport.*;
import static maa.standby_ios.widgets.lock_screen.ui.fragments.Pages2TestSupport.*;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.ads.BitmapPair;
import callbacks.TimeDateTask;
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
        Bitmap top = shown(page.topImage.getDrawable());
        BitmapPair expected = new TimeDateTask(page, before, now("yy-MM-dd")).call();
        if (!expected.primaryBitmap.sameAs(top)) {
            expected = new TimeDateTask(page, now("HH:mm"), now("yy-MM-dd")).call();
        }
        assertTrue(before.startsWith("15") && expected.primaryBitmap.sameAs(top));
        assertTrue(expected.secondaryBitmap.sameAs(shown(page.bottomImage.getDrawable())));
    }

    private static Bitmap shown(android.graphics.drawable.Drawable drawable) {
        return ((BitmapDrawable) drawable).getBitmap();
    }
}
