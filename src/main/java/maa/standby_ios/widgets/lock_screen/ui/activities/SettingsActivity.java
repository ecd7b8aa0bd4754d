/*
 * Shows the settings screen: onCreate loads each saved preference from PreferenceStore into its
 * switch, segmented group or seek bar, then attaches a listener to each control. Every control
 * gets its stored state before its listener is attached. Several listeners receive the activity
 * itself, whose view fields and the slideShowDuration and brightnessLevel values are public. The
 * saved brightness is applied to the window at once. A fade-in plays when the launching intent
 * carries a true "fromQuickLaunchDialog" extra.
 */
package maa.standby_ios.widgets.lock_screen.ui.activities;

import app.dispatch.DispatchAdapter;

import app.fonts.FontCache;
import app.ui.handlers.SeekBarListener;
import app.ui.handlers.SettingsButtonListener;
import app.ui.handlers.SettingsCheckedListener;
import app.ui.handlers.SettingsToggleListener;
import app.ui.handlers.SwitchingCallback;

import app.database.TimeTicker;

import contexts.ContextHelper;

import app.util.AppUtils;
import app.util.PreferenceStore;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.views.MinMaxSeekBar;
import maa.standby_ios.widgets.lock_screen.ui.views.SegmentedGroup;

public class SettingsActivity extends AppCompatActivity {
    /**
     * Stored orientation value that selects the horizontal button; any other stored value selects
     * the vertical one in onCreate.
     */
    public final static int DEFAULT_INDEX = 0;
    /**
     * Both are read from preferences in onCreate and kept on public fields; brightnessLevel is on
     * a 0 to 255 scale, matching the seek bar range and the division by 255 below.
     */
    public int slideShowDuration, brightnessLevel;
    public SwitchCompat batteryLevelSwitch;
    public SwitchCompat burnInProtectionSwitch;
    public SwitchCompat closeWhenUnplugSwitch;
    public SwitchCompat launchWhenScreenOffSwitch;
    public LinearLayout extraRow, transparencyRow;
    public ImageView previewImage;
    public SwitchCompat vibrationSwitch;
    public SwitchCompat keepScreenOnSwitch;
    public SwitchCompat lockScreenSwitch;
    public TextView footerText;
    public TimeTicker timer;
    public TextView transparencyText, slideShowText, brightnessText;
    public SeekBar transparencySeekBar;
    public SwitchCompat saveLastVisitedSwitch;
    public SegmentedGroup orientationGroup;
    public SegmentedGroup hoursFormatGroup;
    public MinMaxSeekBar slideShowSeekBar;
    public MinMaxSeekBar brightnessSeekBar;

    @Override
    public final void attachBaseContext(Context base) {
        // The context is wrapped at attach time; the app follows the system language.
        super.attachBaseContext(ContextHelper.wrap(base));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or each lookup returns null.
        setContentView(R.layout.setting_layout);

        AppUtils.applyTheme(this);
        AppUtils.applyLanguage(this);

        // Hides the status bar for this window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        TextView clockTextView = findViewById(R.id.clockTextView);
        Typeface digitalTimeTypeface = FontCache.heading(getApplicationContext());
        clockTextView.setTypeface(digitalTimeTypeface);

        keepScreenOnSwitch = findViewById(R.id.keepScreenOnSwitch);

        // Created here and kept in the public timer field; nothing in onCreate schedules it.
        timer = new TimeTicker(10);

        saveLastVisitedSwitch = findViewById(R.id.saveLastVisitedSwitch);
        orientationGroup = findViewById(R.id.radioGroupYouTubePlayer);


        lockScreenSwitch = findViewById(R.id.lockScreenSwitch);
        batteryLevelSwitch = findViewById(R.id.batteryLevelSwitch);
        previewImage = findViewById(R.id.previewImage);
        transparencySeekBar = findViewById(R.id.transparencySeekBar);
        transparencyText = findViewById(R.id.transparencyText);
        transparencyRow = findViewById(R.id.transparencyRow);
        slideShowSeekBar = findViewById(R.id.slideShowSeekBar);
        slideShowText = findViewById(R.id.slideShowText);
        extraRow = findViewById(R.id.extraRow);
        footerText = findViewById(R.id.footerText);
        burnInProtectionSwitch = findViewById(R.id.burnInProtectionSwitch);
        RelativeLayout layoutContainer = findViewById(R.id.layoutContainer);

        Intent intent = getIntent();
        // The extra is read only when present, so an intent without it plays nothing; when it is
        // true, the container fades in, repeated three times.
        if (intent.hasExtra("fromQuickLaunchDialog")) {
            if (intent.getBooleanExtra("fromQuickLaunchDialog", false)) {
                YoYo.with(Techniques.FadeIn).repeat(3).playOn(layoutContainer);
            }
        }

        closeWhenUnplugSwitch = findViewById(R.id.closeWhenUnplugSwitch);
        launchWhenScreenOffSwitch = findViewById(R.id.launchWhenScreenOffSwitch);

        hoursFormatGroup = findViewById(R.id.radioGroupHoursFormat);
        brightnessSeekBar = findViewById(R.id.brightnessSeekBar);
        brightnessText = findViewById(R.id.brightnessText);

        vibrationSwitch = findViewById(R.id.vibrationSwitch);
        View settingsButton = findViewById(R.id.settingsButton);
        // Index 0 here and 1 on the lock screen switch tell apart two uses of the same listener
        // class, both given this activity.
        settingsButton.setOnClickListener(new SettingsButtonListener(SettingsActivity.this, 0));

        // Each switch gets its stored value before any listener is attached below, so loading
        // state does not fire the change handlers. Defaults apply when a key is unset: most
        // switches default on, while closeWhenUnplug and burnInProtection default off.
        keepScreenOnSwitch.setChecked(PreferenceStore.get("").prefs.getBoolean("keepScreenOn", true));

        vibrationSwitch.setChecked(PreferenceStore.get("").prefs.getBoolean("vibrationOnOff", true));

        closeWhenUnplugSwitch.setChecked(PreferenceStore.get("").prefs.getBoolean("closeWhenUnplugOnOff", false));


        saveLastVisitedSwitch.setChecked(PreferenceStore.get("").prefs.getBoolean("saveLastVisitedStandby", true));

        launchWhenScreenOffSwitch.setChecked(PreferenceStore.get("").prefs.getBoolean("launchWhenScreenOff", true));

        int viewPagerOrientation = PreferenceStore.get("").prefs.getInt("viewPagerOrientation", 0);
        // Example: a stored 0 equals DEFAULT_INDEX and checks the horizontal button; 1, or any
        // other value, checks the vertical one.
        int orientationID = viewPagerOrientation == DEFAULT_INDEX ? R.id.horizontalButton : R.id.verticalButton;
        orientationGroup.setCheckedId(orientationID);
        int currentHoursFormat = PreferenceStore.get("").prefs.getInt("currentHoursFormat", 24);
        // Only an exact 24, also the default when unset, picks the 24-hour button; 12 or any other
        // stored value picks the 12-hour one.
        int checkedRadioId = currentHoursFormat == 24 ? R.id.twentyFourHoursCompactView : R.id.twelvehoursCompactView;
        hoursFormatGroup.setCheckedId(checkedRadioId);

        batteryLevelSwitch.setChecked(PreferenceStore.get("").prefs.getBoolean("shouldShowBatteryLevel", true));


        burnInProtectionSwitch.setChecked(PreferenceStore.get("").prefs.getBoolean("burnInProtection", false));


        // Indices 0 to 5 tell apart the six switches sharing SettingsToggleListener; the
        // orientation and hours-format groups use their own listener types.
        vibrationSwitch.setOnCheckedChangeListener(new SettingsToggleListener(0));

        launchWhenScreenOffSwitch.setOnCheckedChangeListener(new SettingsToggleListener(1));

        keepScreenOnSwitch.setOnCheckedChangeListener(new SettingsToggleListener(2));

        closeWhenUnplugSwitch.setOnCheckedChangeListener(new SettingsToggleListener(3));

        saveLastVisitedSwitch.setOnCheckedChangeListener(new SettingsToggleListener(4));

        orientationGroup.setOnSegmentedGroupListener(new SwitchingCallback(0));

        hoursFormatGroup.setOnSegmentedGroupListener(new DispatchAdapter(this, 2));

        burnInProtectionSwitch.setOnCheckedChangeListener(new SettingsToggleListener(5));

        // This switch reads its state from AppUtils, not the preference store, and takes a click
        // listener instead of a checked-change listener.
        lockScreenSwitch.setChecked(AppUtils.isLockScreenEnabled());

        lockScreenSwitch.setOnClickListener(new SettingsButtonListener(SettingsActivity.this, 1));


        // Transparency is a 0 to 100 percent. Example: 45 gives progress 45, preview alpha 0.45
        // and the label "45%"; the default 100 leaves the preview fully opaque.
        int transparency = PreferenceStore.get("").prefs.getInt("transparencyValue", 100);
        transparencySeekBar.setMax(100);
        transparencySeekBar.setProgress(transparency);
        previewImage.setAlpha((float) transparency / 100f);
        transparencyText.setText(transparency + "%");


        batteryLevelSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(SettingsActivity.this, 0));


        transparencySeekBar.setOnSeekBarChangeListener(new SeekBarListener(SettingsActivity.this, 0));

        // Range and step count are set before setValue with the stored duration, and the listener
        // is attached only afterwards, so the initial value reaches no listener from here.
        slideShowSeekBar.minValue = 5.0;
        slideShowSeekBar.maxValue = 60.0;
        slideShowSeekBar.setMax(1000);

        slideShowDuration = PreferenceStore.get("").prefs.getInt("slideShowDuration", 5);
        // Only exactly 60 uses the minute form: 60 shows "1m", 30 shows "30s".
        String slideDurText = slideShowDuration == 60 ? "1m" : slideShowDuration + "s";
        slideShowText.setText(slideDurText);
        slideShowSeekBar.setValue(slideShowDuration);


        slideShowSeekBar.setOnSeekBarChangeListener(new SeekBarListener(SettingsActivity.this, 1));


        // Brightness spans 0 to 255 over 1000 steps, set up in the same order as the slide show
        // bar.
        brightnessSeekBar.minValue = 0.0;
        brightnessSeekBar.maxValue = 255.0;
        brightnessSeekBar.setMax(1000);

        brightnessLevel = PreferenceStore.get("").prefs.getInt("brightnessLevel", 76);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Example: the default 76 gives a window brightness of 76 / 255, about 0.298; 255 gives
        // 1.0.
        layoutParams.screenBrightness = (float) brightnessLevel / 255f;
        window.setAttributes(layoutParams);

        // The label adds 1 before scaling, then truncates: 76 gives 77 / 255 × 100, about 30.2,
        // shown as "30%"; 255 gives about 100.4, shown as "100%"; 0 gives "0%".
        String brightnessPercent = (int) ((float) (brightnessLevel + 1) / 255f * 100) + "%";
        brightnessText.setText(brightnessPercent);

        // Set before the listener below is attached, as with the other bars.
        brightnessSeekBar.setValue(brightnessLevel);


        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBarListener(SettingsActivity.this, 2));


    }
}
