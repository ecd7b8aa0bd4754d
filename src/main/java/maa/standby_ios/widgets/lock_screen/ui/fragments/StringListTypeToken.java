/*
 * Captures ArrayList<String> as a Gson type for reading saved slideshow paths.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class StringListTypeToken extends TypeToken<ArrayList<String>> {
    public StringListTypeToken() {
    }
}
