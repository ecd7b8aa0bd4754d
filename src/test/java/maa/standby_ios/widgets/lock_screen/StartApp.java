/*
 * Starts the launcher activity that the package manager names, with the local radio and weather
 * servers open for the whole run. For every pager page it runs about three seconds of frames,
 * draws the window's decor view into a bitmap and writes it out as a PNG. The choreographer is
 * paused, so frames advance only as the loop moves the looper clock. Native graphics mode is used
 * so that drawing produces real pixels.
 */
package maa.standby_ios.widgets.lock_screen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager2.widget.ViewPager2;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import standin.RadioStandInServer;
import standin.WeatherStandInServer;

/**
 * The app's start under Robolectric, the host here: starts the launcher activity of the manifest,
 * lets the clock run, and writes one PNG per page to target/screens/page-NN-Fragment.png. The
 * local stand-ins of the radio stream and the weather service run meanwhile.
 * Left out of the default test run; README says how to run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w891dp-h411dp-land-xxhdpi")
public class StartApp {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // Frames run on the looper's clock, one at a time, so the repeating animations of the pages
        // let the clock advance.
        ShadowChoreographer.setPaused(true);
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch intent's component gives the class name, which is loaded by name so no
        // activity class is fixed in this code.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // The radio and weather pages reach the local stand-in servers that the app's setting names.
        try (RadioStandInServer radio = new RadioStandInServer(18932, 8, "Artist One - Song One", "Artist Two - Song Two",
                     "Artist Three - Song Three", "Artist Four - Song Four", "Artist Five - Song Five");
             WeatherStandInServer weather = new WeatherStandInServer(18931, "198.51.100.30")) {
            writePages(Robolectric.buildActivity(launcher, launch).setup().get());
        }
    }

    private static void writePages(Activity activity) throws Exception {
        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        File dir = new File("target/screens");
        dir.mkdirs();
        int pages = pager.getAdapter().getItemCount();
        for (int i = 0; i < pages; i++) {
            // false switches pages without the smooth-scroll animation.
            pager.setCurrentItem(i, false);
            // About 3 s of frames; the short sleeps let the pages' worker threads finish.
            for (int step = 0; step < 190; step++) {
                Thread.sleep(5);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            }
            View root = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            Fragment page = ((FragmentActivity) activity).getSupportFragmentManager()
                    .findFragmentByTag("f" + pager.getAdapter().getItemId(i));
            String name = page == null ? "page" : page.getClass().getSimpleName();
            // Example: page index 3 holding a fragment class X gives page-03-X.png.
            File file = new File(dir, String.format("page-%02d-%s.png", i, name));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("wrote " + file);
        }
    }
}
