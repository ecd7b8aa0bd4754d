/*
 * Static one-line pass-throughs to newer Android platform calls, covering window insets, audio
 * attributes, media format and CoordinatorLayout attribute saving. None of the methods keeps
 * state. For insets, a caller first gets a WindowInsets.Builder from newInsetsBuilder or
 * newInsetsBuilderFrom, then passes it to the setters here to fill each insets type.
 */
package compat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.media.AudioAttributes;
import android.media.MediaFormat;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class InsetsMediaApi {
    public static void setMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void setTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    public static WindowInsets.Builder newInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    /**
     * The builder starts with every insets value of the given WindowInsets, so later setters
     * override only the types they set.
     */
    public static WindowInsets.Builder newInsetsBuilderFrom(WindowInsets windowInsets) {
        return new WindowInsets.Builder(windowInsets);
    }

    public static void setAllowedCapturePolicy(AudioAttributes.Builder builder) {
        // The capture policy is the fixed value 1, whatever the caller wants.
        builder.setAllowedCapturePolicy(1);
    }

    public static void removeCodecsString(MediaFormat mediaFormat) {
        // The format loses this one entry and keeps all its other keys.
        mediaFormat.removeKey("codecs-string");
    }

    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void saveAttributeDataForStyleable(CoordinatorLayout coordinatorLayout, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray) {
        // The attribute resource id and a default style resource of 0 are fixed here rather than
        // taken from the caller.
        coordinatorLayout.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, 2130903418, 0);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }
}
