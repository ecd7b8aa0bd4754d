package android.support.v4.media.session;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/** The app's typefaces from its assets, each loaded once. */
public final class b_2 {
    /** The rounded bold face of the sheets' headings. */
    public static final String HEADING_FONT = "fonts/SF-Pro-Rounded-Bold.otf";

    private static final Map<String, Typeface> CACHE = new HashMap<>();

    private b_2() {
    }

    public static synchronized Typeface A(Context context, String assetPath) {
        Typeface typeface = CACHE.get(assetPath);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), assetPath);
            CACHE.put(assetPath, typeface);
        }
        return typeface;
    }

    public static Typeface z(Context context) {
        return A(context, HEADING_FONT);
    }
}
