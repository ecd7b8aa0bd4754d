/*
 * Shows a digital clock page whose time and date texts are fed by two tickers and colored from
 * stored preferences. onCreateView finds the views, starts the tickers while attached, applies the
 * stored colors and font, then posts a task to run 5000 ms later. showColorDialog rereads the
 * preferences before opening the picker, so the picker starts from the stored values. onPause and
 * onResume stop and resume the tickers through the isFragmentVisible flag, and they pause or
 * resume ad bidding on every call.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.ads.DebouncedClickListener;
import app.ads.InterstitialManager;
import app.callbacks.PageTapCallback;
import app.database.ClockDialogHelper;
import app.database.DateTicker;
import app.database.TimeTicker;
import app.ui.handlers.ClickHandler;
import app.dispatch2.TaskRunner;
import app.clock.SheetDialog;
import app.util.AppUtils;
import app.util.PreferenceStore;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;
import maa.standby_ios.widgets.lock_screen.ui.views.AutoResizeTextView;

public class DigitalClockFragment2 extends Fragment {
    public int backgroundColor;
    public ClockDialogHelper clockHelper;
    public LinearLayout clockLayout;
    public Context context;
    public TextView dateText;
    public DateTicker dateTicker;
    public ImageView decorImage;
    public String fontPath;
    public InterstitialManager interstitialAd;
    public View rootView;
    public MainActivity activity;
    public AutoResizeTextView timeText;
    public TimeTicker timeTicker;
    public RelativeLayout touchLayout;
    public int dateColor;
    public int timeColor;
    /**
     * Starts true because onCreateView already starts the tickers, so the first onResume after
     * creation skips resume; only a pause followed by a resume restarts them.
     */
    public boolean isFragmentVisible = true;

    /**
     * Returns without a dialog in two cases: clockHelper is null because onCreateView ran without
     * an activity, or the helper is already showing, so a second tap does not stack a second
     * dialog. In both cases the colors and font are still reloaded and reapplied to the views.
     */
    public static void showColorDialog(DigitalClockFragment2 fragment) {
        fragment.updateColorsFromPreferences();
        if (fragment.clockHelper == null || fragment.clockHelper.isShowing()) {
            return;
        }
        fragment.clockHelper.show(fragment.backgroundColor, fragment.fontPath, fragment.timeColor, fragment.dateColor, new DigitalClockListener(fragment));
    }

    /**
     * Each value falls back to a color resource or the bundled font path when nothing was saved.
     * The typeface is set only while attached, because the font cache is given the stored context;
     * the colors are applied regardless. The decor image takes the date color, so it follows the
     * date text. The views from onCreateView must already be set.
     */
    public final void updateColorsFromPreferences() {
        PreferenceStore preferenceStore = PreferenceStore.getInstance("");
        int defaultBackgroundColor = AppUtils.getColor(2131034909);
        this.backgroundColor = preferenceStore.prefs.getInt("currentBackgroundColor", defaultBackgroundColor);
        this.fontPath = PreferenceStore.getInstance("").prefs.getString("currentDigitalTimeFont", "fonts/Gobold Bold.otf");
        PreferenceStore timePreferenceStore = PreferenceStore.getInstance("");
        int defaultTimeColor = AppUtils.getColor(2131034899);
        this.timeColor = timePreferenceStore.prefs.getInt("currentTimeColor", defaultTimeColor);
        PreferenceStore datePreferenceStore = PreferenceStore.getInstance("");
        int defaultDateColor = AppUtils.getColor(2131034929);
        this.dateColor = datePreferenceStore.prefs.getInt("currentDateColor", defaultDateColor);
        if (getActivity() != null && isAdded()) {
            this.timeText.setTypeface(app.fonts.FontCache.get(this.context, this.fontPath));
        }
        this.touchLayout.setBackgroundColor(this.backgroundColor);
        this.timeText.setTextColor(this.timeColor);
        this.dateText.setTextColor(this.dateColor);
        ImageViewCompat.setImageTintList(this.decorImage, ColorStateList.valueOf(this.dateColor));
    }

    /**
     * The Handler binds to the calling thread's looper, so this must run on a thread that has one,
     * such as the main thread. Each call queues another task, and tasks queued earlier keep their
     * own 5000 ms timers.
     */
    public final void scheduleDelayedUpdate() {
        new Handler().postDelayed(new TaskRunner(this, 28), 5000L);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the application context, which lives for the process rather than for the activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View viewInflate = layoutInflater.inflate(2131427411, viewGroup, false);
        this.rootView = viewInflate;
        // onAttach normally sets context before this runs; this fallback covers a null context
        // while an activity is present.
        if (getActivity() != null && isAdded() && this.context == null) {
            this.context = getActivity().getApplicationContext();
        }
        if (getActivity() != null && isAdded()) {
            this.interstitialAd = new InterstitialManager(getActivity());
        }
        this.timeText = (AutoResizeTextView) this.rootView.findViewById(2131230932);
        this.dateText = (TextView) this.rootView.findViewById(2131230922);
        this.clockLayout = (LinearLayout) this.rootView.findViewById(2131231302);
        this.decorImage = (ImageView) this.rootView.findViewById(2131230868);
        this.touchLayout = (RelativeLayout) this.rootView.findViewById(2131231448);
        // Both tickers are created even when detached but are started only inside the attached
        // branch, so a detached creation leaves them built and never started.
        this.dateTicker = new DateTicker(9);
        this.timeTicker = new TimeTicker(10);
        if (getActivity() != null && isAdded()) {
            this.clockHelper = new ClockDialogHelper(this.context, getActivity());
            // The date pattern gives an abbreviated weekday, an abbreviated month, the day of the
            // month and a four-digit year. The time ticker runs with a 30000 ms period, and each
            // ticker gets its own listener instance.
            this.dateTicker.start("E, MMM d, yyyy", new DigitalClock2TextListener(this));
            this.timeTicker.start(30000L, new DigitalClock2TextListener(this));
        }
        // An opaque black shadow, a 2 px blur shifted 2 px down, behind both texts.
        this.timeText.setShadowLayer(2.0f, 0.0f, 2.0f, Color.BLACK);
        this.dateText.setShadowLayer(2.0f, 0.0f, 2.0f, Color.BLACK);
        Techniques techniques = Techniques.FadeIn;
        YoYo.with(techniques).playOn(this.timeText);
        YoYo.with(techniques).playOn(this.dateText);
        // Must come after the findViewById calls above; run earlier, it would reach null view
        // fields.
        updateColorsFromPreferences();
        scheduleDelayedUpdate();
        this.clockLayout.setOnClickListener(new ClickHandler(this, 10));
        // The page tap is wrapped in a debouncing listener, while taps on the clock layout go to a
        // separate handler.
        this.rootView.setOnClickListener(new DebouncedClickListener(new PageTapCallback(this, 11)));
        return this.rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ClockDialogHelper clockDialogHelper = this.clockHelper;
        // A dialog still showing when the fragment is destroyed is dismissed here. The ad manager
        // is destroyed only if onCreateView created it.
        if (clockDialogHelper != null && clockDialogHelper.isShowing()) {
            SheetDialog sheetDialog = (SheetDialog) this.clockHelper.dialog;
            if (sheetDialog != null && sheetDialog.isShowing()) {
                ((SheetDialog) this.clockHelper.dialog).dismiss();
            }
        }
        InterstitialManager interstitialManager = this.interstitialAd;
        if (interstitialManager != null) {
            interstitialManager.destroyAd();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The flag makes repeated pauses stop the tickers only once; bidding is paused on every
        // call.
        if (this.isFragmentVisible) {
            this.isFragmentVisible = false;
            TimeTicker timeTicker = this.timeTicker;
            if (timeTicker != null) {
                timeTicker.stop();
            }
            DateTicker dateTicker = this.dateTicker;
            if (dateTicker != null) {
                dateTicker.stop();
            }
        }
        InterstitialManager interstitialManager = this.interstitialAd;
        if (interstitialManager != null) {
            interstitialManager.pauseBidding();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!this.isFragmentVisible) {
            this.isFragmentVisible = true;
            TimeTicker timeTicker = this.timeTicker;
            if (timeTicker != null) {
                timeTicker.resume();
            }
            DateTicker dateTicker = this.dateTicker;
            if (dateTicker != null) {
                dateTicker.resume();
            }
        }
        InterstitialManager interstitialManager = this.interstitialAd;
        if (interstitialManager != null) {
            interstitialManager.resumeBidding();
        }
    }
}
