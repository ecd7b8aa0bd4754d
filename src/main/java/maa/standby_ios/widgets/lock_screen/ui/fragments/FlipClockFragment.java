/*
 * Shows a clock made of four flip digit views plus AM/PM text, coloured from three stored
 * preferences. onCreateView binds the views and sets the hour flippers for the system 12/24-hour
 * mode. It then loads the colours, schedules a delayed refresh, wires the tap handlers and starts
 * the ticker. showColorDialog is called by FlipClockColorListener after an interstitial closes or
 * fails; it reloads the colours and opens a bottom sheet whose three seek bars report to that
 * listener. onPause and onResume pause and resume the ticker and ad bidding, and onDestroy
 * dismisses the picker and destroys the ad.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.ui.handlers.ClickHandler;
import app.handlers.DialogCancelListener;
import app.handlers.ColorPaletteListener;
import app.handlers.DialogContext;
import app.handlers.DialogDismissListener;
import app.handlers.ColorSetRunnable;
import app.ads.DebouncedClickListener;
import app.ads.InterstitialManager;
import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;
import maa.standby_ios.widgets.lock_screen.ui.views.ColorSeekBar;
import maa.standby_ios.widgets.lock_screen.ui.views.fliplayout.util.TimerFlipperView;
import app.clock.SheetDialog;
import app.database.TimeTicker;
import app.util.AppUtils;
import app.util.PreferenceStore;

public class FlipClockFragment extends Fragment {
    public Context context;
    public MainActivity activity;
    public InterstitialManager adHelper;
    public DialogContext dialogHelper;
    public TimeTicker refreshTimer;
    /**
     * Colours as ARGB ints; loadColors reads them from the currentFlipClock keys and
     * FlipClockColorListener writes them back, so these fields and the preferences agree only
     * after one of those runs.
     */
    public int backgroundColor;
    public int timeColor;
    public int numberColor;
    public RelativeLayout backgroundLayout;
    public View accentView;
    public TextView amPmText;
    public TimerFlipperView hourTensFlipper;
    public TimerFlipperView hourOnesFlipper;
    public TimerFlipperView minuteTensFlipper;
    public TimerFlipperView minuteOnesFlipper;
    public LinearLayout colorPickerButton;
    public View rootView;
    /**
     * Starts true, so a first onResume leaves the ticker alone; onPause clears it and onResume
     * sets it, so refreshTimer is paused or resumed only once per transition.
     */
    public boolean isResumed = true;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the application context, which is not tied to the hosting activity's lifetime.
        this.context = context.getApplicationContext();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_flip, container, false);

        if (getActivity() != null && isAdded()) {
            // Falls back to the activity's application context when onAttach stored none.
            context = context != null ? context : getActivity().getApplicationContext();
        }

        if (getActivity() != null && isAdded()) {
            adHelper = new InterstitialManager(getActivity());
        }

        // Field names and view ids do not line up, for example hourOnesFlipper is
        // R.id.textViewMinute; go by these bindings when editing the layout.
        backgroundLayout = rootView.findViewById(R.id.timerbackgroundlayout1);
        hourTensFlipper = rootView.findViewById(R.id.textViewHour);
        hourOnesFlipper = rootView.findViewById(R.id.textViewMinute);
        accentView = rootView.findViewById(R.id.textViewSeconds);
        minuteTensFlipper = rootView.findViewById(R.id.textView);
        minuteOnesFlipper = rootView.findViewById(R.id.textSeconds);

        refreshTimer = new TimeTicker(10);

        // Hour flippers are configured only while attached; in 12-hour mode they animate and get
        // digit counts 2 and 3 instead of 3 and 4.
        if (getActivity() != null && isAdded()) {
            if (DateFormat.is24HourFormat(context)) {
                hourTensFlipper.digitCount = 3;
                hourTensFlipper.animating = false;
                hourOnesFlipper.digitCount = 4;
                hourOnesFlipper.animating = false;
            } else {
                hourTensFlipper.digitCount = 2;
                hourTensFlipper.animating = true;
                hourOnesFlipper.digitCount = 3;
                hourOnesFlipper.animating = true;
            }
            // Both hour flippers start with previous and current digit at -1, outside the range 0
            // to 9.
            hourTensFlipper.previousDigit = -1;
            hourTensFlipper.currentDigit = -1;
            hourOnesFlipper.previousDigit = -1;
            hourOnesFlipper.currentDigit = -1;
        }

        // Unlike the hour flippers, the minute flippers are set even when the fragment is not
        // attached.
        minuteTensFlipper.digitCount = 6;
        minuteTensFlipper.animating = false;
        minuteOnesFlipper.digitCount = 10;
        minuteOnesFlipper.animating = false;

        amPmText = rootView.findViewById(R.id.timerview);
        colorPickerButton = rootView.findViewById(R.id.layoutcontrols);

        if (getActivity() != null && isAdded()) {
            // The font and dialog helper exist only while attached; when dialogHelper stays null,
            // showColorDialog does nothing.
            amPmText.setTypeface(app.fonts.FontCache.get(context, "fonts/flipclock.ttf"));
            dialogHelper = new DialogContext(context, getActivity());
        }

        // loadColors dereferences amPmText, both background views and all four flippers, so it
        // must stay after every findViewById above.
        loadColors();

        scheduleRefresh();

        colorPickerButton.setOnClickListener(new ClickHandler(this, 16));

        // Taps anywhere on the root go through DebouncedClickListener before reaching the page tap
        // callback.
        rootView.setOnClickListener(new DebouncedClickListener(new app.callbacks.PageTapCallback(this, 19)));

        if (getActivity() != null && isAdded()) {
            // Started only while attached; onPause and onResume later pause and resume this same
            // instance.
            refreshTimer.start(30000L, new ViewValueBinder(this, 6));
        }

        return rootView;
    }

    /**
     * Posts a DispatchRunnable for this fragment after 5000 ms on a Handler for the calling
     * thread's looper; earlier posts are not removed, so calls in quick succession each run.
     */
    public final void scheduleRefresh() {
        new Handler().postDelayed(new DispatchRunnable(this, 6), 5000L);
    }

    /**
     * Reloads the colours first so the three seek bars open at the stored values. Does nothing if
     * dialogHelper was never created or its picker is already showing; otherwise builds a new
     * SheetDialog, stores it in dialogHelper.picker and shows it.
     */
    public static void showColorDialog(FlipClockFragment fragment) {
        fragment.loadColors();
        DialogContext helper = fragment.dialogHelper;
        if (helper != null) {
            Dialog currentDialog = helper.picker;
            if (currentDialog == null || !currentDialog.isShowing()) {
                DialogContext host = fragment.dialogHelper;
                int backgroundColor = fragment.backgroundColor;
                int timeColor = fragment.timeColor;
                int numberColor = fragment.numberColor;
                // One listener instance is shared by the cancel, dismiss and three colour
                // callbacks below.
                FlipClockColorListener listener = new FlipClockColorListener(fragment);
                Activity hostActivity = host.activity;
                LayoutInflater inflater = LayoutInflater.from(hostActivity);
                host.picker = new SheetDialog(hostActivity);
                View view = inflater.inflate(2131427384, null);
                host.picker.setContentView(view);
                host.picker.setCancelable(true);
                ((TextView) view.findViewById(2131231078))
                        .setTypeface(app.fonts.FontCache.heading(host.context));
                host.picker.setOnCancelListener(new DialogCancelListener(3, host, listener));
                host.picker.setOnDismissListener(new DialogDismissListener(3, host, listener));
                host.picker.setCanceledOnTouchOutside(true);
                ColorSeekBar backgroundBar = (ColorSeekBar) view.findViewById(2131230829);
                ColorSeekBar timeBar = (ColorSeekBar) view.findViewById(2131231392);
                ColorSeekBar numberBar = (ColorSeekBar) view.findViewById(2131230726);
                // Each bar's starting colour is set through post, so it runs from the view's
                // message queue rather than during inflation.
                backgroundBar.post(new ColorSetRunnable(backgroundBar, backgroundColor, 8));
                timeBar.post(new ColorSetRunnable(timeBar, timeColor, 9));
                numberBar.post(new ColorSetRunnable(numberBar, numberColor, 10));
                backgroundBar.setOnColorChangeListener(new ColorPaletteListener(listener, 0));
                timeBar.setOnColorChangeListener(new ColorPaletteListener(listener, 1));
                numberBar.setOnColorChangeListener(new ColorPaletteListener(listener, 2));
                // BottomSheetBehavior.from needs the parent that setContentView placed the layout
                // in to carry a BottomSheetBehavior, and throws otherwise.
                BottomSheetBehavior.from((View) view.getParent()).setPeekHeight(AppUtils.getPeekHeight());
                // The sheet is not shown over an activity that is already finishing.
                if (!hostActivity.isFinishing()) {
                    Dialog shownDialog = host.picker;
                    if (shownDialog == null || !shownDialog.isShowing()) {
                        host.picker.show();
                    }
                }
            }
        }
    }

    /**
     * Refreshes the AM/PM text and reads the colours. When nothing is saved the defaults are black
     * background, white time and brinjal numbers. The accent view shares the background colour.
     */
    public final void loadColors() {
        amPmText.setText(TimeTicker.getAmPm());
        backgroundColor = PreferenceStore.get("")
                .prefs.getInt("currentFlipClockBackgroundColor", AppUtils.getColor(R.color.black));
        timeColor = PreferenceStore.get("")
                .prefs.getInt("currentFlipClockTimeColor", AppUtils.getColor(R.color.white));
        numberColor = PreferenceStore.get("")
                .prefs.getInt("currentFlipClockNumberColor", AppUtils.getColor(R.color.brinjal));
        backgroundLayout.setBackgroundColor(backgroundColor);
        accentView.setBackgroundColor(backgroundColor);
        applyFlipColors();
        applyFlipColors();
    }

    /**
     * Every flipper gets numberColor as its first colour and timeColor as its second; the AM/PM
     * text uses numberColor.
     */
    public final void applyFlipColors() {
        hourTensFlipper.setColors(numberColor, timeColor);
        hourOnesFlipper.setColors(numberColor, timeColor);
        minuteTensFlipper.setColors(numberColor, timeColor);
        minuteOnesFlipper.setColors(numberColor, timeColor);
        amPmText.setTextColor(numberColor);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Dismisses an open picker so its window does not outlive the fragment, then releases the
        // interstitial.
        if (dialogHelper != null && dialogHelper.picker != null && dialogHelper.picker.isShowing()) {
            dialogHelper.picker.dismiss();
        }

        if (adHelper != null) {
            adHelper.destroyAd();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        if (isResumed) {
            isResumed = false;
            if (refreshTimer != null) {
                refreshTimer.pause();
            }
        }

        // Ad bidding is paused on every onPause, outside the isResumed guard used for the ticker.
        if (adHelper != null) {
            adHelper.pauseBidding();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (!isResumed) {
            isResumed = true;
            if (refreshTimer != null) {
                refreshTimer.resume();
            }
        }

        if (adHelper != null) {
            adHelper.resumeBidding();
        }
    }
}
