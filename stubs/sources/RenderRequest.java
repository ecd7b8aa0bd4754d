package sources;

import android.graphics.Bitmap;

import render.RenderNode;

/**
 * Stand-in for the GL render pipeline library (EZFilter, not served by any registry): the start
 * point that would upload a bitmap as a texture (its BitmapInput). It keeps the bitmap and the
 * size settings and uploads nothing.
 */
public class RenderRequest extends RenderNode {
    public Bitmap bitmap;
    public boolean preserveAspect;
    public boolean hasSize;
    public int width;
    public int height;
    public boolean fullscreen;

    public RenderRequest() {
    }
}
