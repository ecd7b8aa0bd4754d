package app.handlers;

import app.clock.OnColorChangeListener;
import maa.standby_ios.widgets.lock_screen.ui.fragments.WheelClockAdCallback;
import maa.standby_ios.widgets.lock_screen.ui.fragments.WheelClockFragment;

public final class BackgroundColorListener2 implements OnColorChangeListener {
    public final int kind;
    public final WheelClockAdCallback fragment;

    public BackgroundColorListener2(WheelClockAdCallback callback, int i) {
        this.kind = i;
        this.fragment = callback;
    }

    @Override
    public final void onColorChanged(int i) {
        // Any nonzero kind sets the time colour and reapplies text colours; kind 0 updates the
        // background field and layout.
        if (this.kind != 0) {
            WheelClockFragment wheelClockFragment = this.fragment.fragment;
            wheelClockFragment.timeColor = i;
            wheelClockFragment.applyTextColors();
            return;
        }
        WheelClockFragment wheelClockFragment2 = this.fragment.fragment;
        wheelClockFragment2.backgroundColor = i;
        wheelClockFragment2.backgroundLayout.setBackgroundColor(i);
    }
}
