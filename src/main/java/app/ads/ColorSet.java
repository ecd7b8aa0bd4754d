/*
 * Holds four colour strings exactly as passed, unparsed and unchecked. The fields are final, so a
 * set never changes after it is built.
 */
package app.ads;

/**
 * Four "#RRGGBB" colours, one per slice of the colour-slices page.
 */
public final class ColorSet {
    public final String firstColor;
    public final String secondColor;
    public final String thirdColor;
    public final String fourthColor;

    public ColorSet(String firstColor, String secondColor, String thirdColor, String fourthColor) {
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.thirdColor = thirdColor;
        this.fourthColor = fourthColor;
    }
}
