/*
 * Wraps one ColorSeekBar.setColor call as a Runnable so it can run later. The bar and the colour
 * are fixed when the object is built.
 */
package app.handlers;

import maa.standby_ios.widgets.lock_screen.ui.views.ColorSeekBar;

public final class ColorSetRunnable implements Runnable {
    public final ColorSeekBar bar;
    public final int color;

    public final int kind;

    public ColorSetRunnable(ColorSeekBar bar, int color, int kind) {
        this.kind = kind;
        this.bar = bar;
        this.color = color;
    }

    @Override
    public final void run() {
        bar.setColor(color);
    }
}
