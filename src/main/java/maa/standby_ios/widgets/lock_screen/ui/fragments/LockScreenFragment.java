/*
 * Sets up the lock screen page: it inflates the layout, starts an endless fade pulse on the pulse
 * image and hides the clock container. When attached, it runs LockScreenCallback.call on the work
 * executor through an AnimatorHolder, and the resulting bitmap goes to a StandbyTaskCallback of
 * kind 2. The same callback type is later registered on the timer by DispatchRunnable kind 0, and
 * its onLabelUpdated reads the imageProcessor that call stores here. onPause and onResume pause
 * and resume that timer, with the running flag guarding the switch.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.callbacks.PageTapCallback;
import app.ui.handlers.StandbyTaskCallback;
import app.config.AppConfig;
import app.database.AnimatorHolder;
import app.database.TimeTicker;
import app.ads.DebouncedClickListener;
import app.ads.TimerTextRenderer;
import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;
import maa.standby_ios.widgets.lock_screen.ui.views.FixedAspectRatioLinearLayout;

public class LockScreenFragment extends Fragment {


    public FixedAspectRatioLinearLayout clockContainer;

    /**
     * Starts true, so the first onResume does nothing and only a resume after a pause calls
     * timer.resume.
     */
    public boolean running = true;
    /**
     * Set in onAttach and filled in again in onCreateView if still null.
     */
    public Context appContext;

    public MainActivity mainActivity;
    public ImageView pulseImage;

    public View rootView;
    public ImageView backgroundImage;

    /**
     * Written by LockScreenCallback.call on the work executor.
     */
    public Bitmap wallpaperBitmap;

    /**
     * Created in onCreateView but not started there; DispatchRunnable kind 0 starts it.
     */
    public TimeTicker timer;
    /**
     * Stays null until LockScreenCallback.call finishes, and a tick before then fails in
     * onLabelUpdated.
     */
    public TimerTextRenderer imageProcessor;

    public LockScreenFragment() {
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        appContext = context.getApplicationContext();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lock_screen, container, false);
        if (getActivity() != null && isAdded()) {
            if (appContext == null)
                appContext = getActivity().getApplicationContext();
        }
        backgroundImage = rootView.findViewById(R.id.background_image);
        clockContainer = rootView.findViewById(R.id.clockContainer);
        pulseImage = rootView.findViewById(R.id.pulseImage);
        // A repeat count of -1 makes YoYo loop the one-second fade-in without end.
        YoYo.with(Techniques.FadeIn)
                .repeat(-1)
                .duration(1000)
                .playOn(pulseImage);
        clockContainer.setVisibility(View.GONE);

        timer = new TimeTicker(10);
        // Without an activity the background load never runs, so wallpaperBitmap and
        // imageProcessor stay null.
        if (getActivity() != null && isAdded()) {
            final LockScreenCallback callback = new LockScreenCallback(this);

            // Prepares the wallpaper bitmap in the background and delivers it to the callback.
            AnimatorHolder runner = new AnimatorHolder();
            runner.task = callback;
            // The loading work runs on the work executor, and the result comes back on the main
            // thread.
            runner.workExecutor = AppConfig.workExecutor();
            runner.resultExecutor = AppConfig.resultExecutor();
            runner.execute(
                    new StandbyTaskCallback(
                            this, 2
                    )
            );
        }
        rootView.setOnClickListener(new DebouncedClickListener(new PageTapCallback(this, 13)));
        return rootView;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The flag makes repeated onPause calls pause the timer only once.
        if (running) {
            running = false;
            if (timer != null) {
                timer.pause();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!running) {
            running = true;
            if (timer != null) {
                timer.resume();
            }
        }
    }
}
