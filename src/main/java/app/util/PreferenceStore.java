/*
 * Wraps one SharedPreferences file picked by name and writes single int, string and boolean values
 * to it, each through its own editor and apply(). Every factory builds a new wrapper on each call,
 * and the save and put variants only forward to putInt or putString.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The app's settings store: one SharedPreferences file per name, where "" is the app's default
 * file (the context keeps one SharedPreferences per file); writes are applied at once.
 */
public final class PreferenceStore {
    public final SharedPreferences prefs;
    /**
     * Same object as prefs; both names refer to one SharedPreferences.
     */
    public final SharedPreferences preferences;

    private PreferenceStore(String name) {
        Context context = Utils.getApp();
        // For a package x.y, an empty name opens "x.y_preferences"; any other name is used as the
        // file name itself.
        String file = name.isEmpty() ? context.getPackageName() + "_preferences" : name;
        this.prefs = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        this.preferences = this.prefs;
    }

    public static PreferenceStore getInstance(String name) {
        return new PreferenceStore(name);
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
        // apply() updates the in-memory values at once and writes to disk in the background,
        // reporting no result.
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
