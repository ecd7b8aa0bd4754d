/*
 * Groups static helpers, and the private constructor keeps the class from being instantiated.
 * isAdsAllowed reads the connectivity service's active network, and the formatters turn numbers
 * and server text into display strings.
 */
package app.checks;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether an ad may be requested now, and small text helpers of the screens.
 */
public final class AdsChecker {
    private AdsChecker() {
    }

    /** Ads are requested only while the device has a connected network. */
    public static boolean isAdsAllowed(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and the lack of an active network both become null, so the
        // method answers false instead of throwing.
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** A percentage rounded to a whole number, without the sign. */
    public static String formatPercent(double value) {
        // Math.round rounds half up: 72.5 gives "73" and -0.5 gives "0".
        return String.valueOf(Math.round(value));
    }

    /** A number rounded to a whole number. */
    public static String formatNumber(double value) {
        return String.valueOf(Math.round(value));
    }

    /** A server text without surrounding blanks; "" for none. */
    public static String formatText(String text) {
        return text == null ? "" : text.trim();
    }

    /** The text with its first letter upper-cased. */
    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }
}
