/*
 * Passes a colour picker's choice to the wheel clock page, reached through the callback's fragment
 * field; the kind given at construction fixes whether an instance serves the time text or the
 * background.
 */
package app.handlers;

import app.clock.OnColorChangeListener;
import maa.standby_ios.widgets.lock_screen.ui.fragments.WheelClockAdCallback;
import maa.standby_ios.widgets.lock_screen.ui.fragments.WheelClockFragment;

public final class WheelClockColorListener implements OnColorChangeListener {
    public final int kind;
    public final WheelClockAdCallback fragment;

    public WheelClockColorListener(WheelClockAdCallback callback, int kind) {
        this.kind = kind;
        this.fragment = callback;
    }

    @Override
    public final void onColorChanged(int color) {
        // Any nonzero kind sets the time colour and reapplies text colours; kind 0 updates the
        // background field and layout.
        if (this.kind != 0) {
            WheelClockFragment wheelClockFragment = this.fragment.fragment;
            wheelClockFragment.timeColor = color;
            wheelClockFragment.applyTextColors();
            return;
        }
        WheelClockFragment wheelClockFragment = this.fragment.fragment;
        // Both the stored field and the visible layout are updated, so the view matches the field
        // at once.
        wheelClockFragment.backgroundColor = color;
        wheelClockFragment.backgroundLayout.setBackgroundColor(color);
    }
}
