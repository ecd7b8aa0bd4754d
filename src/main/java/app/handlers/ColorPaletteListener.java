/*
 * Routes colour picks to the FlipClockFragment in owner.fragment. Kind 0 changes the background,
 * kind 1 the time colour and any other kind the number colour.
 */
package app.handlers;

import app.clock.OnColorChangeListener;

import maa.standby_ios.widgets.lock_screen.ui.fragments.FlipClockColorListener;
import maa.standby_ios.widgets.lock_screen.ui.fragments.FlipClockFragment;

public final class ColorPaletteListener  implements OnColorChangeListener {

    public final FlipClockColorListener owner;

    public final int kind;

    public ColorPaletteListener(FlipClockColorListener owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onColorChanged(int color) {
        switch (kind) {
            case 0: {
                FlipClockFragment fragment = owner.fragment;
                fragment.backgroundColor = color;
                fragment.backgroundLayout.setBackgroundColor(color);
                // The accent view takes the new background as well, so it stays matched to the
                // layout behind it.
                fragment.accentView.setBackgroundColor(fragment.backgroundColor);
                break;
            }
            case 1: {
                FlipClockFragment fragment = owner.fragment;
                fragment.timeColor = color;
                // Kinds other than 0 only write the field and leave the repaint to
                // applyFlipColors(), which runs after the write.
                fragment.applyFlipColors();
                break;
            }
            default: {
                FlipClockFragment fragment = owner.fragment;
                fragment.numberColor = color;
                fragment.applyFlipColors();
                break;
            }
        }
    }
}
