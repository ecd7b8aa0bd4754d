package maa.standby_ios.widgets.lock_screen.ui.fragments;

import app.ads.InterstitialCallback;
import app.util.PreferenceStore;

/**
 * Callback for AuraColorFragment: saves the three selected aura colors
 * and reopens the color picker once the interstitial is done.
 */
public final class ColorSaveCallback implements InterstitialCallback {
    /**
     * The fragment whose aura colors should be persisted.
     */
    public final AuraColorFragment owner;

    /**
     * @param owner the fragment holding the colors to save
     */
    public ColorSaveCallback(AuraColorFragment owner) {
        this.owner = owner;
    }

    /**
     * Persist the start, center and end colors to SharedPreferences.
     */
    public void saveColors() {
        AuraColorFragment frag = this.owner;
        // saveInt takes the value first and the key second, unlike getInt's key-then-default
        // order.
        PreferenceStore.getInstance("").saveInt(frag.startColor, "currentAuraStartColor");
        PreferenceStore.getInstance("").saveInt(frag.centerColor,"currentAuraCenterColor");
        PreferenceStore.getInstance("").saveInt(frag.endColor,"currentAuraEndColor");
        // Runs only after all three colors are written.
        frag.scheduleAuraUpdate();
    }

    @Override
    public void onInterstitialError() {
        // Open the picker when no ad was shown.
        AuraColorFragment.showColorPicker(this.owner);
    }

    @Override
    public void onAdClosed() {
        // Open the picker after the interstitial has been dismissed.
        AuraColorFragment.showColorPicker(this.owner);
    }
}
