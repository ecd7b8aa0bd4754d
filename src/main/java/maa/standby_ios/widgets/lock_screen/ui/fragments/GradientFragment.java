/*
 * Shows a page of the time drawn in a two-color gradient, the pair chosen by a stored preset
 * index. onCreateView loads the preset, starts a TimeTicker that feeds GradientTextListener,
 * builds the DialogHolder and posts a delayed DispatchRunnable. onPause and onResume pause and
 * resume the ticker behind the resumed flag. showGradientDialog opens a bottom sheet with a
 * horizontal PickerAdapter list, posts a PickerScrollRunnable with the current index and routes
 * updates to a GradientTextListener on this fragment.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.fonts.FontCache;
import app.gradients.GradientPresets;

import app.ads.DebouncedClickListener;
import app.ads.InterstitialManager;
import app.adapters.PickerAdapter;
import app.clock.SheetDialog;
import app.database.TimeTicker;
import app.handlers.ActivityCancelListener;
import app.handlers.ActivityDismissListener;
import app.handlers.DialogHolder;
import app.handlers.PickerScrollRunnable;
import app.ui.handlers.ClickHandler;

import app.util.AppUtils;
import app.util.PreferenceStore;
import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;
import maa.standby_ios.widgets.lock_screen.ui.views.GradientTextView;
import maa.standby_ios.widgets.lock_screen.utils.pojos.GradientHolder;

public class GradientFragment extends Fragment {
    public TimeTicker scheduler;
    public DialogHolder dialogHolder;
    public InterstitialManager adHelper;
    public Context appContext;
    public View rootView;
    public GradientTextView gradientText;
    public LinearLayout clickArea;
    public GradientHolder gradient;
    /**
     * Index into GradientPresets.getGradients(), loaded from "selectedColorsGradientPosition"
     * (default 0) in onCreateView; the dialog passes it to the picker.
     */
    public int gradientPosition = 0;

    /**
     * Same scheme as the floating clock: true at start so the first onResume skips
     * scheduler.resume.
     */
    public boolean resumed = true;
    public MainActivity mainActivity;

    public static void showGradientDialog(GradientFragment fragment) {
        // Returns when the holder was never built, as when onCreateView ran without an activity,
        // or when a sheet is already open.
        if (fragment.dialogHolder == null || (fragment.dialogHolder.dialog != null && fragment.dialogHolder.dialog.isShowing())) {
            return;
        }
        DialogHolder holder = fragment.dialogHolder;
        int currentGradientPosition = fragment.gradientPosition;
        GradientTextListener callback = new GradientTextListener(fragment);
        Activity activity = holder.activity;

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        holder.dialog = new SheetDialog(activity);
        View view = layoutInflater.inflate(R.layout.dialog_gradient, null);
        holder.dialog.setContentView(view);
        holder.dialog.setCancelable(true);


        TextView tvGradientHeader = view.findViewById(R.id.gradientHeaderTextView);

        Context context = holder.context;
        Typeface sfProRoundedBoldTypeface = FontCache.heading(context);
        tvGradientHeader.setTypeface(sfProRoundedBoldTypeface);
        holder.dialog.setOnCancelListener(new ActivityCancelListener(holder, 1));
        holder.dialog.setOnDismissListener(new ActivityDismissListener(holder, 1));

        holder.dialog.setCanceledOnTouchOutside(true);
        RecyclerView gradientRecyclerView = view.findViewById(R.id.gradientRecyclerView);
        gradientRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        PickerAdapter adapter = new PickerAdapter(holder.context, callback);
        gradientRecyclerView.setAdapter(adapter);
        // post runs the runnable after this setup finishes, with the position captured on entry.
        gradientRecyclerView.post(new PickerScrollRunnable(currentGradientPosition, gradientRecyclerView, adapter));
        // Uses the parent of view, so it must follow setContentView.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
        int peekHeight = AppUtils.getPeekHeight();
        behavior.setPeekHeight(peekHeight);
        if (!activity.isFinishing()) {
            if (holder.dialog == null || !holder.dialog.isShowing()) {
                holder.dialog.show();
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.gradient_layout, container, false);
        gradientText = rootView.findViewById(R.id.gradientTextView);
        clickArea = rootView.findViewById(R.id.clickArea);
        if (getActivity() != null && isAdded()) adHelper = new InterstitialManager(getActivity());
        // Created on every pass so onPause and onResume always find one; the ad helper, font,
        // gradient, schedule and dialog holder need an attached activity.
        scheduler = new TimeTicker(10);
        if (getActivity() != null && isAdded()) {
            appContext = appContext == null ? getActivity().getApplicationContext() : appContext;
            gradientText.setTypeface(FontCache.get(appContext, "base/Viga-Regular.otf"), Typeface.BOLD);
            gradientPosition = PreferenceStore.get("").prefs.getInt("selectedColorsGradientPosition", 0);
            // The stored index picks a preset whose start and end color strings Color.parseColor
            // turns into ints. Example: with no stored value, position 0 uses the first preset.
            gradient = (GradientHolder) GradientPresets.getGradients().get(gradientPosition);
            int startColor = Color.parseColor(gradient.getStartColor());
            int endColor = Color.parseColor(gradient.getEndColor());

            // The array order puts startColor first.
            gradientText.setGradientColors(new int[]{startColor, endColor});
            YoYo.with(Techniques.FadeIn).playOn(gradientText);
            // The listener writes each update into gradientText as "hour:minute".
            scheduler.schedule(30 * 1000, new GradientTextListener(GradientFragment.this));

            // Initialize dialogHolder
            DialogHolder holder = new DialogHolder();
            holder.context = appContext;
            holder.activity = getActivity();
            dialogHolder = holder;
        }
        // Index 14 goes to ClickHandler directly; root view taps go through DebouncedClickListener
        // to PageTapCallback with index 15.
        clickArea.setOnClickListener(new ClickHandler(this, 14));

        // Posts DispatchRunnable with index 2 once after 5000 ms, even when the guarded setup
        // above was skipped.
        new Handler().postDelayed(new DispatchRunnable(this, 2), 5000);
        rootView.setOnClickListener(new DebouncedClickListener(new app.callbacks.PageTapCallback(this, 15)));
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dismisses only a showing sheet; ads are destroyed whether or not one was open.
        if (dialogHolder != null && dialogHolder.dialog != null && dialogHolder.dialog.isShowing()) {
            DialogHolder holder = dialogHolder;
            if (holder.dialog != null && holder.dialog.isShowing()) {
                holder.dialog.dismiss();
            }

        }
        if (adHelper != null) adHelper.destroyAd();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // A repeated onPause does not pause the ticker twice, while bidding pauses every time.
        if (resumed) {
            resumed = false;
            if (scheduler != null) {
                scheduler.pause();
            }
        }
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
