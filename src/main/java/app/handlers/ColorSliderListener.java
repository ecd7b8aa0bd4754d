/*
 * Sends doodle clock colour picks to the fragment that owner.fragment holds at the moment of each
 * call, not the one present when the listener was built.
 */
package app.handlers;

import app.clock.OnColorChangeListener;

import maa.standby_ios.widgets.lock_screen.ui.fragments.DoodleClockAdCallback;
import maa.standby_ios.widgets.lock_screen.ui.fragments.DoodleClockFragment;

/**
 * Doodle clock callback. Kind 0 applies the background directly. Kind 1 (stroke) and any other
 * kind (time colour) only store the value and then need applyTextColors().
 */
public final class ColorSliderListener implements OnColorChangeListener  {

    public final DoodleClockAdCallback owner;

    public final int kind;

    public ColorSliderListener(DoodleClockAdCallback owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onColorChanged(int color) {
        switch (kind) {
            case 0: {
                DoodleClockFragment fragment = owner.fragment;
                fragment.backgroundColor = color;
                // The layout is painted at once with the value just stored in backgroundColor.
                fragment.backgroundLayout.setBackgroundColor(color);
                break;
            }
            case 1: {
                DoodleClockFragment fragment = owner.fragment;
                fragment.strokeColor = color;
                // Both text kinds write their field before applyTextColors() runs. For example,
                // kind 5 sets timeColor exactly as kind 2 does.
                fragment.applyTextColors();
                break;
            }
            default: {
                DoodleClockFragment fragment = owner.fragment;
                fragment.timeColor = color;
                fragment.applyTextColors();
                break;
            }
        }
    }
}
