/*
 * Lets the day numbers of the compact-calendar-view month grid take a typeface. setDayTypeFace
 * goes by reflection from the view to its controller object and on to that controller's paint,
 * changes the paint in place and then requests a redraw.
 */
package maa.standby_ios.widgets.lock_screen.ui.views.compactcalendarview;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import java.lang.reflect.Field;

/**
 * The month grid of compact-calendar-view, with a typeface for the day numbers.
 */
public class CompactCalendarView extends com.github.sundeepk.compactcalendarview.CompactCalendarView {

    public CompactCalendarView(Context context) {
        super(context);
    }

    public CompactCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The library draws the day numbers with a paint of its controller that it does not expose,
     * so the typeface is set on that paint.
     */
    public void setDayTypeFace(Typeface typeface) {
        try {
            // The field is looked up on the library class, because getDeclaredField ignores
            // inherited fields and this subclass declares none.
            Field controllerField = com.github.sundeepk.compactcalendarview.CompactCalendarView.class
                    .getDeclaredField("compactCalendarController");
            controllerField.setAccessible(true);
            Object libraryController = controllerField.get(this);
            // Here getClass() is used, so the field must be declared on the controller's own
            // runtime class, not inherited by it.
            Field paintField = libraryController.getClass().getDeclaredField("dayPaint");
            paintField.setAccessible(true);
            ((Paint) paintField.get(libraryController)).setTypeface(typeface);
        } catch (ReflectiveOperationException e) {
            // A missing field or a refused access ends as an unchecked IllegalStateException that
            // carries the reflection error.
            throw new IllegalStateException(e);
        }
        invalidate();
    }
}
