package app.handlers;

import app.clock.TickListener;

import maa.standby_ios.widgets.lock_screen.ui.fragments.AdCloseListener;
import maa.standby_ios.widgets.lock_screen.ui.fragments.DigitalClockFragment;

/**
 * Kind 0 sets the background directly on the container. Any other kind stores the text colour and
 * relies on applyColors() to show it.
 */
public final class BackgroundColorListener implements TickListener {
    public final AdCloseListener owner;

    public final int kind;

    public BackgroundColorListener(AdCloseListener owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onTick(int color) {
        switch (kind) {
            case 0: {
                DigitalClockFragment fragment = owner.owner;
                fragment.backgroundColor = color;
                fragment.container.setBackgroundColor(color);
                break;
            }
            default: {
                DigitalClockFragment fragment = owner.owner;
                fragment.textColor = color;
                fragment.applyColors();
                break;
            }
        }
    }
}
