/*
 * Shows a floating clock page of four tickers and a blinking text view, each colored and faded
 * from stored preferences. onCreateView loads the view, fonts, colors and opacity, starts a
 * TimeTicker that feeds a TimeTextCallback, and posts a delayed DispatchRunnable. onPause and
 * onResume pause and resume that ticker. onDestroy closes an open dialog, the ad helper and the
 * blink. showTransparencyDialog opens a bottom sheet for opacity, blinking and color, built on the
 * DialogHolder that onCreateView creates, and does nothing before that holder exists.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.robinhood.ticker.TickerView;

import java.util.List;

import app.checks.AdsChecker;
import app.ads.DebouncedClickListener;
import app.ads.InterstitialManager;
import app.ads.Palette;
import app.adapters.ColorListAdapter;
import app.clock.SheetDialog;
import app.database.TimeTicker;
import app.fonts.FontCache;
import app.handlers.ActivityCancelListener;
import app.handlers.ActivityDismissListener;
import app.handlers.BlinkingToggleListener;
import app.handlers.DialogHolder;
import app.handlers.OpacitySeekListener;
import app.ui.handlers.ClickHandler;

import app.util.AppUtils;
import app.util.PreferenceStore;
import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;
import maa.standby_ios.widgets.lock_screen.ui.views.MinMaxSeekBar;

public class FloatingClockFragment extends Fragment {
    public DialogHolder dialogHolder;
    public InterstitialManager adHelper;
    public Context appContext;
    public View rootView;
    public TickerView hourTensTicker;
    public TickerView hourOnesTicker;
    public TextView blinkText;
    public TickerView minuteTensTicker;
    public TickerView minuteOnesTicker;
    public TimeTicker scheduler;
    /**
     * Starts true so the first onResume after creation skips scheduler.resume; onPause sets it
     * false and onResume sets it back, so pause and resume calls alternate.
     */
    public boolean resumed = true;
    /**
     * Fallback opacity when "floatingAlpha" is unset; onCreateView overwrites it with the stored
     * value, and the dialog reads it to place its seek bar.
     */
    public float alphaValue = 1.0f;
    public MainActivity mainActivity;
    public YoYo.YoYoString blinkAnimation;
    public LinearLayout clickArea;
    public String firstText;
    public String secondText;
    public String thirdText;
    public String fourthText;

    /**
     * Returns at once when dialogHolder is null, as it is when onCreateView ran without an
     * attached activity, or when its dialog is already showing, so a second tap opens no second
     * sheet.
     */
    public static void showTransparencyDialog(FloatingClockFragment currentActivity) {
        if (currentActivity.dialogHolder == null || (currentActivity.dialogHolder.dialog != null && currentActivity.dialogHolder.dialog.isShowing())) {
            return;
        }
        DialogHolder dialogHolderTemp = currentActivity.dialogHolder;
        float mainScreenImageViewAlpha = currentActivity.alphaValue;
        // Three separate callbacks on the same fragment go to the color list, the opacity listener
        // and the blinking switch.
        TimeTextCallback imageCallback = new TimeTextCallback(currentActivity);
        TimeTextCallback alphaCallback = new TimeTextCallback(currentActivity);
        TimeTextCallback blinkingCallback = new TimeTextCallback(currentActivity);
        Activity activity = dialogHolderTemp.activity;

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        dialogHolderTemp.dialog = new SheetDialog(activity);
        View view = layoutInflater.inflate(R.layout.dialog_bottom_time, null);
        dialogHolderTemp.dialog.setContentView(view);
        dialogHolderTemp.dialog.setCancelable(true);


        TextView tvGradientHeader = view.findViewById(R.id.gradientHeaderTextView);

        Context context = dialogHolderTemp.context;
        Typeface sfProRoundedBoldTypeface = FontCache.heading(context);
        tvGradientHeader.setTypeface(sfProRoundedBoldTypeface);
        // Index 0 here and 1 in GradientFragment select between uses of the shared cancel and
        // dismiss listeners.
        dialogHolderTemp.dialog.setOnCancelListener(new ActivityCancelListener(dialogHolderTemp, 0));
        dialogHolderTemp.dialog.setOnDismissListener(new ActivityDismissListener(dialogHolderTemp, 0));
        MinMaxSeekBar lockScreenSeekBar = view.findViewById(R.id.opacitySeekBar);
        TextView transparencyTextView = view.findViewById(R.id.opacityText);
        // The bar spans 20 to 100 over 1000 steps, and the stored alpha is scaled by 100 for both
        // the bar and the label. Example: alpha 0.75 passes 75.0 to setValue and to
        // AdsChecker.formatPercent, followed by "%".
        lockScreenSeekBar.minValue = 20.0;
        lockScreenSeekBar.maxValue = 100.0;
        lockScreenSeekBar.setMax(1000);
        lockScreenSeekBar.setValue(mainScreenImageViewAlpha * 100);
        String formattedPercentage = AdsChecker.formatPercent(mainScreenImageViewAlpha * 100) + "%";
        transparencyTextView.setText(formattedPercentage);
        lockScreenSeekBar.setOnSeekBarChangeListener(new OpacitySeekListener(dialogHolderTemp, transparencyTextView, lockScreenSeekBar, alphaCallback));

        SwitchCompat blinkingSwitch = view.findViewById(R.id.swBlinking);
        // Same "shouldBlinking" key and default true that onCreateView uses to decide whether to
        // stop the blink.
        boolean shouldBlinking = PreferenceStore.get("").prefs.getBoolean("shouldBlinking", true);
        blinkingSwitch.setChecked(shouldBlinking);
        blinkingSwitch.setOnCheckedChangeListener(new BlinkingToggleListener(dialogHolderTemp, blinkingCallback));

        dialogHolderTemp.dialog.setCanceledOnTouchOutside(true);
        RecyclerView colorRecyclerView = view.findViewById(R.id.dialogTextRecyclerView);
        int columns = 1;
        colorRecyclerView.setLayoutManager(new GridLayoutManager(context, columns));
        colorRecyclerView.setAdapter(new ColorListAdapter(dialogHolderTemp.context, imageCallback));
        // Uses the parent of view, so it must follow setContentView, which places view inside the
        // dialog.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
        int peekHeight = AppUtils.getPeekHeight();
        behavior.setPeekHeight(peekHeight);
        // The sheet is built even while the activity is finishing, but only shown when it is not.
        if (!activity.isFinishing()) {
            if (dialogHolderTemp.dialog == null || !dialogHolderTemp.dialog.isShowing()) {
                dialogHolderTemp.dialog.show();
            }
        }
    }

    /**
     * Posts DispatchRunnable with index 1 to run once after 5000 ms; the no-argument Handler binds
     * to the looper of the calling thread, which is the main thread when called from onCreateView.
     */
    public final void scheduleRefresh() {
        new Handler().postDelayed(new DispatchRunnable(this, 1), 5000);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Keeps only the application context; onCreateView falls back to the activity's
        // application context if this is still null.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.floating_clock, container, false);
        // This guard recurs throughout: steps needing the activity run only while getActivity is
        // non-null and the fragment is added, so a detached fragment still inflates its view but
        // skips them.
        if (getActivity() != null && isAdded())
            appContext = appContext == null ? getActivity().getApplicationContext() : appContext;
        if (getActivity() != null && isAdded())
            adHelper = new InterstitialManager(getActivity());
        hourTensTicker = rootView.findViewById(R.id.horizontalCompactClock_hourTextView);
        hourOnesTicker = rootView.findViewById(R.id.horizontalCompactClock_minuteTextView);
        blinkText = rootView.findViewById(R.id.horizontalFull_blinkTextView);
        scheduler = new TimeTicker(10);
        // The fade-in repeats endlessly at 1000 ms per cycle from each creation, and is stopped
        // straight away when "shouldBlinking" is false.
        blinkAnimation = YoYo.with(Techniques.FadeIn).repeat(YoYo.INFINITE).duration(1000).playOn(blinkText);
        if (!PreferenceStore.get("").prefs
                .getBoolean("shouldBlinking", true)) {
            if (blinkAnimation != null && blinkAnimation.isRunning()) {
                blinkAnimation.stop();
            }
        }
        minuteTensTicker = rootView.findViewById(R.id.floatingClock_secondTextView);
        minuteOnesTicker = rootView.findViewById(R.id.floatingClock_12hourTextView);
        clickArea = rootView.findViewById(R.id.clickArea);

        if (getActivity() != null && isAdded()) {
            hourTensTicker.setTypeface(FontCache.get(appContext, "fonts/kaleko205rounded.ttf"));
            hourOnesTicker.setTypeface(FontCache.get(appContext, "fonts/kaleko205rounded.ttf"));
            blinkText.setTypeface(FontCache.get(appContext, "fonts/kaleko205rounded.ttf"));
            minuteTensTicker.setTypeface(FontCache.get(appContext, "fonts/kaleko205rounded.ttf"));
            minuteOnesTicker.setTypeface(FontCache.get(appContext, "fonts/kaleko205rounded.ttf"));
        }

        String numbers = "0123456789";
        // Limits each ticker's character animation to the digits 0 to 9.
        hourTensTicker.setCharacterLists(numbers);
        hourOnesTicker.setCharacterLists(numbers);
        minuteTensTicker.setCharacterLists(numbers);
        minuteOnesTicker.setCharacterLists(numbers);

        // Initialize dialogHolder
        if (getActivity() != null && isAdded()) {
            // The holder pairs the application context with the activity for
            // showTransparencyDialog; without it that method returns at once.
            DialogHolder holder = new DialogHolder();
            holder.context = appContext;
            holder.activity = getActivity();
            this.dialogHolder = holder;
        }

        // The first palette supplies the defaults for "floatColor1" to "floatColor5"; a stored
        // string that Color.parseColor cannot read throws IllegalArgumentException.
        List palettes = app.ads.AppUtils.getPalettes();
        Palette palette = (Palette) palettes.get(0);
        hourTensTicker.setTextColor(Color.parseColor(PreferenceStore.get("").prefs.getString("floatColor1", palette.firstColor)));
        hourOnesTicker.setTextColor(Color.parseColor(PreferenceStore.get("").prefs.getString("floatColor2", palette.secondColor)));
        blinkText.setTextColor(Color.parseColor(PreferenceStore.get("").prefs.getString("floatColor3", palette.thirdColor)));
        minuteTensTicker.setTextColor(Color.parseColor(PreferenceStore.get("").prefs.getString("floatColor4", palette.fourthColor)));
        minuteOnesTicker.setTextColor(Color.parseColor(PreferenceStore.get("").prefs.getString("floatColor5", palette.fifthColor)));

        // The current field value, 1.0 on a new instance, is the fallback; the result goes to all
        // five views.
        alphaValue = PreferenceStore.get("").prefs.getFloat("floatingAlpha", alphaValue);
        hourTensTicker.setAlpha(alphaValue);
        hourOnesTicker.setAlpha(alphaValue);
        blinkText.setAlpha(alphaValue);
        minuteTensTicker.setAlpha(alphaValue);
        minuteOnesTicker.setAlpha(alphaValue);

        // Runs on every onCreateView, without the activity guard used for the scheduler below.
        scheduleRefresh();

        // Schedule the timer task on the timer variable
        if (getActivity() != null && isAdded()) {
            // The scheduler object exists on every pass, so onPause and onResume always find one,
            // but it is scheduled with 30000 only when an activity is attached.
            scheduler.schedule(30 * 1000, new TimeTextCallback(FloatingClockFragment.this));
        }

        // clickArea gets ClickHandler with index 13 directly, while root view taps go through
        // DebouncedClickListener to PageTapCallback with index 14.
        clickArea.setOnClickListener(new ClickHandler(this, 13));

        rootView.setOnClickListener(new DebouncedClickListener(new app.callbacks.PageTapCallback(this, 14)));
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Closes the sheet only when one is showing, through the holder.
        if (dialogHolder != null && dialogHolder.dialog != null && dialogHolder.dialog.isShowing()) {
            dialogHolder.dismiss();
        }
        if (adHelper != null) {
            adHelper.destroyAd();
        }
        // The endless blink would go on holding the old view.
        if (blinkAnimation != null) blinkAnimation.stop();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Example: creation, then onResume (flag still true, no resume call), onPause (false,
        // pause), onResume (true, resume); a repeated onPause does not pause twice.
        if (resumed) {
            resumed = false;
            if (scheduler != null) {
                scheduler.pause();
            }
        }
        // Ad bidding pauses on every onPause, whatever the flag.
        if (adHelper != null) adHelper.pauseBidding();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!resumed) {
            resumed = true;
            if (scheduler != null) {
                scheduler.resume();
            }
        }
        if (adHelper != null) adHelper.resumeBidding();
    }
}
