/*
 * Returning true marks each event as consumed, so the view's own touch handling and clicks never
 * receive it.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/** Swallows every touch, so the view it is set on only shows its value (the clock's wheels). */
public final class SwallowTouchListener implements View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
