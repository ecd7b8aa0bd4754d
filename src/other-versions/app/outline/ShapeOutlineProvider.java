/*
 * Supplies a ShapeableImageView's outline from its shape appearance model. It sizes a lazily
 * created MaterialShapeDrawable to the view's destination rectangle so the outline follows the
 * shape.
 */
package app.outline;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * A {@link ViewOutlineProvider} for {@link ShapeableImageView} that handles custom shape
 * outlines based on the view's current state for outline shadows.
 */
public final class ShapeOutlineProvider extends ViewOutlineProvider {

  public final ShapeableImageView shapeView;

  public final Rect outlineRect = new Rect();

  public ShapeOutlineProvider(ShapeableImageView shapeView) {
    this.shapeView = shapeView;
  }

  @Override
  public void getOutline(View view, Outline outline) {
    // Without a shape model, the outline is left untouched.
    if (shapeView.shapeAppearanceModel == null) {
      return;
    }

    // The drawable is created once, cached on the view, and reused on later calls.
    if (shapeView.shadowDrawable == null) {
      shapeView.shadowDrawable = new MaterialShapeDrawable(shapeView.shapeAppearanceModel);
    }

    RectF destination = shapeView.destination;
    // Rounds the float destination to integer bounds, reusing outlineRect so nothing is allocated
    // per call.
    destination.round(outlineRect);
    shapeView.shadowDrawable.setBounds(outlineRect);

    shapeView.shadowDrawable.getOutline(outline);
  }
}
