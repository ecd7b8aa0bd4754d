/*
 * A time ticker and a date ticker push text through DoodleClockTextCallback into the stroked hour,
 * colon and minute views and the repeating date view. Background, fill and stroke colors are read
 * from preferences at creation and again each time the color sheet is requested. showColorDialog
 * builds a fresh bottom sheet with three color bars that share one DoodleClockAdCallback, which
 * can save the colors back. The lifecycle methods stop and resume the tickers and pause and resume
 * ad bidding; on destroy they dismiss an open sheet and release the ad manager.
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

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.ads.DebouncedClickListener;
import app.ads.InterstitialManager;
import app.callbacks.PageTapCallback;
import app.database.DateTicker;
import app.database.TimeTicker;
import app.handlers.ColorSetRunnable;
import app.handlers.ColorSliderListener;
import app.handlers.DialogCancelListener;
import app.handlers.DialogContext;
import app.handlers.DialogDismissListener;
import app.ui.handlers.ClickHandler;
import app.dispatch2.TaskRunner;
import app.clock.SheetDialog;
import app.util.AppUtils;
import app.util.PreferenceStore;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;
import maa.standby_ios.widgets.lock_screen.ui.views.ColorSeekBar;
import maa.standby_ios.widgets.lock_screen.ui.views.RepeatingTextView;
import maa.standby_ios.widgets.lock_screen.ui.views.StrokeTextView;

/**
 * Doodle clock page with stroked hour, colon and minute texts over the repeating date. Background, text
 * and stroke colors are held in preferences.
 */
public class DoodleClockFragment extends Fragment {
    public int backgroundColor;
    public RelativeLayout backgroundLayout;
    public LinearLayout clockLayout;
    public DialogContext colorDialogHelper;
    public Context context;
    public InterstitialManager interstitialAd;
    public View rootView;
    public MainActivity activity;
    public StrokeTextView tvTime;
    public StrokeTextView tvMinute;
    public StrokeTextView tvColon;
    public RepeatingTextView tv_doodle_layout;
    public TimeTicker timeTicker;
    public DateTicker dateTicker;
    /**
     * The -1 start value is replaced by the stored or default stroke color when onCreateView calls
     * updateColorsFromPreferences.
     */
    public int strokeColor = -1;
    public int timeColor;
    /**
     * Starts true because the tickers are started in onCreateView, so the first onResume leaves
     * them alone.
     */
    public boolean isFragmentVisible = true;

    /**
     * Each color falls back to its own color resource when no value was saved. The background goes
     * to backgroundLayout and the fill and stroke go through applyTextColors. The views from
     * onCreateView must already be found.
     */
    public final void updateColorsFromPreferences() {
        PreferenceStore preferenceStore = PreferenceStore.getInstance("");
        int defaultBackgroundColor = AppUtils.getColor(2131034933);
        this.backgroundColor = preferenceStore.prefs.getInt("currentDoodleClockBackgroundColor", defaultBackgroundColor);
        PreferenceStore timePreferenceStore = PreferenceStore.getInstance("");
        int defaultTimeColor = AppUtils.getColor(2131034909);
        this.timeColor = timePreferenceStore.prefs.getInt("currentDoodleClockTimeColor", defaultTimeColor);
        PreferenceStore strokePreferenceStore = PreferenceStore.getInstance("");
        int defaultStrokeColor = AppUtils.getColor(2131034929);
        this.strokeColor = strokePreferenceStore.prefs.getInt("currentDoodleClockStrokeColor", defaultStrokeColor);
        this.backgroundLayout.setBackgroundColor(this.backgroundColor);
        applyTextColors();
    }

    /**
     * Queues a one-shot task on the calling thread's looper that runs after 5000 ms; each call
     * adds another task.
     */
    public final void scheduleDelayedUpdate() {
        new Handler().postDelayed(new TaskRunner(this, 29), 5000L);
    }

    /**
     * Reloads the colors first, so the bars start from the stored values. Nothing more happens if
     * colorDialogHelper is null, as when onCreateView ran without an activity, or if an earlier
     * sheet is still showing. Otherwise a new SheetDialog replaces the helper's picker on every
     * call.
     */
    public static void showColorDialog(DoodleClockFragment doodleClockFragment) {
        doodleClockFragment.updateColorsFromPreferences();
        DialogContext currentHelper = doodleClockFragment.colorDialogHelper;
        if (currentHelper != null) {
            Dialog dialog = currentHelper.picker;
            // A picker that was never built counts as not showing.
            if (dialog != null ? !dialog.isShowing() : true) {
                DialogContext dialogContext = doodleClockFragment.colorDialogHelper;
                int i = doodleClockFragment.backgroundColor;
                int i2 = doodleClockFragment.timeColor;
                int i3 = doodleClockFragment.strokeColor;
                DoodleClockAdCallback doodleClockAdCallback = new DoodleClockAdCallback(doodleClockFragment);
                Activity activity = dialogContext.activity;
                LayoutInflater layoutInflaterFrom = LayoutInflater.from(activity);
                dialogContext.picker = new SheetDialog(activity);
                View viewInflate = layoutInflaterFrom.inflate(2131427384, (ViewGroup) null);
                dialogContext.picker.setContentView(viewInflate);
                dialogContext.picker.setCancelable(true);
                ((TextView) viewInflate.findViewById(2131231078)).setTypeface(app.fonts.FontCache.heading(dialogContext.context));
                // The cancel and dismiss listeners receive the same helper and the same callback
                // instance.
                dialogContext.picker.setOnCancelListener(new DialogCancelListener(2, dialogContext, doodleClockAdCallback));
                dialogContext.picker.setOnDismissListener(new DialogDismissListener(2, dialogContext, doodleClockAdCallback));
                dialogContext.picker.setCanceledOnTouchOutside(true);
                // The first bar starts at the background color, the second at the stroke color and
                // the third at the time color. Their change listeners use indices 0, 1 and 2 on
                // one shared callback.
                ColorSeekBar colorSeekBar = (ColorSeekBar) viewInflate.findViewById(2131230829);
                ColorSeekBar colorSeekBar2 = (ColorSeekBar) viewInflate.findViewById(2131231392);
                ColorSeekBar colorSeekBar3 = (ColorSeekBar) viewInflate.findViewById(2131230726);
                ((TextView) viewInflate.findViewById(2131231298)).setText(AppUtils.getString(2131689788));
                ((TextView) viewInflate.findViewById(2131231388)).setText(AppUtils.getString(2131689792));
                // Setting the starting color is posted rather than done now, so it runs from the
                // bar's queue once the bar is attached to the shown sheet.
                colorSeekBar.post(new ColorSetRunnable(colorSeekBar, i, 5));
                colorSeekBar2.post(new ColorSetRunnable(colorSeekBar2, i3, 6));
                colorSeekBar3.post(new ColorSetRunnable(colorSeekBar3, i2, 7));
                colorSeekBar.setOnColorChangeListener(new ColorSliderListener(doodleClockAdCallback, 0));
                colorSeekBar2.setOnColorChangeListener(new ColorSliderListener(doodleClockAdCallback, 1));
                colorSeekBar3.setOnColorChangeListener(new ColorSliderListener(doodleClockAdCallback, 2));
                // Must follow setContentView, because only then does the inflated view have a
                // parent; that parent carries the bottom sheet behavior that receives the peek
                // height.
                BottomSheetBehavior.from((View) viewInflate.getParent()).setPeekHeight(AppUtils.getPeekHeight());
                // A finishing activity gets no sheet. The picker just built stays unshown in the
                // helper and counts as closed on the next call.
                if (activity.isFinishing()) {
                    return;
                }
                Dialog dialog3 = dialogContext.picker;
                if (dialog3 != null ? dialog3.isShowing() : false) {
                    return;
                }
                dialogContext.picker.show();
            }
        }
    }

    /**
     * The fill color also goes to the repeating date view, while the stroke color is set only on
     * the three stroked time views.
     */
    public final void applyTextColors() {
        this.tv_doodle_layout.setTextColor(this.timeColor);
        this.tvTime.setTextColor(this.timeColor);
        this.tvMinute.setTextColor(this.timeColor);
        this.tvColon.setTextColor(this.timeColor);
        this.tvTime.setStrokeColor(this.strokeColor);
        this.tvMinute.setStrokeColor(this.strokeColor);
        this.tvColon.setStrokeColor(this.strokeColor);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context.getApplicationContext();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // onAttach normally supplies the context; the null check covers the case where it has not.
        this.rootView = layoutInflater.inflate(2131427410, viewGroup, false);
        if (getActivity() != null && isAdded() && this.context == null) {
            this.context = getActivity().getApplicationContext();
        }
        if (getActivity() != null && isAdded()) {
            this.interstitialAd = new InterstitialManager(getActivity());
        }
        this.backgroundLayout = (RelativeLayout) this.rootView.findViewById(2131231448);
        this.tv_doodle_layout = (RepeatingTextView) this.rootView.findViewById(2131231143);
        this.tvTime = (StrokeTextView) this.rootView.findViewById(2131231052);
        this.tvMinute = (StrokeTextView) this.rootView.findViewById(2131231139);
        this.clockLayout = (LinearLayout) this.rootView.findViewById(2131231302);
        this.tvColon = (StrokeTextView) this.rootView.findViewById(2131230904);
        // The tickers are created even without an activity, which leaves them unstarted but still
        // non-null for onPause and onResume.
        this.timeTicker = new TimeTicker(10);
        this.dateTicker = new DateTicker(9);
        if (getActivity() != null && isAdded()) {
            this.tv_doodle_layout.setTypeface(app.fonts.FontCache.get(this.context, "fonts/doodlez_forever.otf"));
            this.tvTime.setBothTypeface(app.fonts.FontCache.get(this.context, "fonts/doodlez_forever.otf"));
            this.tvMinute.setBothTypeface(app.fonts.FontCache.get(this.context, "fonts/doodlez_forever.otf"));
            this.tvColon.setBothTypeface(app.fonts.FontCache.get(this.context, "fonts/doodlez_forever.otf"));
            // The helper exists only when an activity is present; without it, showColorDialog
            // stops after reloading the colors.
            this.colorDialogHelper = new DialogContext(this.context, getActivity());
        }
        Techniques techniques = Techniques.FadeIn;
        YoYo.with(techniques).playOn(this.tvTime);
        YoYo.with(techniques).playOn(this.tvColon);
        YoYo.with(techniques).playOn(this.tvMinute);
        updateColorsFromPreferences();
        scheduleDelayedUpdate();
        // The clock layout and the page root get separate tap handlers, and the page tap is
        // debounced.
        this.clockLayout.setOnClickListener(new ClickHandler(this, 12));
        this.rootView.setOnClickListener(new DebouncedClickListener(new PageTapCallback(this, 12)));
        if (getActivity() != null && isAdded()) {
            // The tickers start last, after the views have their fonts and colors, and each gets
            // its own DoodleClockTextCallback. The time ticker has a 30000 ms period, and the date
            // pattern gives a two-digit month, a two-digit day and a four-digit year.
            this.timeTicker.start(30000L, new DoodleClockTextCallback(this));
            this.dateTicker.start("MM/dd/yyyy", new DoodleClockTextCallback(this));
        }
        return this.rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // An open color sheet is dismissed when the fragment is destroyed, and the ad manager is
        // destroyed only if onCreateView created it.
        DialogContext dialogContext = this.colorDialogHelper;
        if (dialogContext != null) {
            Dialog dialog = dialogContext.picker;
            if (dialog != null ? dialog.isShowing() : false) {
                DialogContext dialogContext2 = this.colorDialogHelper;
                Dialog dialog2 = dialogContext2.picker;
                if (dialog2 != null && dialog2.isShowing()) {
                    dialogContext2.picker.dismiss();
                }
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
        // The flag keeps repeated pauses from stopping the tickers again, while ad bidding pauses
        // on every call.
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
        // Only a resume that follows a pause restarts the tickers; ad bidding resumes on every
        // call.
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
