/*
 * Supplies the minute values to the WheelPicker drum and maps any minute to the item at or below
 * it. setStepSizeMinutes changes the step and rebuilds the list.
 */
package maa.standby_ios.widgets.lock_screen.ui.views.singledateandtimepicker.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/** The minute drum: 00..59 in steps of stepMinutes (5 until set). */
public class WheelMinutePicker extends WheelPicker {
    private int stepMinutes;

    public WheelMinutePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected List<Integer> generateValues() {
        // The first call comes from the WheelPicker constructor while stepMinutes is still 0; the
        // field has no initializer, so the 5 set here survives.
        if (stepMinutes == 0) {
            stepMinutes = 5;
        }
        List<Integer> minutes = new ArrayList<>();
        for (int m = 0; m < 60; m += stepMinutes) {
            minutes.add(m);
        }
        return minutes;
    }

    public void setStepSizeMinutes(int stepMinutes) {
        // Steps outside 1..59 are ignored and the list stays as it was.
        if (stepMinutes > 0 && stepMinutes < 60) {
            this.stepMinutes = stepMinutes;
            refreshValues();
        }
    }

    /** The item at or before minute. */
    @Override
    protected int indexOf(int minute) {
        // With a step of 15, minute 44 gives 44 / 15 = 2, the item 30; minute -1 wraps to 59 and
        // gives 3.
        return Math.floorMod(minute, 60) / stepMinutes;
    }

    public int getCurrentMinute() {
        return getCurrentValue();
    }
}
