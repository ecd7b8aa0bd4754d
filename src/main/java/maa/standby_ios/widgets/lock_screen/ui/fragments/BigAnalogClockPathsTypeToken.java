/*
 * Passed to Gson when reading a JSON string array; getType() on an instance yields
 * ArrayList<String>.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The subclass keeps ArrayList<String> as a generic type for Gson deserialization.
 */
class BigAnalogClockPathsTypeToken extends TypeToken<ArrayList<String>> {
    public BigAnalogClockPathsTypeToken() {}
}
