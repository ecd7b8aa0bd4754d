/*
 * Appends to the caller's builder, so a builder holding "x", given 5 and "m", returns "x5m" and
 * keeps that text afterwards.
 */
package app.strings;

/** Appends a number and a suffix, and returns the text. */
public final class StringHelper {
    private StringHelper() {
    }

    public static String appendAndBuild(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
