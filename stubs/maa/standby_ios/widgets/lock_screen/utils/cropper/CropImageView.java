package maa.standby_ios.widgets.lock_screen.utils.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the image cropper library's CropImageView (Android-Image-Cropper, not served by any
 * registry), small but real: it shows the image rotated and flipped, fitted and centred in the
 * view, with a fixed crop frame of the target aspect ratio (width / height), and crops the bitmap
 * to the largest centred rectangle of that ratio. Flips are taken in the rotated image's frame.
 */
public class CropImageView extends ImageView {
    public boolean flipHorizontally;
    public boolean flipVertically;
    private Bitmap bitmap;
    private int degrees;
    private float targetAspectRatio;
    private final Matrix displayMatrix = new Matrix();
    private final RectF imageRect = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();

    /**
     * Extends ImageView, where the library's CropImageView is a FrameLayout holding an ImageView
     * and a crop overlay.
     */
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        shadePaint.setColor(0x99000000);
    }

    /** Fixes the crop frame to width / height = ratio; 0 or less frames the whole image. */
    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        degrees = 0;
        super.setImageBitmap(bm);
        applyImageMatrix(getWidth(), getHeight(), true, false);
    }

    /** Adds degrees to the current rotation. */
    public void rotateImage(int degrees) {
        this.degrees = ((this.degrees + degrees) % 360 + 360) % 360;
        applyImageMatrix(getWidth(), getHeight(), true, false);
    }

    /**
     * Shows the image rotated and flipped, scaled to fit width by height and, if center, centred.
     * The change is applied at once (animate is not honoured).
     */
    public void applyImageMatrix(float width, float height, boolean center, boolean animate) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return;
        }
        displayMatrix.set(orientation());
        imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        displayMatrix.mapRect(imageRect);
        displayMatrix.postTranslate(-imageRect.left, -imageRect.top);
        float scale = Math.min(width / imageRect.width(), height / imageRect.height());
        displayMatrix.postScale(scale, scale);
        float dx = center ? (width - imageRect.width() * scale) / 2 : 0;
        float dy = center ? (height - imageRect.height() * scale) / 2 : 0;
        displayMatrix.postTranslate(dx, dy);
        imageRect.set(dx, dy, dx + imageRect.width() * scale, dy + imageRect.height() * scale);
        setImageMatrix(displayMatrix);
        invalidate();
    }

    /** The rotated and flipped image cut to the largest centred rectangle of the target ratio. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        Bitmap oriented = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), orientation(), true);
        int w = oriented.getWidth();
        int h = oriented.getHeight();
        // The crop is always this centred frame: here the user cannot move or resize it, unlike
        // the library's crop window.
        RectF crop = cropRect(0, 0, w, h);
        int x = Math.round(crop.left);
        int y = Math.round(crop.top);
        int cw = Math.max(1, Math.min(w - x, Math.round(crop.width())));
        int ch = Math.max(1, Math.min(h - y, Math.round(crop.height())));
        return Bitmap.createBitmap(oriented, x, y, cw, ch);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyImageMatrix(w, h, true, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        // Only the shade and the frame outline are drawn, with no guidelines or corner handles as
        // the library draws.
        RectF crop = cropRect(imageRect.left, imageRect.top, imageRect.right, imageRect.bottom);
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, crop.top, shadePaint);
        canvas.drawRect(imageRect.left, crop.bottom, imageRect.right, imageRect.bottom, shadePaint);
        canvas.drawRect(imageRect.left, crop.top, crop.left, crop.bottom, shadePaint);
        canvas.drawRect(crop.right, crop.top, imageRect.right, crop.bottom, shadePaint);
        canvas.drawRect(crop, framePaint);
    }

    /** Rotation, then the flips, about the image origin. */
    private Matrix orientation() {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        matrix.postScale(flipHorizontally ? -1 : 1, flipVertically ? -1 : 1);
        return matrix;
    }

    /** The largest rectangle of the target ratio centred in the given bounds. */
    private RectF cropRect(float left, float top, float right, float bottom) {
        float w = right - left;
        float h = bottom - top;
        float cw = w;
        float ch = h;
        if (targetAspectRatio > 0 && w > 0 && h > 0) {
            if (w / h > targetAspectRatio) {
                cw = h * targetAspectRatio;
            } else {
                ch = w / targetAspectRatio;
            }
        }
        float x = left + (w - cw) / 2;
        float y = top + (h - ch) / 2;
        return new RectF(x, y, x + cw, y + ch);
    }
}
