/*
 * An auto-resizing text view whose text paint can be given a vertical color gradient.
 */
package maa.standby_ios.widgets.lock_screen.ui.views;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

public class GradientTextView extends AutoResizeTextView {
    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setGradientColors(int[] colors) {
        float textSize = getTextSize();
        // Two stop positions are given, so LinearGradient needs exactly two colors; the first
        // stays solid down to half the text size and then blends into the second.
        Shader textShader = new LinearGradient(0, 0, 0, textSize, colors, new float[]{0.5f, 1.0f}, Shader.TileMode.CLAMP);
        getPaint().setShader(textShader);
        invalidate();
    }
}
