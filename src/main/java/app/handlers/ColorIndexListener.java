/*
 * Writes colour picks into the WordClockFragment reached through owner.owner, which is read again
 * on each call. Kind 0 sets the background, kind 1 the highlighted words and any other value the
 * normal words, so kinds 2 and 9 behave the same.
 */
package app.handlers;

import app.clock.OnColorChangeListener;

import maa.standby_ios.widgets.lock_screen.ui.fragments.WordClockDialogListener;
import maa.standby_ios.widgets.lock_screen.ui.fragments.WordClockFragment;

public final class ColorIndexListener implements OnColorChangeListener {
    public final WordClockDialogListener owner;
    public final int kind;

    public ColorIndexListener(WordClockDialogListener owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onColorChanged(int color) {
        switch (kind) {
            case 0: {
                WordClockFragment fragment = owner.owner;
                fragment.backgroundColor = color;
                fragment.backgroundLayout.setBackgroundColor(color);
                // The stored background is copied onto the clock view and the ratio layout, so all
                // three layers keep one colour.
                fragment.wordClockView.setBackgroundColor(fragment.backgroundColor);
                fragment.ratioLayout.setBackgroundColor(fragment.backgroundColor);
                break;
            }
            case 1: {
                WordClockFragment fragment = owner.owner;
                fragment.highlightColor = color;
                fragment.wordClockView.setHighLightedColor(color);
                break;
            }
            default: {
                WordClockFragment fragment = owner.owner;
                fragment.normalColor = color;
                fragment.wordClockView.setNormalColor(color);
                break;
            }
        }
    }
}
