/*
 * Captures ArrayList<String> as a full generic type so Gson can read JSON string arrays.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Type token for ArrayList<String> deserialization.
 */
class PhotoDatePathsTypeToken extends TypeToken<ArrayList<String>> {
    public PhotoDatePathsTypeToken() {}
}
