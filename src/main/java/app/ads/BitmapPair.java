/*
 * Mutable holder for two bitmaps; both fields start null until assigned.
 */
package app.ads;

import android.graphics.Bitmap;

public final class BitmapPair {
    public Bitmap primaryBitmap;
    public Bitmap secondaryBitmap;
}
