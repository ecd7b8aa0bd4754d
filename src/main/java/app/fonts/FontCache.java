/*
 * Keeps each asset typeface in a static map keyed by its path, so repeated requests return the
 * object loaded first.
 */
package app.fonts;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/** The app's typefaces from its assets, each loaded once. */
public final class FontCache {
    /** The rounded bold face of the sheets' headings. */
    public static final String HEADING_FONT = "fonts/SF-Pro-Rounded-Bold.otf";

    private static final Map<String, Typeface> CACHE = new HashMap<>();

    private FontCache() {
    }

    /**
     * Synchronized, so concurrent first requests for one path load it only once; any context
     * works, because the application's assets are read.
     */
    public static synchronized Typeface get(Context context, String assetPath) {
        Typeface typeface = CACHE.get(assetPath);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), assetPath);
            CACHE.put(assetPath, typeface);
        }
        return typeface;
    }

    public static Typeface heading(Context context) {
        return get(context, HEADING_FONT);
    }
}
