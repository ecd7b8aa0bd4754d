/*
 * Checks under Robolectric when the app-open manager asks for an ad as the process starts. A
 * normal start asks for one. A start flagged as an automatic open skips once and removes the flag.
 * A start within ten seconds of the last shown ad skips. Each test sets loadCallback to null first
 * and treats a non-null value afterwards as a request made. The manager under test is the
 * application's own, read after the main looper has run its queued work.
 */
package app.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.PreferenceStore;
import maa.standby_ios.widgets.lock_screen.utils.BaseApplication;

/** The app-open ad on the app's start: when it is asked for and when it is skipped. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {
    /**
     * Fields initialise in declaration order, so app is set before startedManager reads it.
     */
    private final BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
    private final AppOpenManager manager = startedManager();
    /**
     * The store's shared preferences, which the tests edit directly.
     */
    private final SharedPreferences prefs = PreferenceStore.getPreferences("").preferences;

    /** The app starts its app-open ad once the main thread is free. */
    private AppOpenManager startedManager() {
        // Idling runs the tasks queued on the main looper, so the manager exists before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return app.appOpenManager;
    }

    @Test
    public void theAppsStartAsksForAnAd() {
        // The process lifecycle is one per process; Robolectric makes a new application for each
        // test, so the app coming to the foreground is driven on that lifecycle here.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // ON_STOP first moves the lifecycle down, so the following ON_START is a real transition
        // that its observers receive.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        manager.loadCallback = null;

        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        assertNotNull(manager.loadCallback);
    }

    @Test
    public void anAutomaticOpenSkipsTheAdOnce() {
        // commit writes synchronously, so onStart already sees the flag.
        prefs.edit().putBoolean("appIsOpenAutomatically", true).commit();
        manager.loadCallback = null;

        manager.onStart(ProcessLifecycleOwner.get());
        assertNull(manager.loadCallback);
        assertFalse(prefs.contains("appIsOpenAutomatically"));

        // The first start removed the flag, so this second start asks for an ad.
        manager.onStart(ProcessLifecycleOwner.get());
        assertNotNull(manager.loadCallback);
    }

    @Test
    public void noAdWithinTenSecondsOfTheLastOne() {
        // 5000 ms ago falls inside the ten-second window, so onStart makes no request.
        manager.lastShownTime = System.currentTimeMillis() - 5000;
        manager.loadCallback = null;

        manager.onStart(ProcessLifecycleOwner.get());
        assertNull(manager.loadCallback);
    }
}
