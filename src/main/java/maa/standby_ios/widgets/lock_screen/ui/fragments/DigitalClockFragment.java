/*
 * Shows a Casio-style LED clock. onCreateView finds the digit, ghost-digit, date, separator and
 * AM/PM views and applies LED fonts. It starts endless fade-in blinks on both separators and hands
 * two ClockTextUpdater instances to a DateTicker and a TimeTicker that keep the text current.
 * Background and digit colors come from PreferenceStore through loadColors, which runs at creation
 * and again at the start of showColorDialog; that dialog builds a bottom sheet whose two
 * ColorSeekBars report to an AdCloseListener. onPause and onResume pause and resume both tickers
 * and ad bidding, and onDestroy dismisses an open sheet, destroys the ad and stops the blinks.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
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
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.ads.DebouncedClickListener;
import app.ads.InterstitialManager;
import app.callbacks.PageTapCallback;
import app.clock.SheetDialog;
import app.database.DateTicker;
import app.database.TimeTicker;
import app.dispatch2.TaskRunner;
import app.fonts.FontCache;
import app.handlers.BackgroundColorListener;
import app.handlers.ColorSetRunnable;
import app.handlers.DialogCancelListener;
import app.handlers.DialogContext;
import app.handlers.DialogDismissListener;
import app.ui.handlers.ClickHandler;
import app.util.PreferenceStore;
import app.util.AppUtils;
import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;
import maa.standby_ios.widgets.lock_screen.ui.views.ColorSeekBar;

/**
 * Casio-style digital clock with blinking separators and AM/PM indicators.
 * Background and text colors are chosen in a bottom-sheet dialog.
 */
public class DigitalClockFragment extends Fragment {

    public Context appContext;
    /**
     * The _0 ghost views share the LED font with the live digits; applyTextColor recolors the hour
     * and minute ghosts but not secondGhostText.
     */
    public TextView hourGhostText;
    public TextView minuteText;
    public TextView secondGhostText;
    public TextView secondText;
    public TextView minuteGhostText;
    public TextView dateText;
    public TextView amMarker;
    public TextView pmMarker;
    public TextView amArrow;
    public TextView pmArrow;
    public TextView hourText;
    public TextView colonTopText;
    public TextView colonBottomText;
    public TimeTicker refreshTimer;
    public DateTicker dateTimer;
    public RelativeLayout backgroundLayout;
    public LinearLayout container;
    public MainActivity activity;
    public View rootView;
    /**
     * Created only when the fragment is attached at view creation, so every lifecycle method
     * checks it for null.
     */
    public InterstitialManager adHelper;
    /**
     * Read in loadColors from currentCasioTimeDateColor and applied to the hour, minute, separator
     * and AM/PM views, and as the tint of backgroundImage.
     */
    public int timeDateColor;
    public int backgroundColor;

    /**
     * Null when the fragment was not attached at view creation; showColorDialog then shows
     * nothing.
     */
    public DialogContext dialogHelper;
    /**
     * Starts true, so the first onResume does not resume tickers that were never paused.
     */
    public boolean resumed = true;
    public ImageView backgroundImage;
    /**
     * Kept so that onDestroy can stop these endless animations.
     */
    public YoYo.YoYoString colonTopBlink;
    public YoYo.YoYoString colonBottomBlink;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        appContext = context.getApplicationContext();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.fragment_digital_clock, container, false);
        if (getActivity() != null && isAdded()) {
            // Falls back to the activity's application context only when onAttach left it null.
            appContext = appContext == null ? getActivity().getApplicationContext() : appContext;
        }
        if (getActivity() != null && isAdded()) {
            adHelper = new InterstitialManager(getActivity());
        }

        hourGhostText = rootView.findViewById(R.id.h_0);
        hourText = rootView.findViewById(R.id.h);
        minuteGhostText = rootView.findViewById(R.id.m_0);
        minuteText = rootView.findViewById(R.id.m);
        secondGhostText = rootView.findViewById(R.id.s_0);
        secondText = rootView.findViewById(R.id.s);
        dateText = rootView.findViewById(R.id.mil);
        colonBottomText = rootView.findViewById(R.id.mid_char2);
        // Both tickers are created unconditionally, so the pause and resume null checks pass; they
        // are scheduled only when the fragment is attached.
        refreshTimer = new TimeTicker(10);
        dateTimer = new DateTicker(9);
        amMarker = rootView.findViewById(R.id.am_char_bg);
        pmMarker = rootView.findViewById(R.id.pm_char_bg);
        backgroundImage = rootView.findViewById(R.id.back);
        amArrow = rootView.findViewById(R.id.am_char);
        pmArrow = rootView.findViewById(R.id.pm_char);
        backgroundLayout = rootView.findViewById(R.id.root_R);
        this.container = rootView.findViewById(R.id.backgroundContainer);
        colonTopText = rootView.findViewById(R.id.mid_char);

        if (getActivity() != null && isAdded()) {
            hourGhostText.setTypeface(FontCache.get(appContext, "base/fx_led.ttf"));
            minuteGhostText.setTypeface(FontCache.get(appContext, "base/fx_led.ttf"));
            minuteText.setTypeface(FontCache.get(appContext, "base/fx_led.ttf"));
            colonBottomText.setTypeface(FontCache.get(appContext, "base/fx_led.ttf"));
            colonTopText.setTypeface(FontCache.get(appContext, "base/fx_led.ttf"));

            // The hour digits use a different face from every other LED view.
            hourText.setTypeface(FontCache.get(appContext, "base/H4DigtalDJB.ttf"));

            secondGhostText.setTypeface(FontCache.get(appContext, "base/fx_led.ttf"));
            secondText.setTypeface(FontCache.get(appContext, "base/fx_led.ttf"));

            dateText.setTypeface(FontCache.get(appContext, "base/fx_led.ttf"));

            amMarker.setTypeface(FontCache.get(appContext, "base/fx_led.ttf"));
            pmMarker.setTypeface(FontCache.get(appContext, "base/fx_led.ttf"));

            amArrow.setTypeface(FontCache.get(appContext, "base/fx_led.ttf"));
            pmArrow.setTypeface(FontCache.get(appContext, "base/fx_led.ttf"));

            dialogHelper = new DialogContext(appContext, getActivity());
            // Sets the AM/PM dimming once, at creation, from TimeTicker.getAmPm.
            applyAmPmAlpha();
            // A repeat count of -1 loops forever. Each 1000 ms fade-in gives both separators a
            // one-second blink. onDestroy stops both.
            colonTopBlink = YoYo.with(Techniques.FadeIn)
                    .repeat(-1)
                    .duration(1000)
                    .playOn(colonTopText);
            colonBottomBlink = YoYo.with(Techniques.FadeIn)
                    .repeat(-1)
                    .duration(1000)
                    .playOn(colonBottomText);
            // Each ticker gets its own ClockTextUpdater; the date ticker takes a date-format
            // pattern, while the time ticker takes 1000.
            dateTimer.schedule("E, MMM d, yyyy", new ClockTextUpdater(this));
            refreshTimer.schedule(1000, new ClockTextUpdater(this));
        }
        // Runs even when the fragment is detached, since it needs only the preference store and
        // the views.
        loadColors();
        scheduleRefresh();
        this.container.setOnClickListener(new ClickHandler(this, 9));

        rootView.setOnClickListener(new DebouncedClickListener(new PageTapCallback(this, 9)));
        return rootView;
    }

    public final void loadColors() {
        // When a key is absent, the default comes from the color resources, so a first launch
        // shows those resource colors.
        backgroundColor = PreferenceStore.getInstance("").prefs.getInt("currentCasioBackgroundColor", AppUtils.getColor(R.color.dd_back_color));
        timeDateColor = PreferenceStore.getInstance("").prefs.getInt("currentCasioTimeDateColor", AppUtils.getColor(R.color.dd_time_date_color));
        backgroundLayout.setBackgroundColor(backgroundColor);
        applyTextColor();
        // backgroundImage is tinted with the digit color, not with the background color.
        ImageViewCompat.setImageTintList(backgroundImage, ColorStateList.valueOf(timeDateColor));
    }

    public final void scheduleRefresh() {
        // The no-argument Handler uses the calling thread's looper; from onCreateView that is the
        // main thread, so TaskRunner runs there after 5000 ms.
        new Handler().postDelayed(new TaskRunner(this, 26), 5000L);
    }

    /**
     * The seconds and date views are not recolored here and keep their layout colors.
     */
    public final void applyTextColor() {
        hourGhostText.setTextColor(timeDateColor);
        minuteGhostText.setTextColor(timeDateColor);
        minuteText.setTextColor(timeDateColor);
        colonTopText.setTextColor(timeDateColor);
        hourText.setTextColor(timeDateColor);
        amMarker.setTextColor(timeDateColor);
        pmMarker.setTextColor(timeDateColor);
        colonBottomText.setTextColor(timeDateColor);
        amArrow.setTextColor(timeDateColor);
        pmArrow.setTextColor(timeDateColor);
    }

    public final void applyAmPmAlpha() {
        // Because of equalsIgnoreCase, "am" also counts as morning, and any other value, not just
        // PM, lights the PM pair. The lit pair gets alpha 1 and the other pair 0.06, so for AM the
        // PM marker and arrow stay faintly visible.
        if (TimeTicker.getAmPm().equalsIgnoreCase("AM")) {
            amMarker.setAlpha(1f);
            pmMarker.setAlpha(0.06f);
            amArrow.setAlpha(1f);
            pmArrow.setAlpha(0.06f);
        } else {
            amMarker.setAlpha(0.06f);
            pmMarker.setAlpha(1f);
            amArrow.setAlpha(0.06f);
            pmArrow.setAlpha(1f);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        DialogContext dialogContext = dialogHelper;
        if (dialogContext != null) {
            // The sheet is dismissed only if it exists and is showing, so an open dialog does not
            // outlive the fragment's activity window.
            boolean isShowing = dialogContext.picker != null ? dialogContext.picker.isShowing() : false;
            if (isShowing) {
                dialogContext = dialogHelper;
                isShowing = (dialogContext.picker == null || !dialogContext.picker.isShowing()) ? false : true;
                if (isShowing) {
                    dialogContext.picker.dismiss();
                }
            }
        }
        InterstitialManager interstitialManager = adHelper;
        if (interstitialManager != null) {
            interstitialManager.destroyAd();
        }
        // The blinks repeat forever, so without these stop calls they would keep running after
        // destroy.
        if (colonTopBlink != null) colonTopBlink.stop();
        if (colonBottomBlink != null) colonBottomBlink.stop();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The flag keeps repeated onPause calls from pausing the tickers twice; the bidding below
        // is paused on every call.
        if (resumed) {
            resumed = false;
            TimeTicker timeTicker = refreshTimer;
            if (timeTicker != null) {
                timeTicker.pause();
            }
            DateTicker dateTicker = dateTimer;
            if (dateTicker != null) {
                dateTicker.pause();
            }
        }
        InterstitialManager interstitialManager = adHelper;
        if (interstitialManager != null) {
            interstitialManager.pauseBidding();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!resumed) {
            resumed = true;
            TimeTicker timeTicker = refreshTimer;
            if (timeTicker != null) {
                timeTicker.resume();
            }
            DateTicker dateTicker = dateTimer;
            if (dateTicker != null) {
                dateTicker.resume();
            }
        }
        InterstitialManager interstitialManager = adHelper;
        if (interstitialManager != null) {
            interstitialManager.resumeBidding();
        }
    }

    /**
     * Reloads colors from preferences first, which also resets the views to the saved values, so
     * the seek bars open at what is stored rather than at any unsaved in-memory change.
     */
    public static void showColorDialog(DigitalClockFragment fragment) {
        fragment.loadColors();
        // True when dialogHelper exists and either no sheet has been built yet or the previous one
        // is not showing; a null dialogHelper gives false, and nothing happens.
        boolean shouldShow = fragment.dialogHelper != null ? fragment.dialogHelper.picker != null ? !fragment.dialogHelper.picker.isShowing() : true : false;
        if (shouldShow) {
            DialogContext dialogContext = fragment.dialogHelper;
            int backgroundColor = fragment.backgroundColor;
            int timeDateColor = fragment.timeDateColor;
            AdCloseListener adCloseListener = new AdCloseListener(fragment);
            Activity activity = dialogContext.activity;
            LayoutInflater from = LayoutInflater.from(activity);
            // A new SheetDialog is built on every call and replaces the stored picker.
            dialogContext.picker = new SheetDialog(activity);
            View inflate = from.inflate(R.layout.digital_dialog_layout, null);
            dialogContext.picker.setContentView(inflate);
            dialogContext.picker.setCancelable(true);
            ((TextView) inflate.findViewById(R.id.heading)).setTypeface(FontCache.heading(dialogContext.context));
            // Cancel and dismiss both route through the helper to the same AdCloseListener.
            dialogContext.picker.setOnCancelListener(new DialogCancelListener(1, dialogContext, adCloseListener));
            dialogContext.picker.setOnDismissListener(new DialogDismissListener(1, dialogContext, adCloseListener));
            dialogContext.picker.setCanceledOnTouchOutside(true);
            ColorSeekBar colorSeekBar = (ColorSeekBar) inflate.findViewById(R.id.color_picker);
            ColorSeekBar colorSeekBar2 = (ColorSeekBar) inflate.findViewById(R.id.timeDateColorPicker);
            // Posted so the initial color is set on the UI thread once the seek bar is attached,
            // which happens when the sheet is shown.
            colorSeekBar.post(new ColorSetRunnable(colorSeekBar, backgroundColor, 3));
            colorSeekBar2.post(new ColorSetRunnable(colorSeekBar2, timeDateColor, 4));
            // Both seek bars report to the same AdCloseListener and are told apart by the index 0
            // or 1.
            colorSeekBar.setOnColorChangeListener(new BackgroundColorListener(adCloseListener, 0));
            colorSeekBar2.setOnColorChangeListener(new BackgroundColorListener(adCloseListener, 1));
            // getParent works only after setContentView has placed the inflated view inside the
            // sheet's container, and BottomSheetBehavior.from needs that parent.
            BottomSheetBehavior.from((View) inflate.getParent()).setPeekHeight(AppUtils.getPeekHeight());
            // Skips showing when the activity is finishing, since a dialog cannot attach a window
            // to it.
            if (!activity.isFinishing()) {
                Dialog dialog = dialogContext.picker;
                if (dialog != null ? !dialog.isShowing() : true) {
                    dialogContext.picker.show();
                }
            }
        }
    }
}
