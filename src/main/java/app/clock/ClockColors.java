/*
 * Holds eight int colour values used to draw a clock face, with value equality over all eight. Two
 * instances built from the same ints compare equal and hash the same, so they can serve as map
 * keys or be checked for change.
 */
package app.clock;

public final class ClockColors {
    public final int clockColor;
    public final int hourTickColor;
    public final int innerCircleColor;
    public final int labelsColor;
    public final int minuteTickColor;
    public final int pinColor;
    public final int secondsTickColor;
    public final int shadowColor;

    /**
     * Argument order differs from field declaration order: the minute and seconds tick colours
     * come before labels, shadow, pin and inner circle. Because every parameter is an int,
     * swapping two of them still compiles.
     */
    public ClockColors(int clockColor, int hourTickColor, int minuteTickColor, int secondsTickColor, int labelsColor, int shadowColor, int pinColor, int innerCircleColor) {
        this.clockColor = clockColor;
        this.hourTickColor = hourTickColor;
        this.minuteTickColor = minuteTickColor;
        this.secondsTickColor = secondsTickColor;
        this.labelsColor = labelsColor;
        this.shadowColor = shadowColor;
        this.pinColor = pinColor;
        this.innerCircleColor = innerCircleColor;
    }

    /**
     * Compares colours in constructor order and returns false at the first mismatch. Any object
     * that is not a ClockColors is unequal, including null, because instanceof fails on null.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClockColors)) {
            return false;
        }
        ClockColors clockColors = (ClockColors) obj;
        if (this.clockColor != clockColors.clockColor) {
            return false;
        }
        if (this.hourTickColor != clockColors.hourTickColor) {
            return false;
        }
        if (this.minuteTickColor != clockColors.minuteTickColor) {
            return false;
        }
        if (this.secondsTickColor != clockColors.secondsTickColor) {
            return false;
        }
        if (this.labelsColor != clockColors.labelsColor) {
            return false;
        }
        if (this.shadowColor != clockColors.shadowColor) {
            return false;
        }
        if (this.pinColor != clockColors.pinColor) {
            return false;
        }
        return this.innerCircleColor == clockColors.innerCircleColor;
    }

    public final int hashCode() {
        // Folds the colours in constructor order, multiplying by 31 before each addition, and int
        // overflow simply wraps. For example, pinColor 1 with all other colours 0 gives 31, and
        // innerCircleColor 2 with all others 0 gives 2.
        return (((((((((((((this.clockColor * 31) + this.hourTickColor) * 31) + this.minuteTickColor) * 31) + this.secondsTickColor) * 31) + this.labelsColor) * 31) + this.shadowColor) * 31) + this.pinColor) * 31) + this.innerCircleColor;
    }

    /**
     * Prints each int in decimal, so a colour with its top bit set appears as a negative number.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("ClockColors(clockColor=");
        sb.append(this.clockColor);
        sb.append(", hourTickColor=");
        sb.append(this.hourTickColor);
        sb.append(", minuteTickColor=");
        sb.append(this.minuteTickColor);
        sb.append(", secondsTickColor=");
        sb.append(this.secondsTickColor);
        sb.append(", labelsColor=");
        sb.append(this.labelsColor);
        sb.append(", shadowColor=");
        sb.append(this.shadowColor);
        sb.append(", pinColor=");
        sb.append(this.pinColor);
        sb.append(", innerCircleColor=");
        return sb.append(this.innerCircleColor).append(')').toString();
    }
}
