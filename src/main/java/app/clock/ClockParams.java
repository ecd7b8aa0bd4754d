/*
 * Holds five boolean switches and five float sizes that configure a clock face, with value
 * equality. equals, hashCode and toString all walk the values in constructor order: the booleans
 * first, then pin circle size, the hour, minute and second tick widths, and label text size.
 */
package app.clock;

public final class ClockParams {
    public final float hourTickWidth;
    public final float labelTextSize;
    public final float minuteTickWidth;
    public final float pinCircleSize;
    public final float secondTickWidth;
    public final boolean showHourLabels;
    public final boolean showInnerCircleBorder;
    public final boolean showLabelForTick;
    public final boolean showSecondsTick;
    public final boolean showShadow;

    /**
     * The float parameters sit next to one another, so swapping two of them still compiles and
     * silently changes the drawn sizes.
     */
    public ClockParams(boolean showHourLabels, boolean showLabelForTick, boolean showShadow, boolean showSecondsTick, boolean showInnerCircleBorder, float pinCircleSize, float hourTickWidth, float minuteTickWidth, float secondTickWidth, float labelTextSize) {
        this.showHourLabels = showHourLabels;
        this.showLabelForTick = showLabelForTick;
        this.showShadow = showShadow;
        this.showSecondsTick = showSecondsTick;
        this.showInnerCircleBorder = showInnerCircleBorder;
        this.pinCircleSize = pinCircleSize;
        this.hourTickWidth = hourTickWidth;
        this.minuteTickWidth = minuteTickWidth;
        this.secondTickWidth = secondTickWidth;
        this.labelTextSize = labelTextSize;
    }

    /**
     * Floats are compared with Float.compare rather than ==, so NaN equals NaN and 0.0f differs
     * from -0.0f. This matches floatToIntBits in hashCode, so equal objects hash alike.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClockParams)) {
            return false;
        }
        ClockParams clockParams = (ClockParams) obj;
        if (this.showHourLabels != clockParams.showHourLabels) {
            return false;
        }
        if (this.showLabelForTick != clockParams.showLabelForTick) {
            return false;
        }
        if (this.showShadow != clockParams.showShadow) {
            return false;
        }
        if (this.showSecondsTick != clockParams.showSecondsTick) {
            return false;
        }
        if (this.showInnerCircleBorder != clockParams.showInnerCircleBorder) {
            return false;
        }
        if (Float.compare(this.pinCircleSize, clockParams.pinCircleSize) != 0 || Float.compare(this.hourTickWidth, clockParams.hourTickWidth) != 0) {
            return false;
        }
        if (Float.compare(this.minuteTickWidth, clockParams.minuteTickWidth) != 0) {
            return false;
        }
        if (Float.compare(this.secondTickWidth, clockParams.secondTickWidth) != 0) {
            return false;
        }
        return Float.compare(this.labelTextSize, clockParams.labelTextSize) == 0;
    }

    // The constant 1237 stands for the always-false catModeEnabled flag.
    public final int hashCode() {
        // Booleans hash as 1231 for true and 1237 for false, as Boolean.hashCode does. The nesting
        // reads inside out: the boolean terms are folded first, then pinCircleSize through
        // labelTextSize, each step multiplying by 31 before adding, and int overflow wraps.
        return Float.floatToIntBits(this.labelTextSize) + ((Float.floatToIntBits(this.secondTickWidth) + ((Float.floatToIntBits(this.minuteTickWidth) + ((Float.floatToIntBits(this.hourTickWidth) + ((Float.floatToIntBits(this.pinCircleSize) + (((((((((((((this.showHourLabels ? 1231 : 1237) * 31) + (this.showLabelForTick ? 1231 : 1237)) * 31) + (this.showShadow ? 1231 : 1237)) * 31) + (this.showSecondsTick ? 1231 : 1237)) * 31) + (this.showInnerCircleBorder ? 1231 : 1237)) * 31) + 1237)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    /**
     * Inserts the fixed text catModeEnabled=false between showInnerCircleBorder and pinCircleSize.
     * Floats print in Float's decimal form, for example 2.0 for 2f.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("ClockParams(showHourLabels=");
        sb.append(this.showHourLabels);
        sb.append(", showLabelForTick=");
        sb.append(this.showLabelForTick);
        sb.append(", showShadow=");
        sb.append(this.showShadow);
        sb.append(", showSecondsTick=");
        sb.append(this.showSecondsTick);
        sb.append(", showInnerCircleBorder=");
        sb.append(this.showInnerCircleBorder);
        sb.append(", catModeEnabled=false, pinCircleSize=");
        sb.append(this.pinCircleSize);
        sb.append(", hourTickWidth=");
        sb.append(this.hourTickWidth);
        sb.append(", minuteTickWidth=");
        sb.append(this.minuteTickWidth);
        sb.append(", secondTickWidth=");
        sb.append(this.secondTickWidth);
        sb.append(", labelTextSize=");
        sb.append(this.labelTextSize);
        sb.append(")");
        return sb.toString();
    }
}
