/*
 * Shows the time and date in a neon font, each with its own alpha animation. The title blinks
 * constantly between full and 0.85 alpha. The date flickers through random alpha keyframes driven
 * by BlinkTasks posted on a Handler. A TimeTicker with a 30000 ms argument and a DateTicker with
 * the "E, MMM d, yyyy" pattern both report to a ClockTextListener, which writes "hour:minute" to
 * the title and the label to the date. onDestroy cancels both animations and clears the handler's
 * queue; onPause and onResume pair on isActive to stop and restart both tickers once per
 * transition.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Random;

import app.ads.BlinkTask;
import app.ads.DebouncedClickListener;
import app.database.AnimatorHolder;
import app.database.DateTicker;
import app.database.TimeTicker;
import app.text.TypedCallback;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;

/**
 * NeonTextFragment applies neon-style formatting to time text and blinking date text.
 */
public class NeonTextFragment extends Fragment {

    public View rootView;
    public TextView titleText;
    public TextView dateText;
    public TimeTicker timer;
    public DateTicker timerTwo;
    public MainActivity activity;
    public Context appContext;
    /**
     * True while both tickers run; onPause and onResume each act only when the flag shows the
     * opposite state.
     */
    public boolean isActive = true;
    /** The two endless blinks, kept so onDestroy can end them. */
    public ObjectAnimator timeBlink;
    /**
     * Holds the flicker animator, the handler and both BlinkTasks, so onDestroy can reach the
     * handler and the animator.
     */
    public AnimatorHolder randomBlink;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Use application context for safe resource and preference access outside lifecycle
        appContext = context.getApplicationContext();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(2131427404, container, false);
        // Re-obtain activity context if needed and appContext is not set
        if (getActivity() != null && isAdded()) {
            appContext = appContext != null ? appContext : getActivity().getApplicationContext();
        }
        // Bind views after layout inflated
        titleText = rootView.findViewById(2131230932);
        dateText = rootView.findViewById(2131230922);
        // Render both texts in software
        titleText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Both texts are drawn on a software layer rather than by hardware.
        dateText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        timer = new TimeTicker(10);
        // Both tickers are created even when not attached, so the null checks in onPause and
        // onResume find them.
        timerTwo = new DateTicker(9);
        // Apply the neon font
        if (getActivity() != null && isAdded()) {
            titleText.setTypeface(Typeface.create(app.fonts.FontCache.get(appContext, "fonts/neontubes.otf"), Typeface.BOLD));
            dateText.setTypeface(Typeface.create(app.fonts.FontCache.get(appContext, "fonts/neontubes.otf"), Typeface.BOLD));
        }
        // A 10 ms duration with REVERSE repeat makes one fade down and back take 20 ms.
        startTimeBlink(titleText, 10);
        startRandomBlink(dateText);
        // Periodic updates
        if (getActivity() != null && isAdded()) {
            // One listener type serves both tickers: the time ticker updates the title and the
            // date ticker updates the date text.
            timer.start(30000L, new ClockTextListener(this));
            timerTwo.start("E, MMM d, yyyy", new ClockTextListener(this));
        }
        rootView.setOnClickListener(new DebouncedClickListener(new TypedCallback(this, 15)));
        return rootView;
    }

    private void startRandomBlink(final TextView textView) {
        AnimatorHolder holder = new AnimatorHolder();
        randomBlink = holder;
        // Random alpha keyframes for a flickering effect
        float[] alphas = new float[50];
        Random random = new Random();
        for (int i = 0; i < 50; i++) {
            // nextFloat gives values from 0 inclusive to 1 exclusive, so each keyframe is a valid
            // alpha.
            alphas[i] = random.nextFloat();
        }
        ObjectAnimator flicker = ObjectAnimator.ofFloat(textView, View.ALPHA, alphas);
        holder.animator = flicker;
        // nextInt(2000) gives 0 to 1999, so the duration is 1000 to 2999 ms; for example, 1500
        // gives 2500 ms.
        flicker.setDuration(1000L + random.nextInt(2000));
        flicker.setRepeatMode(ObjectAnimator.REVERSE);
        flicker.setRepeatCount(ObjectAnimator.INFINITE);
        Handler handler = new Handler();
        holder.handler = handler;
        // Task 0 is kept as startTask and task 1 as stopTask; only task 0 is posted here.
        BlinkTask firstTask = new BlinkTask(holder, random, 0);
        holder.startTask = firstTask;
        holder.stopTask = new BlinkTask(holder, random, 1);
        handler.post(firstTask);
    }

    /**
     * totalDuration is in milliseconds per direction, since the animation reverses on each repeat.
     */
    private void startTimeBlink(final TextView textView, final int totalDuration) {
        ObjectAnimator blink = ObjectAnimator.ofFloat(textView, "alpha", 1f, 0.85f);
        timeBlink = blink;
        blink.setDuration(totalDuration);
        blink.setRepeatCount(ObjectAnimator.INFINITE);
        blink.setRepeatMode(ObjectAnimator.REVERSE);
        blink.start();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (timeBlink != null) timeBlink.cancel();
        // removeCallbacksAndMessages(null) drops every pending BlinkTask on this handler before
        // the animator is cancelled.
        if (randomBlink != null) {
            ((Handler) randomBlink.handler).removeCallbacksAndMessages(null);
            ((ObjectAnimator) randomBlink.animator).cancel();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (isActive) {
            isActive = false;
            if (timer != null) timer.pause();
            if (timerTwo != null) timerTwo.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!isActive) {
            isActive = true;
            if (timer != null) timer.resume();
            if (timerTwo != null) timerTwo.resume();
        }
    }
}
