/*
 * Holds five colour strings exactly as passed, in constructor order, unparsed and unchecked. The
 * fields are final, so changing a colour means building a new palette.
 */
package app.ads;

/**
 * Five "#RRGGBB" colours of the floating clock, one per view from left to right.
 */
public final class Palette {
    public final String firstColor;
    public final String secondColor;
    public final String thirdColor;
    public final String fourthColor;
    public final String fifthColor;

    public Palette(String firstColor, String secondColor, String thirdColor, String fourthColor, String fifthColor) {
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.thirdColor = thirdColor;
        this.fourthColor = fourthColor;
        this.fifthColor = fifthColor;
    }
}
