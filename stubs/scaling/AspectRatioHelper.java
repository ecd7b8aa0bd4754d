package scaling;

/**
 * Stand-in for the GL render pipeline library (EZFilter, not served by any registry): its
 * FitViewHelper, which sizes the preview of a SurfaceFitView from the content's aspect ratio
 * (width / height) and the scale mode.
 */
public class AspectRatioHelper {
    public float aspectRatio;
    public int maxWidth;
    public int maxHeight;
    public ScaleMode scaleMode;
    public int previewWidth;
    public int previewHeight;
    /** The aspect ratio the last measure used. */
    private float measuredRatio;

    /** Sets the size limits (0 = none); true when the layout must be measured again. */
    public boolean recalculate(int maxW, int maxH) {
        boolean changed = aspectRatio != measuredRatio || maxW != maxWidth || maxH != maxHeight;
        maxWidth = maxW;
        maxHeight = maxH;
        return changed;
    }

    /** Computes the preview size for a view of width by height. */
    public void measure(int width, int height) {
        if (maxWidth > 0) {
            width = Math.min(width, maxWidth);
        }
        if (maxHeight > 0) {
            height = Math.min(height, maxHeight);
        }
        previewWidth = width;
        previewHeight = height;
        if (scaleMode == ScaleMode.CENTER_CROP && aspectRatio > 0 && width > 0 && height > 0) {
            if (aspectRatio > (float) width / height) {
                previewWidth = Math.round(height * aspectRatio);
            } else {
                previewHeight = Math.round(width / aspectRatio);
            }
        }
        measuredRatio = aspectRatio;
    }
}
