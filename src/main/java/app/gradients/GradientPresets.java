/*
 * Turns a fixed table of two-colour rows into GradientHolder objects in table order, passing the
 * first colour and then the second.
 */
package app.gradients;

import java.util.ArrayList;

import maa.standby_ios.widgets.lock_screen.utils.pojos.GradientHolder;

/**
 * The gradient page's presets, in a fixed order: the saved choice is an index into this list
 * ("selectedColorsGradientPosition"), so presets are only ever added at the end.
 */
public final class GradientPresets {
    /**
     * Each row holds the two colour strings of one preset; reordering or removing rows would move
     * every later index onto a different pair.
     */
    private static final String[][] COLORS = {
            {"#FF512F", "#DD2476"},
            {"#F7971E", "#FFD200"},
            {"#00C6FF", "#0072FF"},
            {"#11998E", "#38EF7D"},
            {"#FC5C7D", "#6A82FB"},
            {"#FDC830", "#F37335"},
            {"#8E2DE2", "#4A00E0"},
            {"#00B4DB", "#0083B0"},
            {"#F953C6", "#B91D73"},
            {"#56AB2F", "#A8E063"},
            {"#ED213A", "#93291E"},
            {"#F12711", "#F5AF19"},
            {"#43CEA2", "#185A9D"},
            {"#FFAFBD", "#FFC3A0"},
            {"#E0EAFC", "#CFDEF3"},
            {"#DA22FF", "#9733EE"},
            {"#FF9966", "#FF5E62"},
            {"#7F7FD5", "#91EAE4"},
            {"#C6FFDD", "#F7797D"},
            {"#FFFFFF", "#8E9EAB"},
    };

    private GradientPresets() {
    }

    /**
     * Returns a new list on each call, so callers may change it without touching the table or each
     * other's lists; its size equals the row count, 20.
     */
    public static ArrayList<GradientHolder> getGradients() {
        ArrayList<GradientHolder> gradients = new ArrayList<>();
        for (String[] pair : COLORS) {
            gradients.add(new GradientHolder(pair[0], pair[1]));
        }
        return gradients;
    }
}
