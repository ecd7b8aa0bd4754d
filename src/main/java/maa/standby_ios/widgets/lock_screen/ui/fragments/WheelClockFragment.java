/*
 * Shows a clock built from hour and minute wheel pickers with labels and two side images, all
 * colored from stored preferences. onCreateView finds the views, sets fonts and colors, and
 * schedules clockLayout to hide after 5000 ms. It also posts a task that, 1000 ms later, starts a
 * ticker with a 1000 ms period if the fragment is still attached. showColorDialog builds a bottom
 * sheet with background and time color bars wired to a WheelClockAdCallback. onPause and onResume
 * stop and resume the ticker through isFragmentVisible, and onDestroy dismisses an open sheet and
 * releases the ad manager.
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

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.text.TypedCallback;
import app.ads.DebouncedClickListener;
import app.ads.InterstitialManager;
import app.database.TimeTicker;
import app.handlers.WheelClockColorListener;
import app.handlers.ColorSetRunnable;
import app.handlers.DialogCancelListener;
import app.handlers.DialogContext;
import app.handlers.DialogDismissListener;
import app.ui.handlers.ClickHandler;
import app.clock.SheetDialog;
import app.util.AppUtils;
import app.util.PreferenceStore;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;
import maa.standby_ios.widgets.lock_screen.ui.views.ColorSeekBar;
import maa.standby_ios.widgets.lock_screen.ui.views.singledateandtimepicker.widget.WheelHourPicker;
import maa.standby_ios.widgets.lock_screen.ui.views.singledateandtimepicker.widget.WheelMinutePicker;

public class WheelClockFragment extends Fragment {
    public int backgroundColor;
    public RelativeLayout backgroundLayout;
    public DialogContext clockColorHelper;
    public LinearLayout clockLayout;
    public Context context;
    public InterstitialManager interstitialAd;
    public ImageView ivLeft;
    public ImageView ivRight;
    public View rootView;
    public WheelHourPicker mHourPicker;
    public WheelMinutePicker mMinutePicker;
    /**
     * A second minute wheel; like mMinutePicker, it gets a step of 1, the bold font and the time
     * color.
     */
    public WheelMinutePicker mSecondMinutePicker;
    public MainActivity activity;
    public int timeColor;
    public TextView tvHr;
    public TextView tvMin;
    public TimeTicker timeTicker;
    /**
     * Starts true. The ticker is not started until WheelClockDelayedTask action 0 runs, and that
     * task pauses it if onPause has cleared this flag in the meantime.
     */
    public boolean isFragmentVisible = true;

    /**
     * This clock has only two colors. The background goes to backgroundLayout, and the time color
     * goes to every picker, label and side image through applyTextColors; the views must already
     * be found.
     */
    public final void updateColorsFromPreferences() {
        PreferenceStore preferenceStore = PreferenceStore.getInstance("");
        int defaultBackgroundColor = AppUtils.getColor(2131034909);
        this.backgroundColor = preferenceStore.prefs.getInt("currentWheelClockBackgroundColor", defaultBackgroundColor);
        PreferenceStore timePreferenceStore = PreferenceStore.getInstance("");
        int defaultTimeColor = AppUtils.getColor(2131034929);
        this.timeColor = timePreferenceStore.prefs.getInt("currentWheelClockTimeColor", defaultTimeColor);
        this.backgroundLayout.setBackgroundColor(this.backgroundColor);
        applyTextColors();
    }

    /**
     * After 5000 ms, WheelClockDelayedTask sets clockLayout to INVISIBLE unless the color picker
     * is showing; if clockColorHelper was never created, nothing is hidden. Each call queues
     * another task.
     */
    public final void scheduleDelayedUpdate() {
        new Handler().postDelayed(new WheelClockDelayedTask(this, 1), 5000L);
    }

    /**
     * Rereads the stored colors, then does nothing more if clockColorHelper is null (created
     * without an activity) or if its picker is showing. A picker that was never built counts as
     * closed; otherwise a fresh SheetDialog replaces the previous one.
     */
    public static void showColorDialog(WheelClockFragment wheelClockFragment) {
        wheelClockFragment.updateColorsFromPreferences();
        DialogContext currentHelper = wheelClockFragment.clockColorHelper;
        if (currentHelper != null) {
            Dialog dialog = currentHelper.picker;
            if (dialog != null ? !dialog.isShowing() : true) {
                DialogContext dialogContext = wheelClockFragment.clockColorHelper;
                int backgroundColor = wheelClockFragment.backgroundColor;
                int timeColor = wheelClockFragment.timeColor;
                WheelClockAdCallback wheelClockAdCallback = new WheelClockAdCallback(wheelClockFragment);
                Activity activity = dialogContext.activity;
                LayoutInflater layoutInflaterFrom = LayoutInflater.from(activity);
                dialogContext.picker = new SheetDialog(activity);
                View viewInflate = layoutInflaterFrom.inflate(2131427502, (ViewGroup) null);
                dialogContext.picker.setContentView(viewInflate);
                dialogContext.picker.setCancelable(true);
                ((TextView) viewInflate.findViewById(2131231078)).setTypeface(app.fonts.FontCache.heading(dialogContext.context));
                // The cancel and dismiss listeners receive the same helper and the same
                // WheelClockAdCallback.
                dialogContext.picker.setOnCancelListener(new DialogCancelListener(7, dialogContext, wheelClockAdCallback));
                dialogContext.picker.setOnDismissListener(new DialogDismissListener(7, dialogContext, wheelClockAdCallback));
                dialogContext.picker.setCanceledOnTouchOutside(true);
                ColorSeekBar backgroundSeekBar = (ColorSeekBar) viewInflate.findViewById(2131230829);
                ColorSeekBar timeSeekBar = (ColorSeekBar) viewInflate.findViewById(2131231392);
                // The starting colors are posted, so each bar receives its value from its own
                // queue once it is attached to the shown sheet: background on the first bar and
                // time on the second.
                backgroundSeekBar.post(new ColorSetRunnable(backgroundSeekBar, backgroundColor, 18));
                timeSeekBar.post(new ColorSetRunnable(timeSeekBar, timeColor, 19));
                // Both bars report to one shared callback, told apart by index 0 for background
                // and 1 for time.
                backgroundSeekBar.setOnColorChangeListener(new WheelClockColorListener(wheelClockAdCallback, 0));
                timeSeekBar.setOnColorChangeListener(new WheelClockColorListener(wheelClockAdCallback, 1));
                // Runs after setContentView so the inflated view already has the sheet's container
                // as its parent; called earlier, getParent would return null.
                BottomSheetBehavior.from((View) viewInflate.getParent()).setPeekHeight(AppUtils.getPeekHeight());
                // A finishing activity gets no sheet, and the unshown picker left in the helper
                // counts as closed on the next call.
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
     * All seven views share the single time color; this clock has no separate stroke or date
     * color.
     */
    public final void applyTextColors() {
        this.mHourPicker.setItemTextColor(this.timeColor);
        this.mMinutePicker.setItemTextColor(this.timeColor);
        this.mSecondMinutePicker.setItemTextColor(this.timeColor);
        this.tvHr.setTextColor(this.timeColor);
        this.tvMin.setTextColor(this.timeColor);
        ImageViewCompat.setImageTintList(this.ivRight, ColorStateList.valueOf(this.timeColor));
        ImageViewCompat.setImageTintList(this.ivLeft, ColorStateList.valueOf(this.timeColor));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context.getApplicationContext();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View viewInflate = layoutInflater.inflate(2131427392, viewGroup, false);
        this.rootView = viewInflate;
        if (getActivity() != null && isAdded() && this.context == null) {
            this.context = getActivity().getApplicationContext();
        }
        if (getActivity() != null && isAdded()) {
            this.interstitialAd = new InterstitialManager(getActivity());
        }
        this.mHourPicker = (WheelHourPicker) this.rootView.findViewById(2131231455);
        this.mMinutePicker = (WheelMinutePicker) this.rootView.findViewById(2131231456);
        this.mSecondMinutePicker = (WheelMinutePicker) this.rootView.findViewById(2131231457);
        this.tvHr = (TextView) this.rootView.findViewById(2131230904);
        this.tvMin = (TextView) this.rootView.findViewById(2131230905);
        this.clockLayout = (LinearLayout) this.rootView.findViewById(2131231302);
        this.ivRight = (ImageView) this.rootView.findViewById(2131231089);
        this.ivLeft = (ImageView) this.rootView.findViewById(2131231266);
        this.backgroundLayout = (RelativeLayout) this.rootView.findViewById(2131231448);
        // Only a time ticker exists here. It is created unconditionally but started later by the
        // delayed task, and only if the fragment is attached at that moment.
        this.timeTicker = new TimeTicker(10);
        if (getActivity() != null && isAdded()) {
            this.mHourPicker.setTypeface(app.fonts.FontCache.get(this.context, "fonts/Rubik-Bold.ttf"));
            this.mMinutePicker.setTypeface(app.fonts.FontCache.get(this.context, "fonts/Rubik-Bold.ttf"));
            this.mSecondMinutePicker.setTypeface(app.fonts.FontCache.get(this.context, "fonts/Rubik-Bold.ttf"));
            this.tvHr.setTypeface(app.fonts.FontCache.get(this.context, "fonts/Rubik-Bold.ttf"));
            this.tvMin.setTypeface(app.fonts.FontCache.get(this.context, "fonts/Rubik-Bold.ttf"));
            // Both minute wheels get a step of 1 minute.
            this.mMinutePicker.setStepSizeMinutes(1);
            this.mSecondMinutePicker.setStepSizeMinutes(1);
            // Without an activity the helper is not made, so showColorDialog stops after reloading
            // the colors and the 5000 ms hide task does nothing.
            this.clockColorHelper = new DialogContext(this.context, getActivity());
        }
        updateColorsFromPreferences();
        scheduleDelayedUpdate();
        this.clockLayout.setOnClickListener(new ClickHandler(this, 11));
        // The page tap goes through a debouncing listener, while the clock layout has its own
        // handler.
        this.rootView.setOnClickListener(new DebouncedClickListener(new TypedCallback(this, 8)));
        // The order at work: at 0 ms the views are ready and the colors set. At 1000 ms the ticker
        // starts with a 1000 ms period if the fragment is still attached, and pauses at once if
        // onPause already ran. At 5000 ms clockLayout hides unless the sheet is open.
        new Handler().postDelayed(new WheelClockDelayedTask(this, 0), 1000L);
        this.mHourPicker.setOnTouchListener(new app.listeners.SwallowTouchListener());
        this.mMinutePicker.setOnTouchListener(new app.listeners.SwallowTouchListener());
        this.mSecondMinutePicker.setOnTouchListener(new app.listeners.SwallowTouchListener());
        return this.rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // An open sheet is dismissed on destroy, and the ad manager is destroyed only if
        // onCreateView created it.
        DialogContext dialogContext = this.clockColorHelper;
        if (dialogContext != null) {
            Dialog dialog = dialogContext.picker;
            if (dialog != null ? dialog.isShowing() : false) {
                DialogContext dialogContext2 = this.clockColorHelper;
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
        // If onPause runs before the delayed start, stop is called on a ticker that has not
        // started yet, and the delayed task then pauses it right after starting it.
        if (this.isFragmentVisible) {
            this.isFragmentVisible = false;
            TimeTicker timeTicker = this.timeTicker;
            if (timeTicker != null) {
                timeTicker.stop();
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
        // The ticker resumes only after a pause has cleared the flag, while ad bidding resumes on
        // every call.
        if (!this.isFragmentVisible) {
            this.isFragmentVisible = true;
            TimeTicker timeTicker = this.timeTicker;
            if (timeTicker != null) {
                timeTicker.resume();
            }
        }
        InterstitialManager interstitialManager = this.interstitialAd;
        if (interstitialManager != null) {
            interstitialManager.resumeBidding();
        }
    }
}
