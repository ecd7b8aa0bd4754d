/*
 * Rebuilds the aura image's radial gradient each time one of its three colours is picked. Index 0
 * replaces the start colour, 1 the centre colour and any other value the end colour. The new value
 * is stored in the AuraColorFragment reached through owner.owner before the drawable is made.
 */
package app.handlers;

import app.ads.RadialGradientDrawable;
import app.clock.OnColorChangeListener;

import maa.standby_ios.widgets.lock_screen.ui.fragments.AuraColorFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.ColorSaveCallback;

public final class ImageColorListener implements OnColorChangeListener {
    public final ColorSaveCallback owner;

    public final int index;

    public ImageColorListener(ColorSaveCallback owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onColorChanged(int color) {
        switch (index) {
            case 0: {
                AuraColorFragment fragment = owner.owner;
                fragment.startColor = color;
                // A new RadialGradientDrawable is built from all three stored colours, so the
                // other two stops keep their last values. For example, index 1 with red yields
                // start, red, end.
                fragment.auraImage.setImageDrawable(new RadialGradientDrawable(fragment.startColor, fragment.centerColor, fragment.endColor));
                break;
            }
            case 1: {
                AuraColorFragment fragment = owner.owner;
                fragment.centerColor = color;
                fragment.auraImage.setImageDrawable(new RadialGradientDrawable(fragment.startColor, fragment.centerColor, fragment.endColor));
                break;
            }
            default: {
                AuraColorFragment fragment = owner.owner;
                fragment.endColor = color;
                fragment.auraImage.setImageDrawable(new RadialGradientDrawable(fragment.startColor, fragment.centerColor, fragment.endColor));
                break;
            }
        }
    }
}
