/*
 * Runs one of several unrelated UI jobs chosen by taskType. Type 5 keeps an AnalogClockView
 * redrawing once a second through a Handler. Type 9 turns a DebouncedClickListener's counted
 * clicks into a single or double click callback. Type 13 sizes a StrokeTextView from another
 * view's measured size.
 */
package coroutines;

import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import app.callbacks.ClickCallback;
import app.ads.DebouncedClickListener;



import maa.standby_ios.widgets.lock_screen.ui.fragments.ViewValueBinder;
import maa.standby_ios.widgets.lock_screen.ui.views.AnalogClockView;
import maa.standby_ios.widgets.lock_screen.ui.views.StrokeTextView;

/* One Runnable for many small tasks; taskType selects the work done in run(). */
public final class TaskRunnable implements Runnable {
    /**
     * The meaning of arg and payload depends on this value, and each case casts them to the types
     * it expects.
     */
    public final int taskType;
    public final Object arg;
    /**
     * Not final, unlike the other fields.
     */
    public Object payload;

    public TaskRunnable(int taskType, Object task, Object deferred) {
        this.taskType = taskType;
        this.arg = task;
        this.payload = deferred;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            // Needs arg to be the clock view and payload its Handler; reposting this same runnable
            // after 1000 ms repeats the redraw each second until it is removed from the handler.
            case 5:
                ((AnalogClockView) this.arg).invalidate();
                ((Handler) this.payload).postDelayed(this, 1000L);
                return;
            case 9:
                DebouncedClickListener debouncedClickListener = (DebouncedClickListener) this.arg;
                ClickCallback clickCallback = debouncedClickListener.listener;
                // The count taken since the last run decides the callback: 3 clicks give
                // onDoubleClick, 1 gives onSingleClick, 0 gives neither.
                if (debouncedClickListener.clickCount >= 2) {
                    clickCallback.onDoubleClick();
                }
                if (debouncedClickListener.clickCount == 1) {
                    clickCallback.onSingleClick();
                }
                // Resetting lets the next burst of clicks count from zero.
                debouncedClickListener.clickCount = 0;
                return;
            case 13:
                ViewValueBinder viewValueBinder = (ViewValueBinder) this.payload;
                View view = (View) this.arg;
                StrokeTextView strokeTextView = (StrokeTextView) viewValueBinder.target;
                int width = view.getWidth();
                int height = view.getHeight();
                Resources system = Resources.getSystem();
                float f = system.getDisplayMetrics().density;
                // Adds 10 dp rounded to whole pixels to the view's width: at density 2.0, 20.5
                // truncates to 20, so a 100 px wide view gives 120 px, with the same height.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(((int) ((f * 10.0f) + 0.5f)) + width, height);
                // 17 is Gravity.CENTER, which centres the text view in its LinearLayout.
                layoutParams.gravity = 17;
                strokeTextView.setLayoutParams(layoutParams);
                strokeTextView.setBothGravity(17);
                return;
        }
    }

    /**
     * Takes its objects in the reverse order of the other constructor: the first becomes payload
     * and the second becomes arg; the boolean is not read.
     */
    public TaskRunnable(int i, Object obj, Object obj2, boolean z) {
        this.taskType = i;
        this.payload = obj;
        this.arg = obj2;
    }
}
