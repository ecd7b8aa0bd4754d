/*
 * Supplies the hour values to the WheelPicker drum and maps an hour of 0..23 to its item,
 * following the clock mode that generateValues reads from TimeTicker.mode. mode keeps the mode the
 * current list was built for, so indexOf can notice a change and rebuild before mapping.
 */
package maa.standby_ios.widgets.lock_screen.ui.views.singledateandtimepicker.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import app.database.TimeTicker;

/** The hour drum: 00..23 while the clock shows 24 hours (TimeTicker.mode 1), else 01..12. */
public class WheelHourPicker extends WheelPicker {
    private int mode;

    public WheelHourPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected List<Integer> generateValues() {
        // First read inside the WheelPicker constructor; mode has no initializer, so the value
        // stored here is kept.
        mode = TimeTicker.mode;
        List<Integer> hours = new ArrayList<>();
        for (int h = mode == 1 ? 0 : 1; h <= (mode == 1 ? 23 : 12); h++) {
            hours.add(h);
        }
        return hours;
    }

    @Override
    protected int indexOf(int hour) {
        // After a mode switch the list is rebuilt first, so the index fits the new 24 or 12 items.
        if (mode != TimeTicker.mode) {
            refreshValues();
        }
        if (mode == 1) {
            return Math.floorMod(hour, 24);
        }
        // 0 and 12 are both 12 o'clock; 13..23 are 1..11
        return Math.floorMod(hour - 1, 12);
    }

    public int getCurrentHour() {
        return getCurrentValue();
    }
}
