/*
 * Shows the time in words through a WordTimeView. onCreateView reads the background, normal and
 * highlight colors and a language name from PreferenceStore, then applies them to the view and its
 * enclosing layouts. A TimeTicker schedules a ViewValueBinder while the fragment is attached, and
 * a DispatchRunnable runs once after 5000 ms. showColorDialog builds a bottom sheet with three
 * ColorSeekBars and a language selector, all reporting through one WordClockDialogListener.
 * saveColorPrefs writes the values back under the same keys and language names that onCreateView
 * parses. The lifecycle methods pause and resume the ticker and ad bidding, and onDestroy
 * dismisses an open sheet and destroys the ad.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.ads.DebouncedClickListener;
import app.ads.InterstitialManager;
import app.callbacks.PageTapCallback;
import app.clock.SheetDialog;
import app.database.TimeTicker;
import app.fonts.FontCache;
import app.handlers.ColorIndexListener;
import app.handlers.ColorSetRunnable;
import app.handlers.DialogCancelListener;
import app.handlers.DialogContext;
import app.handlers.DialogDismissListener;
import app.segments.SegmentChangeListener;
import app.ui.handlers.ClickHandler;
import app.util.PreferenceStore;
import app.util.AppUtils;
import app.wordclock.ClockLanguage;
import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;
import maa.standby_ios.widgets.lock_screen.ui.views.ColorSeekBar;
import maa.standby_ios.widgets.lock_screen.ui.views.FixedAspectRatioLinearLayout;
import maa.standby_ios.widgets.lock_screen.ui.views.SegmentedGroup;
import maa.standby_ios.widgets.lock_screen.ui.views.WordTimeView;

/**
 * Fragment that displays the current time in words.
 *
 * A bottom-sheet dialog sets three colors: background, highlighted (active) letters
 * and normal (inactive) letters, and the language: English, Dutch, French,
 * German or Spanish.
 */
public class WordClockFragment extends Fragment {

    public TimeTicker refreshTimer;
    public DialogContext dialogHelper;
    public InterstitialManager adHelper;
    /**
     * Set to the application context in onAttach; onCreateView fills it in only when it is still
     * null.
     */
    public Context context;
    public MainActivity activity;
    public RelativeLayout backgroundLayout;
    public LinearLayout container;
    public WordTimeView wordClockView;
    public int normalColor;
    public int backgroundColor;
    public int highlightColor;
    public String lastMinuteText = "0";
    public String lastHourText = "0";
    /**
     * Default until onCreateView parses the stored language name.
     */
    public ClockLanguage language = ClockLanguage.ENGLISH;
    /**
     * Starts true, so the first onResume does not resume a ticker that was never paused.
     */
    public boolean active = true;
    public View rootView;
    public FixedAspectRatioLinearLayout ratioLayout;

    /**
     * Persists current color and language settings to shared preferences.
     */
    public static void saveColorPrefs(WordClockFragment instance) {
        // Keys match those read in onCreateView, so a save followed by a new view restores the
        // same colors and language.
        PreferenceStore.getInstance("").putInt(instance.backgroundColor, "currentWordClockBackgroundColor");
        PreferenceStore.getInstance("").putInt(instance.normalColor, "currentWordClockNormalColor");
        PreferenceStore.getInstance("").putInt(instance.highlightColor, "currentWordClockHighLightColor");
        // Any language other than the four named is written as spanish, which onCreateView reads
        // back as SPANISH. For example, GERMAN is written as german and parsed back to GERMAN.
        String langName = instance.language == ClockLanguage.ENGLISH ? "english" : instance.language == ClockLanguage.FRENCH ? "french" : instance.language == ClockLanguage.GERMAN ? "german" : instance.language == ClockLanguage.DUTCH ? "dutch" : "spanish";
        PreferenceStore.getInstance("").putString("currentWordClockLanguage", langName);
    }

    /**
     * Unlike the digital clock, this does not reload preferences first, so the seek bars start
     * from the fragment's in-memory values; with a null dialogHelper nothing happens.
     */
    public static void showColorDialog(WordClockFragment instance) {
        if (instance.dialogHelper != null) {
            // True when no sheet has been built yet or the previous one is not showing.
            boolean shouldShow = instance.dialogHelper.picker != null ? !instance.dialogHelper.picker.isShowing() : true;
            if (shouldShow) {
                DialogContext dialogContext = instance.dialogHelper;
                int highlightColor = instance.highlightColor;
                int normalColor = instance.normalColor;
                ClockLanguage language = instance.language;
                int backgroundColor = instance.backgroundColor;
                WordClockDialogListener dialogListener = new WordClockDialogListener(instance);
                Activity activity = dialogContext.activity;
                LayoutInflater from = LayoutInflater.from(activity);
                // A fresh SheetDialog replaces the stored picker on every call.
                dialogContext.picker = new SheetDialog(activity);
                View colorDialogView = from.inflate(R.layout.word_clock_dialog_layout, null);
                dialogContext.picker.setContentView(colorDialogView);
                dialogContext.picker.setCancelable(true);
                dialogContext.picker.setCanceledOnTouchOutside(true);
                TextView heading = colorDialogView.findViewById(R.id.heading);
                heading.setTypeface(FontCache.heading(dialogContext.context));
                dialogContext.picker.setOnCancelListener(new DialogCancelListener(8, dialogContext, dialogListener));
                dialogContext.picker.setOnDismissListener(new DialogDismissListener(8, dialogContext, dialogListener));
                ColorSeekBar backgroundColorSeekBar = colorDialogView.findViewById(R.id.color_picker);
                // The bar found by normalcolorPicker is seeded with highlightColor and reports
                // index 1; the bar found by wordClockColorPicker is seeded with normalColor and
                // reports index 2.
                ColorSeekBar highlightColorSeekBar = colorDialogView.findViewById(R.id.normalcolorPicker);
                ColorSeekBar normalColorSeekBar = colorDialogView.findViewById(R.id.wordClockColorPicker);
                // Posted so each color is set on the UI thread once the bar is attached, which
                // happens when the sheet is shown.
                backgroundColorSeekBar.post(new ColorSetRunnable(backgroundColorSeekBar, backgroundColor, 20));
                highlightColorSeekBar.post(new ColorSetRunnable(highlightColorSeekBar, highlightColor, 21));
                normalColorSeekBar.post(new ColorSetRunnable(normalColorSeekBar, normalColor, 22));
                backgroundColorSeekBar.setOnColorChangeListener(new ColorIndexListener(dialogListener, 0));
                highlightColorSeekBar.setOnColorChangeListener(new ColorIndexListener(dialogListener, 1));
                normalColorSeekBar.setOnColorChangeListener(new ColorIndexListener(dialogListener, 2));
                SegmentedGroup languageSelector = colorDialogView.findViewById(R.id.checkBtn);
                // ENGLISH checks button_three, DUTCH button_five, FRENCH button_one and SPANISH
                // radio_button; anything else, which is GERMAN, checks button_six.
                languageSelector.checkButton((language == ClockLanguage.ENGLISH ? R.id.button_three : language == ClockLanguage.DUTCH ? R.id.button_five : language == ClockLanguage.FRENCH ? R.id.button_one : language == ClockLanguage.SPANISH ? R.id.radio_button : R.id.button_six));
                // Language changes reach the same WordClockDialogListener as the color bars and
                // the dialog's cancel and dismiss.
                languageSelector.setOnSegmentedGroupListener(new SegmentChangeListener(4, dialogContext, dialogListener));
                // Needs the inflated view's parent, which exists only after setContentView has put
                // it in the sheet.
                BottomSheetBehavior.from((View) colorDialogView.getParent()).setPeekHeight(AppUtils.getPeekHeight());
                // Skips showing when the activity is finishing, since a dialog cannot attach a
                // window to it.
                if (!activity.isFinishing()) {
                    Dialog dialog = dialogContext.picker;
                    boolean isShowing = dialog != null ? dialog.isShowing() : false;
                    if (!isShowing) {
                        dialogContext.picker.show();
                    }
                }
            }
        }
    }

    public final void scheduleRefresh() {
        // The no-argument Handler binds to the calling thread's looper, so when called from
        // onCreateView, DispatchRunnable runs on the main thread 5000 ms later.
        new Handler().postDelayed(new DispatchRunnable(this, 10), 5000L);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context.getApplicationContext();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = inflater.inflate(R.layout.word_time_fragment, container, false);
        if (getActivity() != null && isAdded()) {
            this.context = this.context == null ? getActivity().getApplicationContext() : this.context;
        }
        if (getActivity() != null && isAdded()) {
            adHelper = new InterstitialManager(getActivity());
        }
        wordClockView = rootView.findViewById(R.id.wordClockView);
        refreshTimer = new TimeTicker(10);
        this.container = rootView.findViewById(R.id.backgroundContainer);
        backgroundLayout = rootView.findViewById(R.id.root_R);
        ratioLayout = rootView.findViewById(R.id.ratioLayout);
        if (getActivity() != null && isAdded()) {
            dialogHelper = new DialogContext(context, getActivity());
        }

        // Absent keys fall back to color resources, so a first launch uses those defaults.
        backgroundColor = PreferenceStore.getInstance("").prefs.getInt("currentWordClockBackgroundColor", AppUtils.getColor(R.color.dd_time_date_color));
        normalColor = PreferenceStore.getInstance("").prefs.getInt("currentWordClockNormalColor", AppUtils.getColor(R.color.neon_yellow));
        highlightColor = PreferenceStore.getInstance("").prefs.getInt("currentWordClockHighLightColor", AppUtils.getColor(R.color.neon_green));

        String language = PreferenceStore.getInstance("").prefs.getString("currentWordClockLanguage", "english");
        // Matching ignores case, and any stored value that is not english, french, german or dutch
        // becomes SPANISH.
        if (language.equalsIgnoreCase("english")) {
            this.language = ClockLanguage.ENGLISH;
        } else if (language.equalsIgnoreCase("french")) {
            this.language = ClockLanguage.FRENCH;
        } else if (language.equalsIgnoreCase("german")) {
            this.language = ClockLanguage.GERMAN;
        } else if (language.equalsIgnoreCase("dutch")) {
            this.language = ClockLanguage.DUTCH;
        } else {
            this.language = ClockLanguage.SPANISH;
        }

        // The background color is set on three layers, the root, the word view and the ratio
        // layout, so none of them shows a different color.
        wordClockView.setHighLightedColor(highlightColor);
        backgroundLayout.setBackgroundColor(backgroundColor);
        wordClockView.setBackgroundColor(backgroundColor);
        ratioLayout.setBackgroundColor(backgroundColor);
        wordClockView.setNormalColor(normalColor);
        scheduleRefresh();
        this.container.setOnClickListener(new ClickHandler(this, 20));

        if (getActivity() != null && isAdded()) {
            // Scheduled only when attached; the ticker itself is created regardless, so onPause
            // and onResume can still pause and resume it.
            refreshTimer.schedule(30000L, new ViewValueBinder(this, 12));
        }

        rootView.setOnClickListener(new DebouncedClickListener(new PageTapCallback(this, 26)));
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        DialogContext dialogContext = dialogHelper;
        if (dialogContext != null) {
            // An open sheet is dismissed so it does not outlive the fragment's activity window.
            boolean isShowing = dialogContext.picker != null ? dialogContext.picker.isShowing() : false;
            if (isShowing) {
                dialogContext = dialogHelper;
                isShowing = dialogContext.picker != null && dialogContext.picker.isShowing();
                if (isShowing) {
                    dialogContext.picker.dismiss();
                }
            }
        }
        InterstitialManager interstitialManager = adHelper;
        if (interstitialManager != null) {
            interstitialManager.destroyAd();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The flag keeps repeated onPause calls from pausing the ticker twice; ad bidding below is
        // paused on every call.
        if (active) {
            active = false;
            TimeTicker timeTicker = refreshTimer;
            if (timeTicker != null) {
                timeTicker.pause();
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
        if (!active) {
            active = true;
            TimeTicker timeTicker = refreshTimer;
            if (timeTicker != null) {
                timeTicker.resume();
            }
        }
        InterstitialManager interstitialManager = adHelper;
        if (interstitialManager != null) {
            interstitialManager.resumeBidding();
        }
    }
}
