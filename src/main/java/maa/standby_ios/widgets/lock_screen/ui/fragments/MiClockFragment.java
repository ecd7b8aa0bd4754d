/*
 * Shows a Mi-style clock whose background, dark and light colors come from PreferenceStore, with
 * defaults when no value is saved. onCreateView binds the views, creates the InterstitialManager
 * and DialogContext only while attached, applies the colors and posts a DispatchRunnable for 5 s
 * later. Taps on the touch area reach a debounced MiColorListener; taps on the container reach
 * ClickHandler kind 17. showColorDialog reloads the colors and builds a bottom sheet with three
 * ColorSeekBars. Each bar is preset to its current color and reports changes to one shared
 * MiColorListener. Pausing sets the clock's paused flag and pauses ad bidding; destroying closes
 * an open picker and destroys the ad.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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
import app.clock.SheetDialog;
import app.handlers.ColorChangeListener;
import app.handlers.ColorSetRunnable;
import app.handlers.DialogCancelListener;
import app.handlers.DialogContext;
import app.handlers.DialogDismissListener;
import app.ui.handlers.ClickHandler;
import app.util.AppUtils;
import app.util.PreferenceStore;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;
import maa.standby_ios.widgets.lock_screen.ui.views.ColorSeekBar;
import maa.standby_ios.widgets.lock_screen.ui.views.MiClockView;

/**
 * MiClockFragment displays an animated Mi-style clock watchface
 * with configurable background colors, dark and light elements.
 * Includes a color picker dialog.
 */
public class MiClockFragment extends Fragment {
    public View rootView;
    public Context appContext;
    public MainActivity activity;
    public MiClockView clockView;
    public DialogContext dialogHolder;
    public InterstitialManager adHelper;

    // Saved color preferences
    public int backgroundColor, darkColor, lightColor;

    public RelativeLayout backgroundLayout;
    /**
     * Tapping this view opens the color flow through MiColorListener.
     */
    public View touchArea;
    public LinearLayout container;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Retrieve app context for safer resource and shared preference access
        appContext = context.getApplicationContext();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(2131427403, container, false);

        // Fall back to the activity's application context if none was attached
        if (getActivity() != null && isAdded()) {
            appContext = appContext != null ? appContext : getActivity().getApplicationContext();
        }

        if (getActivity() != null && isAdded()) {
            // Created only while attached to an activity, so adHelper can stay null; onPause,
            // onResume and onDestroy all null-check it.
            adHelper = new InterstitialManager(getActivity());
        }

        // Find views
        this.container = rootView.findViewById(2131231302);
        clockView = rootView.findViewById(2131231136);
        // backgroundLayout and clockView must be found before loadColors runs below, because it
        // writes to both.
        backgroundLayout = rootView.findViewById(2131230911);
        touchArea = rootView.findViewById(2131231435);

        // Initialize dialog handler
        if (getActivity() != null && isAdded()) {
            // Stays null when not attached; showColorDialog then does nothing, since it checks the
            // holder first.
            dialogHolder = new DialogContext(appContext, getActivity());
        }

        // Start fade-in animation
        YoYo.with(Techniques.FadeIn).playOn(clockView);

        // Apply saved colors to clock
        loadColors();

        // Run a delayed task after five seconds
        scheduleHide();

        // The debounce wrapper sits between the tap and MiColorListener.
        touchArea.setOnClickListener(new DebouncedClickListener(new MiColorListener(this)));
        this.container.setOnClickListener(new ClickHandler(this, 17));
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Close the color picker if it is still open
        if (dialogHolder != null && dialogHolder.picker != null && dialogHolder.picker.isShowing()) {
            dialogHolder.picker.dismiss();
        }
        // The ad is destroyed after any open picker has been dismissed.
        if (adHelper != null) {
            adHelper.destroyAd();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (clockView != null) {
            // Sets only a flag on the clock view; the view itself decides what paused means when
            // it draws.
            clockView.paused = true;
        }
        if (adHelper != null) {
            adHelper.pauseBidding();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (clockView != null) {
            clockView.paused = false;
            // Redraws once the flag is cleared so the clock resumes from the current state.
            clockView.invalidate();
        }
        if (adHelper != null) {
            adHelper.resumeBidding();
        }
    }

    /**
     * Colors are reloaded first so the bars show the stored values. Nothing happens when the
     * holder is null or a picker is already showing. Otherwise a new SheetDialog is built on the
     * holder's activity each time.
     */
    public static void showColorDialog(MiClockFragment fragment) {
        fragment.loadColors();

        DialogContext holder = fragment.dialogHolder;
        if (holder != null) {
            Dialog current = holder.picker;
            // The open-picker check keeps repeated taps from stacking several sheets.
            if (current == null || !current.isShowing()) {
                // One listener instance is shared by the cancel and dismiss listeners and by all
                // three bars.
                MiColorListener listener = new MiColorListener(fragment);
                Activity activity = holder.activity;
                LayoutInflater inflater = LayoutInflater.from(activity);
                holder.picker = new SheetDialog(activity);
                // Inflated without a parent; setContentView below gives it one, which the
                // peek-height step relies on.
                View view = inflater.inflate(2131427384, null);
                holder.picker.setContentView(view);
                holder.picker.setCancelable(true);
                ((TextView) view.findViewById(2131231078)).setTypeface(app.fonts.FontCache.heading(holder.context));
                holder.picker.setOnCancelListener(new DialogCancelListener(5, holder, listener));
                // Cancel and dismiss both get kind 5, the holder and the same listener.
                holder.picker.setOnDismissListener(new DialogDismissListener(5, holder, listener));
                holder.picker.setCanceledOnTouchOutside(true);
                ((TextView) view.findViewById(2131231006)).setText(AppUtils.getString(2131689508));
                ((TextView) view.findViewById(2131231298)).setText(AppUtils.getString(2131689559));
                ((TextView) view.findViewById(2131231388)).setText(AppUtils.getString(2131689614));
                ColorSeekBar backgroundBar = (ColorSeekBar) view.findViewById(2131230829);
                ColorSeekBar darkBar = (ColorSeekBar) view.findViewById(2131231392);
                // The bars are, in order, background, dark and light, matching the three color
                // fields.
                ColorSeekBar lightBar = (ColorSeekBar) view.findViewById(2131230726);
                // Preset each bar with the current color
                backgroundBar.post(new ColorSetRunnable(backgroundBar, fragment.backgroundColor, 11));
                // post runs each preset later on the UI thread's queue instead of while the dialog
                // is still being built.
                darkBar.post(new ColorSetRunnable(darkBar, fragment.darkColor, 12));
                lightBar.post(new ColorSetRunnable(lightBar, fragment.lightColor, 13));
                // Indexes 0, 1 and 2 tell the shared listener which bar changed: background, dark
                // or light.
                backgroundBar.setOnColorChangeListener(new ColorChangeListener(listener, 0));
                darkBar.setOnColorChangeListener(new ColorChangeListener(listener, 1));
                lightBar.setOnColorChangeListener(new ColorChangeListener(listener, 2));
                // After setContentView the inflated view's parent is the sheet container, whose
                // BottomSheetBehavior gets the peek height.
                BottomSheetBehavior.from((View) view.getParent()).setPeekHeight(AppUtils.getPeekHeight());
                // Showing is skipped when the activity is finishing.
                if (!activity.isFinishing()) {
                    Dialog picker = holder.picker;
                    if (picker == null || !picker.isShowing()) {
                        holder.picker.show();
                    }
                }
            }
        }
    }

    public final void loadColors() {
        // Load saved colors or use defaults
        backgroundColor = PreferenceStore.getInstance("").prefs.getInt("currentMiBackgroundColor", AppUtils.getColor(2131034909));
        // Color.parseColor reads "#80ffffff" as ARGB: alpha 0x80 (128 of 255, about half) over
        // white.
        darkColor = PreferenceStore.getInstance("").prefs.getInt("currentMiDarkColor", Color.parseColor("#80ffffff"));
        lightColor = PreferenceStore.getInstance("").prefs.getInt("currentMiLightColor", AppUtils.getColor(2131034929));

        // Update UI with new colors
        backgroundLayout.setBackgroundColor(backgroundColor);
        // The clock view gets the same background color as the layout behind it.
        clockView.setMiBackgroundColor(backgroundColor);
        clockView.setDarkColor(darkColor);
        clockView.setLightColor(lightColor);
    }

    public final void scheduleHide() {
        // new Handler() binds to the calling thread's looper, the main thread when called from
        // onCreateView, and the runnable runs once after 5000 ms.
        new Handler().postDelayed(new DispatchRunnable(this, 7), 5000L);
    }
}
