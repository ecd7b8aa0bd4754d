/*
 * Shows the current hour and minute as four colored text slices and lets the user recolor their
 * numbers from a bottom sheet. onCreateView binds the slices and loads their background colors
 * from preferences, falling back to the first ColorSet. It also loads the number color and starts
 * a TimeTicker whose ViewValueBinder of kind 10 writes one digit into each slice. showColorDialog
 * builds the sheet and wires an AdCloseBridge into its seek bar and color list. onPause and
 * onResume pause and resume the ticker and ad bidding, and onDestroy dismisses the sheet and
 * destroys the ad.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import android.app.Activity;
import android.app.Dialog;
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.adapters.ColorListAdapter;
import callbacks.ColorChangeHandler;
import app.ads.ColorSet;
import app.ads.DebouncedClickListener;
import app.ads.InterstitialManager;
import app.callbacks.PageTapCallback;
import app.fonts.FontCache;
import app.handlers.ActivityCancelListener;
import app.handlers.ActivityDismissListener;
import app.handlers.ColorSetRunnable;
import app.handlers.DialogHolder;
import app.dispatch.DispatchAdapter;
import app.ui.handlers.ClickHandler;
import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;
import maa.standby_ios.widgets.lock_screen.ui.views.CenteredTextView;
import maa.standby_ios.widgets.lock_screen.ui.views.ColorSeekBar;
import app.clock.SheetDialog;
import app.database.TimeTicker;
import app.util.AppUtils;
import app.util.PreferenceStore;

public class ColorPickerFragment extends Fragment {
    /**
     * ARGB text color for all four slices, also used as the sheet seek bar's starting color; its
     * preference default of -1 is 0xFFFFFFFF, opaque white.
     */
    public int numbersColor;
    /**
     * Built in onCreateView only while the fragment is attached; if it stays null, showColorDialog
     * does nothing.
     */
    public DialogHolder colorDialogHolder;
    public View rootView;
    public Context appContext;
    public MainActivity mainActivity;
    public LinearLayout slicesContainer;
    public CenteredTextView firstSliceView;
    public CenteredTextView secondSliceView;
    public CenteredTextView thirdSliceView;
    public CenteredTextView fourthSliceView;
    public InterstitialManager adSession;
    public TimeTicker refreshTimer;
    /**
     * Starts true so the first onPause pauses the ticker; the flag keeps pause and resume from
     * being applied twice in a row.
     */
    public boolean isActive = true;
    /**
     * The four digit fields hold single characters split from the hour and minute strings by
     * ViewValueBinder kind 10.
     */
    public String firstDigit;
    public String secondDigit;
    public String thirdDigit;
    public String fourthDigit;

    /**
     * Does nothing unless the holder exists and no sheet is showing. Each call builds a fresh
     * SheetDialog into holder.dialog, so the guard also keeps a visible sheet's reference from
     * being overwritten.
     */
    public static void showColorDialog(final ColorPickerFragment fragment) {
        if (fragment.colorDialogHolder != null) {
            Dialog dialog = fragment.colorDialogHolder.dialog;
            if (!(dialog != null ? dialog.isShowing() : false)) {
                DialogHolder holder = fragment.colorDialogHolder;
                int selectedColor = fragment.numbersColor;
                // One callback instance is handed to both the seek bar's ColorChangeHandler and
                // the list's DispatchAdapter.
                AdCloseBridge callback = new AdCloseBridge(fragment);
                Activity activity = holder.activity;
                LayoutInflater inflater = LayoutInflater.from(activity);
                holder.dialog = new SheetDialog(activity);
                View sheetView = inflater.inflate(R.layout.color_bottom_sheet, null);
                holder.dialog.setContentView(sheetView);
                holder.dialog.setCancelable(true);
                TextView titleTextView = (TextView) sheetView.findViewById(R.id.colorSelectionTitle);
                Context context = holder.context;
                Typeface typeface = FontCache.heading(context);
                titleTextView.setTypeface(typeface);
                holder.dialog.setCancelable(true);
                holder.dialog.setOnCancelListener(new ActivityCancelListener(holder, 3));
                holder.dialog.setOnDismissListener(new ActivityDismissListener(holder, 5));
                holder.dialog.setCanceledOnTouchOutside(true);
                ColorSeekBar colorSeekBar = (ColorSeekBar) sheetView.findViewById(R.id.mySeekBar);
                // Posted rather than applied at once, so the starting color is set on a later turn
                // of the UI thread's queue instead of while the view is still being placed in the
                // dialog.
                colorSeekBar.post(new ColorSetRunnable(colorSeekBar, selectedColor, 14));
                colorSeekBar.setOnColorChangeListener(new ColorChangeHandler(2, holder, callback));
                RecyclerView colorRecyclerView = (RecyclerView) sheetView.findViewById(R.id.colorRecyclerView);
                colorRecyclerView.setLayoutManager(new GridLayoutManager(context, 1));
                colorRecyclerView.setAdapter(new ColorListAdapter(context, new DispatchAdapter(callback, 5)));
                // setContentView must come first, because the sheet view only has a parent
                // container after it, and BottomSheetBehavior.from throws when the view it is
                // given carries no bottom-sheet behavior.
                BottomSheetBehavior.from((View) sheetView.getParent()).setPeekHeight(AppUtils.getPeekHeight());
                // Showing a window for an activity that is finishing or destroyed fails, so in
                // that case the sheet is built but not shown.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    Dialog dialog2 = holder.dialog;
                    if (dialog2 != null ? dialog2.isShowing() : false) {
                        return;
                    }
                    holder.dialog.show();
                }
            }
        }
    }

    /**
     * Needs the slice views bound in onCreateView and numbersColor already loaded; a new
     * numbersColor has no visible effect until this runs again.
     */
    public final void applySliceColors() {
        this.firstSliceView.setTextColor(this.numbersColor);
        this.secondSliceView.setTextColor(this.numbersColor);
        this.thirdSliceView.setTextColor(this.numbersColor);
        this.fourthSliceView.setTextColor(this.numbersColor);
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper, which onCreateView's main
     * thread has; the DispatchRunnable fires once, five seconds later.
     */
    public final void scheduleRefresh() {
        new Handler().postDelayed(new DispatchRunnable(this, 9), 5000L);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Stored so later font loading uses the application context rather than the activity.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_wheel_clock, container, false);
        // Falls back to the activity's application context if onAttach has not set one.
        if (getActivity() != null && isAdded()) {
            Context appCtx = this.appContext;
            if (appCtx == null) {
                appCtx = getActivity().getApplicationContext();
            }
            this.appContext = appCtx;
        }
        if (getActivity() != null && isAdded()) {
            Context appContext = this.appContext;
            FragmentActivity activity = getActivity();
            // The holder takes the application context for fonts and the activity as the window
            // owner for the sheet.
            DialogHolder holder = new DialogHolder();
            holder.context = appContext;
            holder.activity = activity;
            this.colorDialogHolder = holder;
        }
        if (getActivity() != null && isAdded()) {
            FragmentActivity activity2 = getActivity();
            this.adSession = new InterstitialManager(activity2);
        }
        this.slicesContainer = (LinearLayout) this.rootView.findViewById(R.id.slicesContainer);
        this.firstSliceView = (CenteredTextView) this.rootView.findViewById(R.id.slice1);
        this.secondSliceView = (CenteredTextView) this.rootView.findViewById(R.id.slice2);
        this.thirdSliceView = (CenteredTextView) this.rootView.findViewById(R.id.slice3);
        this.fourthSliceView = (CenteredTextView) this.rootView.findViewById(R.id.slice4);
        this.refreshTimer = new TimeTicker(10);
        // Fonts load only while attached; otherwise the slices keep the typeface from their
        // layout.
        if (getActivity() != null && isAdded()) {
            this.firstSliceView.setTypeface(FontCache.get(this.appContext, "fonts/Lexend-Bold.ttf"));
            this.secondSliceView.setTypeface(FontCache.get(this.appContext, "fonts/Lexend-Bold.ttf"));
            this.thirdSliceView.setTypeface(FontCache.get(this.appContext, "fonts/Lexend-Bold.ttf"));
            this.fourthSliceView.setTypeface(FontCache.get(this.appContext, "fonts/Lexend-Bold.ttf"));
        }
        this.numbersColor = PreferenceStore.getInstance("").prefs.getInt("slicesNumbersColor", -1);
        // The first ColorSet gives the default hex string for any slice color not yet saved;
        // Color.parseColor throws IllegalArgumentException for a saved string it cannot parse.
        ColorSet palette = (ColorSet) app.ads.AppUtils.getColorSets().get(0);
        this.firstSliceView.setBackgroundColor(Color.parseColor(PreferenceStore.getInstance("").prefs.getString("sliceColor1", palette.firstColor)));
        this.secondSliceView.setBackgroundColor(Color.parseColor(PreferenceStore.getInstance("").prefs.getString("sliceColor2", palette.secondColor)));
        this.thirdSliceView.setBackgroundColor(Color.parseColor(PreferenceStore.getInstance("").prefs.getString("sliceColor3", palette.thirdColor)));
        this.fourthSliceView.setBackgroundColor(Color.parseColor(PreferenceStore.getInstance("").prefs.getString("sliceColor4", palette.fourthColor)));
        // Order matters: numbersColor is read above, before the four text colors are applied.
        applySliceColors();
        scheduleRefresh();
        this.slicesContainer.setOnClickListener(new ClickHandler(this, 18));
        if (getActivity() != null && isAdded()) {
            // Starts the ticker only while attached; each tick reaches ViewValueBinder kind 10,
            // which writes the four digits.
            this.refreshTimer.start(30000L, new ViewValueBinder(this, 10));
        }
        View rootView = this.rootView;
        PageTapCallback listener = new PageTapCallback(this, 23);
        rootView.setOnClickListener(new DebouncedClickListener(listener));
        return this.rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A sheet left showing after the fragment is destroyed would keep a window tied to the
        // activity, so it is dismissed here.
        if (this.colorDialogHolder != null) {
            Dialog dialog = this.colorDialogHolder.dialog;
            if (dialog != null ? dialog.isShowing() : false) {
                DialogHolder dialogHolder = this.colorDialogHolder;
                Dialog dialog2 = dialogHolder.dialog;
                if (dialog2 != null && dialog2.isShowing()) {
                    dialogHolder.dialog.dismiss();
                }
            }
        }
        InterstitialManager interstitialManager = this.adSession;
        if (interstitialManager != null) {
            interstitialManager.destroyAd();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only a true-to-false change pauses the ticker, so repeated onPause calls do not pause it
        // twice; ad bidding is paused on every call.
        if (this.isActive) {
            this.isActive = false;
            if (this.refreshTimer != null) {
                this.refreshTimer.pause();
            }
        }
        InterstitialManager interstitialManager = this.adSession;
        if (interstitialManager != null) {
            interstitialManager.pauseBidding();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Mirror of onPause: the ticker resumes only if it was paused here, while bidding resumes
        // on every call.
        if (!this.isActive) {
            this.isActive = true;
            if (this.refreshTimer != null) {
                this.refreshTimer.resume();
            }
        }
        InterstitialManager interstitialManager = this.adSession;
        if (interstitialManager != null) {
            interstitialManager.resumeBidding();
        }
    }
}
