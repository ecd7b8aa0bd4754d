/*
 * Shows a three-colour radial gradient built from colours saved in PreferenceStore and lets the
 * user edit them in a bottom sheet holding three ColorSeekBars. onCreateView runs prepareAds,
 * prepareViews, prepareColors and prepareListeners in that order. prepareViews must come before
 * the other two because it assigns the views, the TimeTicker and the picker context they use. The
 * three colour fields are reloaded from preferences when the screen is built and again each time
 * the picker opens. A 30-second TimeTicker and the interstitial helper are paused and resumed with
 * the fragment's lifecycle.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.ads.DebouncedClickListener;
import app.ads.InterstitialManager;
import app.ads.RadialGradientDrawable;
import app.clock.SheetDialog;
import app.database.TimeTicker;
import app.dispatch.DispatchAdapter;
import app.dispatch2.TaskRunner;
import app.handlers.ColorSetRunnable;
import app.handlers.DialogCancelListener;
import app.handlers.DialogContext;
import app.handlers.DialogDismissListener;
import app.handlers.ImageColorListener;
import app.text.TypedCallback;
import app.ui.handlers.ClickHandler;
import app.util.AppUtils;
import app.util.PreferenceStore;
import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;
import maa.standby_ios.widgets.lock_screen.ui.views.ColorSeekBar;

public class AuraColorFragment extends Fragment {

    /**
     * Created only in prepareViews when the fragment is attached; if it stays null,
     * showColorPicker does nothing.
     */
    public DialogContext colorPicker;
    public View rootView;
    public ImageView auraImage;
    public TextView titleText, subtitleText;
    public LinearLayout colorButton;
    /**
     * ARGB colour ints mirrored from the preference keys currentAuraStartColor,
     * currentAuraCenterColor and currentAuraEndColor.
     */
    public int startColor, centerColor, endColor;
    /**
     * Starts true because the fragment is running once created; onPause and onResume flip it so
     * the ticker gets exactly one pause or resume per transition.
     */
    public boolean resumed = true;
    public Context appContext;
    public InterstitialManager adHelper;
    public TimeTicker refresher;
    public String label;
    public MainActivity activity;

    public static void showColorPicker(AuraColorFragment fragment) {
        // Reloading first seeds the bars with the saved colours rather than values left in the
        // fields from an earlier session.
        fragment.loadAuraColors();
        DialogContext colorPicker = fragment.colorPicker;
        if (colorPicker != null) {
            Dialog currentPicker = colorPicker.picker;
            // A new sheet is built only when no picker exists yet or the previous one is no longer
            // showing, so repeated taps cannot stack dialogs.
            if (currentPicker == null || !currentPicker.isShowing()) {
                int startColor = fragment.startColor;
                int centerColor = fragment.centerColor;
                int endColor = fragment.endColor;
                // One callback instance is shared by the cancel listener, the dismiss listener and
                // all three bar listeners.
                ColorSaveCallback callback = new ColorSaveCallback(fragment);
                Activity activity = colorPicker.activity;
                LayoutInflater inflater = LayoutInflater.from(activity);
                colorPicker.picker = new SheetDialog(activity);
                View view = inflater.inflate(2131427360, null);
                colorPicker.picker.setContentView(view);
                colorPicker.picker.setCancelable(true);
                colorPicker.picker.setCanceledOnTouchOutside(true);
                ((TextView) view.findViewById(2131231078)).setTypeface(app.fonts.FontCache.heading(colorPicker.context));
                colorPicker.picker.setOnCancelListener(new DialogCancelListener(0, colorPicker, callback));
                colorPicker.picker.setOnDismissListener(new DialogDismissListener(0, colorPicker, callback));
                ColorSeekBar startBar = (ColorSeekBar) view.findViewById(2131230829);
                ColorSeekBar centerBar = (ColorSeekBar) view.findViewById(2131231392);
                ColorSeekBar endBar = (ColorSeekBar) view.findViewById(2131230726);
                // The colours are posted to each bar's queue instead of being set directly, so
                // they are applied on a later pass of the UI thread after the bar has been
                // attached.
                startBar.post(new ColorSetRunnable(startBar, startColor, 0));
                centerBar.post(new ColorSetRunnable(centerBar, centerColor, 1));
                endBar.post(new ColorSetRunnable(endBar, endColor, 2));
                // The trailing 0, 1 and 2 pair each bar's listener with the same index used in its
                // ColorSetRunnable.
                startBar.setOnColorChangeListener(new ImageColorListener(callback, 0));
                centerBar.setOnColorChangeListener(new ImageColorListener(callback, 1));
                endBar.setOnColorChangeListener(new ImageColorListener(callback, 2));
                // view.getParent() is only available after setContentView.
                // BottomSheetBehavior.from throws if that parent carries no bottom-sheet
                // behaviour, so this line relies on SheetDialog providing one.
                BottomSheetBehavior.from((View) view.getParent()).setPeekHeight(AppUtils.getPeekHeight());
                // Showing a dialog for an activity that is finishing can throw, so the show is
                // skipped in that case.
                if (!activity.isFinishing()) {
                    Dialog dialog = colorPicker.picker;
                    if (dialog == null || !dialog.isShowing()) {
                        colorPicker.picker.show();
                    }
                }
            }
        }
    }

    public final void loadAuraColors() {
        // Each colour falls back to its hex default only while its key has never been saved.
        startColor = PreferenceStore.get("").prefs.getInt("currentAuraStartColor", Color.parseColor("#fd7e14"));
        centerColor = PreferenceStore.get("").prefs.getInt("currentAuraCenterColor", Color.parseColor("#d63384"));
        endColor = PreferenceStore.get("").prefs.getInt("currentAuraEndColor", Color.parseColor("#6610f2"));
        // A fresh gradient drawable replaces the old one, so the image always reflects the three
        // fields just read.
        auraImage.setImageDrawable(new RadialGradientDrawable(startColor, centerColor, endColor));
    }

    public final void scheduleAuraUpdate() {
        // A Handler built without a Looper binds to the calling thread's looper, so this must run
        // on the main thread. It fires TaskRunner case 24 once after 5000 ms.
        new Handler().postDelayed(new TaskRunner(this, 24), 5000L);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // An open picker is dismissed so its window does not outlive the fragment.
        if (colorPicker != null && colorPicker.picker != null && colorPicker.picker.isShowing()) {
            if (colorPicker.picker != null && colorPicker.picker.isShowing())
                colorPicker.picker.dismiss();

        }
        if (adHelper != null) adHelper.destroyAd();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Only the application context is kept, so fonts and the picker context do not hold on to
        // the Activity.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.auta_1, container, false);
        // Falls back to the activity's application context if onAttach did not set one.
        if (getActivity() != null && isAdded()) {
            Context context = this.appContext;
            this.appContext = context == null ? getActivity().getApplicationContext() : context;
        }

        prepareAds();
        prepareViews();
        prepareColors();
        prepareListeners();
        return rootView;
    }

    private void prepareListeners() {
        // The colour option and the root view have separate handlers. Root taps pass through
        // DebouncedClickListener, so rapid repeats are filtered.
        colorButton.setOnClickListener(new ClickHandler(this, 8));
        rootView.setOnClickListener(new DebouncedClickListener(new TypedCallback(this, 6)));
        if (getActivity() != null && isAdded())
            refresher.start(30000L, new DispatchAdapter(this, 29));
    }

    private void prepareColors() {
        Techniques animationTechnique = Techniques.FadeIn;
        YoYo.with(animationTechnique).playOn(titleText);
        YoYo.with(animationTechnique).playOn(subtitleText);

        loadAuraColors();
        scheduleAuraUpdate();
    }

    private void prepareViews() {
        auraImage = rootView.findViewById(R.id.auraImageView_auraColor);
        titleText = rootView.findViewById(R.id.auraColorTitleTextView);
        subtitleText = rootView.findViewById(R.id.auraColorSubtitleTextView);
        colorButton = rootView.findViewById(R.id.colorPickerOptionLayout);
        refresher = new TimeTicker(10);

        if (getActivity() != null && isAdded()) {
            titleText.setTypeface(app.fonts.FontCache.get(appContext, "fonts/mattone_500.otf"));
            subtitleText.setTypeface(app.fonts.FontCache.get(appContext, "fonts/mattone_500.otf"));
            // DialogContext keeps the Activity because showColorPicker inflates and shows the
            // sheet against colorPicker.activity.
            colorPicker = new DialogContext(appContext, getActivity());
        }
    }

    private void prepareAds() {
        if (getActivity() != null && isAdded())
            adHelper = new InterstitialManager(getActivity());
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The refresher null check covers a pause arriving before onCreateView has created it.
        if (refresher != null && resumed) {
            resumed = false;
            refresher.pause();
        }
        // Ad bidding is paused and resumed on every lifecycle change, independent of the resumed
        // flag.
        if (adHelper != null) adHelper.pauseBidding();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (refresher != null && !resumed) {
            resumed = true;
            refresher.resume();
        }
        if (adHelper != null) adHelper.resumeBidding();
    }

}
