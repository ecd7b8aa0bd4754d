/*
 * Builds the clock page: it inflates the layout, starts a date ticker and a time ticker that
 * report to ClockTextCallbacks, and paints colors read from PreferenceStore. refreshTheme reloads
 * those colors and opens the color dialog with a ColorPickerCallbacks, which writes picks back
 * into the fields and views and saves them on reset. onPause and onResume share the timersActive
 * flag, so the tickers are paused and resumed once per transition. The ad helper follows the same
 * lifecycle hooks and is destroyed with the fragment.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import android.app.Dialog;
import android.content.Context;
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

import androidx.fragment.app.Fragment;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.ads.DebouncedClickListener;
import app.ads.InterstitialManager;
import app.database.ClockDialogHelper;
import app.database.DateTicker;
import app.database.TimeTicker;
import app.clock.SheetDialog;
import app.ui.handlers.ClickHandler;
import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;
import maa.standby_ios.widgets.lock_screen.ui.views.AutoResizeTextView;
import app.util.AppUtils;
import app.util.PreferenceStore;

/**
 * Clock screen.
 * <p>
 * Shows the hour and minute in Gobold fonts and the date below them.
 * The background, time and date colors are loaded from, and saved to,
 * {@link PreferenceStore}.  The texts are driven by {@link TimeTicker}
 * and {@link DateTicker}.
 */
public class ClockFragment extends Fragment {
    public ClockDialogHelper dialogHelper;

    public LinearLayout menuLayout;
    public RelativeLayout backgroundLayout;
    public AutoResizeTextView hourText;
    public AutoResizeTextView minuteText;
    public TextView labelText;
    public ImageView backgroundImage;
    public int backgroundColor;
    public int timeColor;
    public int dateColor;
    public TimeTicker timeTicker;
    public DateTicker dateTicker;
    public boolean timersActive = true;
    public MainActivity mainActivity;
    public InterstitialManager adHelper;
    public Context appContext;
    public View rootView;

    /**
     * Colors are reloaded first so the dialog opens on the saved values. It is shown only when a
     * helper exists and is not already showing, so a second ad callback does not open another
     * copy.
     */
    public static void refreshTheme(ClockFragment fragment) {
        fragment.loadColors();
        ClockDialogHelper helper = fragment.dialogHelper;
        if (helper != null && !helper.isShowing()) {
            helper.show(
                    fragment.backgroundColor,
                    null,
                    fragment.timeColor,
                    fragment.dateColor,
                    new ColorPickerCallbacks(fragment));
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The application context is kept instead of the activity, so font lookups through
        // appContext do not depend on the activity staying alive.
        appContext = context.getApplicationContext();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_clock, container, false);

        if (getActivity() != null && isAdded())
            appContext = (appContext == null) ? getActivity().getApplicationContext() : appContext;

        // The ad helper exists only when the fragment was attached at view creation. It can
        // therefore be null, and every lifecycle hook checks it before use.
        if (getActivity() != null && isAdded())
            adHelper = new InterstitialManager(getActivity());

        // hourText and minuteText are looked up by raw numeric ids, so fragment_clock must keep
        // views with exactly these ids.
        hourText = rootView.findViewById(2131230933);
        minuteText = rootView.findViewById(2131230936);
        // labelText is the view with id date_text_view and shows the date.
        labelText = rootView.findViewById(R.id.date_text_view);
        menuLayout = rootView.findViewById(R.id.settings_layout);
        backgroundImage = rootView.findViewById(R.id.background_image);
        backgroundLayout = rootView.findViewById(R.id.background_view);
        // Both tickers are built unconditionally but are started below only while attached, so a
        // detached view shows no time or date.
        dateTicker = new DateTicker(9);
        timeTicker = new TimeTicker(10);

        if (getActivity() != null && isAdded()) {
            dialogHelper = new ClockDialogHelper(appContext, getActivity());
            dateTicker.start("E, MMM d, yyyy", new ClockTextCallbacks(this));
            timeTicker.start(30000L, new ClockTextCallbacks(this));
        }

        // A black shadow with radius 2 px, offset 2 px downward, is applied to all three texts.
        hourText.setShadowLayer(2f, 0f, 2f, Color.BLACK);
        minuteText.setShadowLayer(2f, 0f, 2f, Color.BLACK);
        labelText.setShadowLayer(2f, 0f, 2f, Color.BLACK);

        YoYo.with(Techniques.FadeIn).playOn(hourText);
        YoYo.with(Techniques.FadeIn).playOn(minuteText);
        YoYo.with(Techniques.FadeIn).playOn(labelText);

        // loadColors writes into the views found above, so it must run after the findViewById
        // calls. scheduleColorRefresh then queues a delayed task 5 seconds later.
        loadColors();
        scheduleColorRefresh();

        // The settings layout and the page root get handlers chosen by a numeric kind. The root
        // tap goes through DebouncedClickListener.
        menuLayout.setOnClickListener(new ClickHandler(this, 15));
        rootView.setOnClickListener(new DebouncedClickListener(
                new app.callbacks.PageTapCallback(this, 18)));

        return rootView;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // timersActive starts true because the tickers were just started. The first pause stops
        // them, and a repeated pause does nothing until onResume sets the flag again.
        if (timersActive) {
            timersActive = false;
            if (timeTicker != null) timeTicker.pause();
            if (dateTicker != null) dateTicker.pause();
        }
        if (adHelper != null) adHelper.pauseBidding();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Tickers are resumed only after a matching pause, so the first resume after creation
        // leaves the running tickers alone.
        if (!timersActive) {
            timersActive = true;
            if (timeTicker != null) timeTicker.resume();
            if (dateTicker != null) dateTicker.resume();
        }
        if (adHelper != null) adHelper.resumeBidding();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Both the helper and its dialog must report showing before the dialog is dismissed, so
        // the dialog does not outlive the fragment.
        if (dialogHelper != null && dialogHelper.isShowing()) {
            Dialog dialog = (SheetDialog) dialogHelper.dialog;
            if (dialog != null && dialog.isShowing()) {
                ((SheetDialog) dialogHelper.dialog).dismiss();
            }
        }
        if (adHelper != null) adHelper.destroyAd();
    }

    /**
     * Missing keys fall back to a black background and white time and date. timeColor is applied
     * to both hourText and minuteText, while dateColor goes to labelText.
     */
    public final void loadColors() {
        // Each color is an int read through its own PreferenceStore.get lookup.
        // ColorPickerCallbacks.reset writes the same three keys, so renaming a key here must be
        // mirrored there.
        PreferenceStore prefs = PreferenceStore.get("");
        String key = "currentHyperBackgroundColor";
        int def = AppUtils.getColor(R.color.black);
        backgroundColor = prefs.preferences.getInt(key, def);

        prefs = PreferenceStore.get("");
        key = "currentHyperTimeColor";
        def = AppUtils.getColor(R.color.white);
        timeColor = prefs.preferences.getInt(key, def);

        prefs = PreferenceStore.get("");
        key = "currentHyperDateColor";
        def = AppUtils.getColor(R.color.white);
        dateColor = prefs.preferences.getInt(key, def);

        // Fonts are set only while attached, but the colors below are applied either way. The hour
        // and the minute get different faces.
        if (getActivity() != null && isAdded()) {
            hourText.setTypeface(app.fonts.FontCache.get(appContext, "fonts/Gobold Bold.otf"));
            minuteText.setTypeface(app.fonts.FontCache.get(appContext, "base/Gobold Hollow Bold.otf"));
        }

        backgroundLayout.setBackgroundColor(backgroundColor);
        labelText.setTextColor(dateColor);
        hourText.setTextColor(timeColor);
        minuteText.setTextColor(timeColor);
        // The background image is tinted with the date color, so picking a date color changes both
        // labelText and this image.
        androidx.core.widget.ImageViewCompat.setImageTintList(backgroundImage, android.content.res.ColorStateList.valueOf(dateColor));
    }

    public final void scheduleColorRefresh() {
        // new Handler() binds to the calling thread's looper, so this must be called on a looper
        // thread, normally the main thread. Each call queues one more task and does not cancel
        // earlier ones.
        new Handler().postDelayed(new DispatchRunnable(this, 4), 5000L);
    }
}
