/*
 * Text span that draws a given drawable at its intrinsic size.
 */
package app.ads;

import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

public final class BoundedDrawableSpan extends DynamicDrawableSpan {

    public final Drawable drawable;

    public BoundedDrawableSpan(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public final Drawable getDrawable() {
        Drawable drawable = this.drawable;
        // The bounds are reset on each call, so the span always measures and draws at the
        // intrinsic width and height.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
