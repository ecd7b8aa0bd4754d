/*
 * getGson and gson return the same shared instance, and toJson serialises through it with default
 * settings.
 */
package app.util;

import com.google.gson.Gson;

/** The app's one Gson. */
public final class JsonHelper {
    private static final Gson GSON = new Gson();

    private JsonHelper() {
    }

    public static Gson getGson() {
        return GSON;
    }

    public static Gson gson() {
        return GSON;
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}
