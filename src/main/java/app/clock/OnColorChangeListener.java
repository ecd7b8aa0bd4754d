/*
 * A single-method callback, so a lambda or method reference can implement it.
 */
package app.clock;

public interface OnColorChangeListener {
    /**
     * Implementations receive the colour that a ColorSeekBar's thumb now points at.
     */
    void onColorChanged(int color);
}
