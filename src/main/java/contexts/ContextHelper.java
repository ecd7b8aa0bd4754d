/*
 * Returns the context it is given unchanged; no locale or configuration is applied.
 */
package contexts;

import android.content.Context;

/** The context an activity starts with; the app follows the system language, so it stays as it is. */
public final class ContextHelper {
    private ContextHelper() {
    }

    public static Context wrap(Context base) {
        return base;
    }
}
