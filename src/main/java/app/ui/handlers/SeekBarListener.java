/*
 * Handles three sliders of SettingsActivity, chosen by mode: 0 for transparency, 1 for slideshow
 * duration and any other value for brightness. During a user drag, onProgressChanged updates the
 * activity's preview or label and caches values in its fields. On release, onStopTrackingTouch
 * stores the value in PreferenceStore and, for brightness, applies it to the window.
 */
package app.ui.handlers;

import app.strings.StringHelper;
import app.util.PreferenceStore;

import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import maa.standby_ios.widgets.lock_screen.ui.activities.SettingsActivity;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Both callbacks read this to pick the slider, and any value other than 0 and 1 is treated as
     * brightness.
     */
    public final int mode;
    public final SettingsActivity activity;

    public SeekBarListener(SettingsActivity settingsActivity, int mode) {
        this.mode = mode;
        this.activity = settingsActivity;
    }

    private final void startTrackingTransparency(SeekBar seekBar) {
    }

    private final void startTrackingSlideShow(SeekBar seekBar) {
    }

    private final void startTrackingBrightness(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // In every mode, changes not made by the user, such as programmatic setProgress calls, are
        // ignored.
        switch (this.mode) {
            case 0:
                if (fromUser) {
                    SettingsActivity settingsActivity2 = this.activity;
                    // Maps progress to alpha by dividing by 100, so 50 gives 0.5 and the label
                    // shows 50%.
                    settingsActivity2.previewImage.setAlpha(progress / 100.0f);
                    settingsActivity2.transparencyText.setText(progress + "%");
                    return;
                }
                return;
            case 1:
                if (fromUser) {
                    SettingsActivity settingsActivity = this.activity;
                    // Reads the duration from slideShowSeekBar.getValue() and truncates it to int,
                    // rather than using the progress argument.
                    settingsActivity.slideShowDuration = (int) settingsActivity.slideShowSeekBar.getValue();
                    // 60 seconds are shown as one minute
                    settingsActivity.slideShowText.setText(settingsActivity.slideShowDuration == 60
                            ? "1m"
                            : StringHelper.appendAndBuild(new StringBuilder(), settingsActivity.slideShowDuration, "s"));
                    return;
                }
                return;
            default:
                if (fromUser) {
                    SettingsActivity settingsActivity = this.activity;
                    settingsActivity.brightnessLevel = (int) settingsActivity.brightnessSeekBar.getValue();
                    // Adds one before scaling to a percentage and truncates the result: 254 gives
                    // 100%, 127 gives 50% and 0 gives 0%.
                    settingsActivity.brightnessText.setText(((int) (((settingsActivity.brightnessLevel + 1) / 255.0f) * 100.0f)) + "%");
                    return;
                }
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        SettingsActivity settingsActivity = this.activity;
        // Saves only on release, so the store is written once per drag, with the value first and
        // the key second. Mode 0 reads the slider's progress, while the other modes save the
        // activity fields last set by onProgressChanged.
        switch (mode) {
            case 0:
                PreferenceStore.getInstance("").putInt(seekBar.getProgress(), "transparencyValue");
                return;
            case 1:
                PreferenceStore.getInstance("").putInt(settingsActivity.slideShowDuration, "slideShowDuration");
                return;
            default:
                Window window = settingsActivity.getWindow();
                int level = settingsActivity.brightnessLevel;
                WindowManager.LayoutParams attributes = window.getAttributes();
                // Window brightness changes only here, on release, as the level divided by 255:
                // 255 gives 1.0 and 51 gives 0.2.
                attributes.screenBrightness = level / 255.0f;
                window.setAttributes(attributes);
                PreferenceStore.getInstance("").putInt(settingsActivity.brightnessLevel, "brightnessLevel");
                return;
        }
    }
}
