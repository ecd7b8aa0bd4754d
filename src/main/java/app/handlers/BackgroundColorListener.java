package app.handlers;

import app.clock.OnColorChangeListener;

import maa.standby_ios.widgets.lock_screen.ui.fragments.AdCloseListener;
import maa.standby_ios.widgets.lock_screen.ui.fragments.DigitalClockFragment;

/**
 * Kind 0 sets the background directly on the page's background layout. Any other kind stores the
 * text colour and relies on applyTextColor() to show it.
 */
public final class BackgroundColorListener implements OnColorChangeListener {
    public final AdCloseListener owner;

    public final int kind;

    public BackgroundColorListener(AdCloseListener owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onColorChanged(int color) {
        switch (kind) {
            case 0: {
                DigitalClockFragment fragment = owner.fragment;
                fragment.backgroundColor = color;
                fragment.backgroundLayout.setBackgroundColor(color);
                break;
            }
            default: {
                DigitalClockFragment fragment = owner.fragment;
                fragment.timeDateColor = color;
                fragment.applyTextColor();
                break;
            }
        }
    }
}
