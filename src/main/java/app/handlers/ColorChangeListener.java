/*
 * Routes a color chosen in a picker to one of three colors on the MiClockFragment reached through
 * the held MiColorListener, storing it on the fragment and passing it to the clock view.
 */
package app.handlers;

import app.clock.OnColorChangeListener;
import maa.standby_ios.widgets.lock_screen.ui.fragments.MiClockFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.MiColorListener;

public final class ColorChangeListener implements OnColorChangeListener {
    public final int kind;
    public final MiColorListener fragment;

    public ColorChangeListener(MiColorListener miColorListener, int i) {
        this.kind = i;
        this.fragment = miColorListener;
    }

    @Override
    public final void onColorChanged(int i) {
        // Kind 0 is the background, 1 the dark color, and any other value, such as 2, the light
        // color; the background branch also repaints backgroundLayout from the field it has just
        // stored.
        if (kind == 0) {
            MiClockFragment miClockFragment = this.fragment.fragment;
            miClockFragment.backgroundColor = i;
            miClockFragment.clockView.setMiBackgroundColor(i);
            miClockFragment.backgroundLayout.setBackgroundColor(miClockFragment.backgroundColor);
        } else if (kind != 1) {
            MiClockFragment miClockFragment2 = this.fragment.fragment;
            miClockFragment2.lightColor = i;
            miClockFragment2.clockView.setLightColor(i);
        } else {
            MiClockFragment miClockFragment3 = this.fragment.fragment;
            miClockFragment3.darkColor = i;
            miClockFragment3.clockView.setDarkColor(i);
        }
    }
}
