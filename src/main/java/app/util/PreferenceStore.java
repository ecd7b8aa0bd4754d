package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's settings store: one SharedPreferences file per name, where "" is the app's default
 * file. Every accessor returns the same instance for the same name while the application lives;
 * writes are applied at once.
 */
public final class PreferenceStore {
    private static final Map<String, PreferenceStore> STORES = new HashMap<>();

    public final SharedPreferences prefs;
    public final SharedPreferences preferences;

    private PreferenceStore(String name) {
        Context context = Utils.getApp();
        String file = name.isEmpty() ? context.getPackageName() + "_preferences" : name;
        this.prefs = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        this.preferences = this.prefs;
    }

    private static Context owner;

    public static synchronized PreferenceStore getInstance(String name) {
        if (owner != Utils.getApp()) {
            STORES.clear();
            owner = Utils.getApp();
        }
        PreferenceStore store = STORES.get(name);
        if (store == null) {
            store = new PreferenceStore(name);
            STORES.put(name, store);
        }
        return store;
    }

    public static PreferenceStore get(String name) {
        return getInstance(name);
    }

    public static PreferenceStore of(String name) {
        return getInstance(name);
    }

    public static PreferenceStore getPreferences(String name) {
        return getInstance(name);
    }

    /** The value comes first, then the key. */
    public void putInt(int value, String key) {
        prefs.edit().putInt(key, value).apply();
    }

    public void saveInt(int value, String key) {
        putInt(value, key);
    }

    public void put(int value, String key) {
        putInt(value, key);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void saveString(String key, String value) {
        putString(key, value);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
