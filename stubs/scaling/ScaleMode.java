package scaling;

/**
 * Stand-in for the GL render pipeline library (EZFilter, not served by any registry): how a
 * SurfaceFitView scales its content (its FitViewHelper.ScaleType).
 */
public enum ScaleMode {
    /** Cover the whole view, keeping the aspect ratio; the overflow is cut off. */
    CENTER_CROP
}
