package maa.standby_ios.widgets.lock_screen.ui.fragments;

import android.graphics.Bitmap;
import android.util.Log;

import app.ads.TimerTextRenderer;
import app.util.ResourceHelper;
import app.listeners.LabelUpdateListener;
import app.util.AppUtils;

import java.util.concurrent.Callable;

/**
 * Loads the wallpaper and builds its renderer off the main thread in call, then redraws the
 * time onto the wallpaper on every tick in onLabelUpdated.
 */
public final class LockScreenCallback implements Callable<Bitmap>, LabelUpdateListener {

    public final LockScreenFragment fragment;

    public LockScreenCallback(LockScreenFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public Bitmap call() {
        LockScreenFragment fragment = this.fragment;
        // The copy is a mutable ARGB_8888 bitmap, so text can be drawn onto it.
        fragment.wallpaperBitmap = AppUtils.toBitmap(ResourceHelper.getDrawable(AppUtils.getContext(), 2131165354)).copy(Bitmap.Config.ARGB_8888, true);

        long startTime = System.nanoTime();
        fragment.imageProcessor = new TimerTextRenderer(fragment.appContext, fragment.wallpaperBitmap);
        long endTime = System.nanoTime();
        long executionTime = endTime - startTime;
        // Nanoseconds to seconds, e.g. 250,000,000 ns gives 0.25 s.
        double seconds = (double) executionTime / 1_000_000_000.0;
        Log.d("TADVIME", "Execution time: " + seconds + " seconds");

        TimerTextRenderer renderer = fragment.imageProcessor;
        Bitmap wallpaperBitmap = fragment.wallpaperBitmap;
        renderer.drawText(wallpaperBitmap);
        return wallpaperBitmap;
    }

    @Override
    public void onLabelUpdated(app.clock.TimeText pair) {
        // pair.hour comes first and pair.minute second, so "09" and "41" become "09:41".
        String timeString = (String) pair.hour + ":" + (String) pair.minute;
        LockScreenFragment fragment = this.fragment;
        // Requires call to have set imageProcessor first, otherwise this throws
        // NullPointerException.
        TimerTextRenderer renderer = fragment.imageProcessor;
        renderer.timeText = timeString;
        // Each tick draws onto a new copy, so the text from earlier ticks never lands in
        // renderer.bitmap.
        Bitmap newBitmap = renderer.bitmap.copy(Bitmap.Config.ARGB_8888, true);
        renderer.drawText(newBitmap);
        fragment.backgroundImage.setImageBitmap(newBitmap);
    }
}
