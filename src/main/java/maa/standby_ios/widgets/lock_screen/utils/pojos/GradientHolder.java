/*
 * Immutable: both colours are fixed by the constructor and returned as given, without parsing.
 */
package maa.standby_ios.widgets.lock_screen.utils.pojos;

/** One two-colour gradient preset, colours as "#RRGGBB". */
public final class GradientHolder {
    private final String startColor;
    private final String endColor;

    public GradientHolder(String startColor, String endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    public String getStartColor() {
        return startColor;
    }

    public String getEndColor() {
        return endColor;
    }
}
