package maa.standby_ios.widgets.lock_screen.ui.views.compactcalendarview;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.reflect.Field;

/**
 * The month grid of compact-calendar-view, with a switch for month scrolling (controller) and a
 * typeface for the day numbers.
 */
public class CompactCalendarView extends com.github.sundeepk.compactcalendarview.CompactCalendarView {

    /** Settings read on every touch: scrollEnabled false keeps the month in place. */
    public static final class Controller {
        public boolean scrollEnabled = true;
    }

    public final Controller controller = new Controller();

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
            Field controllerField = com.github.sundeepk.compactcalendarview.CompactCalendarView.class
                    .getDeclaredField("compactCalendarController");
            controllerField.setAccessible(true);
            Object libraryController = controllerField.get(this);
            Field paintField = libraryController.getClass().getDeclaredField("dayPaint");
            paintField.setAccessible(true);
            ((Paint) paintField.get(libraryController)).setTypeface(typeface);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        shouldScrollMonth(controller.scrollEnabled);
        return super.onTouchEvent(event);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        shouldScrollMonth(controller.scrollEnabled);
        return super.canScrollHorizontally(direction);
    }
}
