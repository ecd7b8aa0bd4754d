/*
 * Handles the blinking switch in a floating clock sheet. It saves the new state under the key
 * shouldBlinking, brings the fragment's blink animation in line with it, and then dismisses the
 * sheet held by owner.
 */
package app.handlers;

import android.widget.CompoundButton;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.util.PreferenceStore;
import maa.standby_ios.widgets.lock_screen.ui.fragments.FloatingClockFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.TimeTextCallback;

public final class BlinkingToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final DialogHolder owner;
    public final TimeTextCallback binding;

    public BlinkingToggleListener(DialogHolder owner, TimeTextCallback binding) {
        this.owner = owner;
        this.binding = binding;
    }

    @Override
    public final void onCheckedChanged(CompoundButton v, boolean isChecked) {
        DialogHolder holder = this.owner;
        PreferenceStore.get("").putBoolean("shouldBlinking", isChecked);
        FloatingClockFragment fragment = binding.fragment;
        // Unchecking stops the animation only when one exists and is still running. Afterwards
        // blinkAnimation keeps the stopped reference.
        if (!isChecked) {
            YoYo.YoYoString animation = fragment.blinkAnimation;
            if (animation != null && animation.isRunning()) {
                fragment.blinkAnimation.stop();
            }
        } else if (fragment.blinkAnimation != null) {
            fragment.blinkAnimation = null;
            fragment.blinkAnimation = YoYo.with(Techniques.FadeIn).repeat(YoYo.INFINITE).duration(1000L).playOn(fragment.blinkText);
        }
        // The sheet is closed last, after the preference and the animation have been updated.
        holder.dismiss();
    }
}
