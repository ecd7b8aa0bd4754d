/*
 * Supplies two string constants rebuilt from hex when the class loads, plus a helper that picks a
 * resolution from the device's total RAM.
 */
package app.ads;

import android.app.ActivityManager;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public abstract class EncodedStrings {

    public static final String encodedValueOne = decodeHex("65633161373235646562353934306230623830313831393332323332343038");
    public static final String encodedValueTwo = decodeHex("68747470733a2f2f61706936342e69706966792e6f72673f666f726d61743d6a736f6e");


    /**
     * Each pair of hex digits becomes one byte: the high digit shifted left by four plus the low
     * digit, e.g. "4a" gives 4*16+10 = 74. The String is then built with the platform default
     * charset. An odd-length input makes charAt(i + 1) throw.
     */
    public static String decodeHex(String hex) {
        int len = hex.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4) +
                    Character.digit(hex.charAt(i + 1), 16));
        }
        return new String(data);
    }

    /**
     * Returns 720 when total memory is under 3000 MB and 1500 otherwise, including when the lookup
     * throws. For example, 2147483648 bytes / 1048576 = 2048 MB, which gives 720. A negative
     * totalMem maps to -1, which also gives 720.
     */
    public static int pickResolutionByMemory(FragmentActivity context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            double totalMemoryInMb = mi.totalMem < 0 ? -1 : (double) mi.totalMem / 1048576;
            if (totalMemoryInMb < 3000) {
                return 720;
            }
        } catch (Exception ignored) {
        }
        return 1500;
    }
}
