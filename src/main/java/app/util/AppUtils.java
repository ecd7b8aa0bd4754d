/*
 * Static helpers that mostly wrap the blankj utility library and the application it registers, so
 * callers need no context of their own. The window helpers work as a set: applyWindowSettings sets
 * a fixed group of immersive flags, needsWindowSettings reports when any of them was cleared, and
 * restoreFullScreen uses that check to reapply the flags only when needed.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Application-wide helpers: resources, screen, window and file utilities. */
public final class AppUtils {
    /**
     * The fully qualified class name that isServiceRunning looks for among the running services.
     */
    private static final String POWER_SERVICE = "maa.standby_ios.widgets.lock_screen.utils.PowerStatusService";
    /**
     * All six flags are applied together and checked together, so losing any one of them counts as
     * leaving full screen.
     */
    private static final int IMMERSIVE = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

    private AppUtils() {
    }

    public static Application getApplication() {
        return Utils.getApp();
    }

    public static Context getContext() {
        return Utils.getApp();
    }

    /** The activity on top, or the application when none is shown. */
    public static Context getTopContext() {
        Activity top = ActivityUtils.getTopActivity();
        // Callers that need an activity must check the type, because the application can come back
        // instead.
        return top != null ? top : Utils.getApp();
    }

    public static String getString(int resId) {
        return Utils.getApp().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(Utils.getApp(), resId);
    }

    public static int getScreenWidth() {
        return ScreenUtils.getScreenWidth();
    }

    public static int getScreenHeight() {
        return ScreenUtils.getScreenHeight();
    }

    /** A bottom sheet's peek height: the whole screen, so sheets open fully. */
    public static int getPeekHeight() {
        return getScreenHeight();
    }

    public static boolean isBlank(String text) {
        return StringUtils.isSpace(text);
    }

    public static boolean hasPermission(String permission) {
        return PermissionUtils.isGranted(permission);
    }

    public static boolean canResolve(Intent intent) {
        // True when some activity can handle the intent, checked through the application's package
        // manager.
        return intent.resolveActivity(Utils.getApp().getPackageManager()) != null;
    }

    public static void post(Runnable runnable) {
        // A new Handler on the main looper is made for each call; the runnable runs later on the
        // main thread, even when this is called from that thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static void finishSafely(Activity activity) {
        if (isAlive(activity)) {
            activity.finish();
        }
    }

    public static boolean isServiceRunning() {
        return ServiceUtils.isServiceRunning(POWER_SERVICE);
    }

    public static boolean isLockScreenEnabled() {
        // The lock-screen state is taken to be whether the power service is running; no setting is
        // read.
        return isServiceRunning();
    }

    /** Starts the app as its launcher icon does. */
    public static void launchApp() {
        com.blankj.utilcode.util.AppUtils.launchApp(Utils.getApp().getPackageName());
    }

    /** Full screen: hides the status and navigation bars until the user swipes them in. */
    public static void applyWindowSettings(Activity activity) {
        Window window = activity.getWindow();
        window.getDecorView().setSystemUiVisibility(IMMERSIVE);
    }

    /** Lets the content use the area around a display cutout. */
    public static void applyScreenSettings(Activity activity) {
        // The cutout mode exists from API 28 onward; on older versions the window is left
        // unchanged.
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(attributes);
        }
    }

    /** True once the bars have come back, for example after a dialog or another screen. */
    public static boolean needsWindowSettings(Activity activity) {
        // Example: if a dialog cleared only SYSTEM_UI_FLAG_FULLSCREEN, the masked value lacks that
        // bit, differs from IMMERSIVE, and the result is true.
        return (activity.getWindow().getDecorView().getSystemUiVisibility() & IMMERSIVE) != IMMERSIVE;
    }

    /** Restores full screen after a dialog or a permission screen. */
    public static void restoreFullScreen(Activity activity) {
        // A null activity is ignored, and flags that are already fully set are not rewritten.
        if (activity != null && needsWindowSettings(activity)) {
            applyWindowSettings(activity);
        }
    }

    /** The app has one theme, set in the manifest. */
    public static void applyTheme(Activity activity) {
    }

    /** The app follows the system language. */
    public static void applyLanguage(Activity activity) {
    }

    /** After a denied notification permission: the app's system settings page, to allow it there. */
    public static void handlePermissionDenied(Activity activity) {
        PermissionUtils.launchAppDetailsSettings();
    }

    /** After images were picked: back to full screen. */
    public static void onImagesSelected(Activity activity) {
        restoreFullScreen(activity);
    }

    public static Bitmap toBitmap(Drawable drawable) {
        return ImageUtils.drawable2Bitmap(drawable);
    }

    /**
     * Copies a picked image into the app's own storage and returns that file: a picker's Uri does
     * not outlive the grant, the copy's path does. A file Uri is returned as it is.
     */
    public static File getFileFromUri(Uri uri) {
        // A file Uri needs no copy; every other scheme is read through the content resolver.
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        File dir = new File(Utils.getApp().getFilesDir(), "images");
        dir.mkdirs();
        // The nanoTime in the name makes it unlikely that two copies in one run share a file name.
        File file = new File(dir, "IMG_" + System.nanoTime() + ".jpg");
        try (InputStream in = Utils.getApp().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read reports the end of the stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | NullPointerException e) {
            Logger.log(6, "AppUtils", "copy of " + uri + " failed: " + e);
        }
        return file;
    }
}
