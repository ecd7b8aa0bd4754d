/*
 * Wraps the library's segmented RadioGroup with a callback that reports the checked id and with
 * three methods that check a button by its id.
 */
package maa.standby_ios.widgets.lock_screen.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import app.clock.SegmentCheckedListener;

/**
 * A RadioGroup drawn as a segmented control (android-segmented draws the segments), which tells
 * its listener the id of the checked button on every change.
 */
public class SegmentedGroup extends info.hoang8f.android.segmented.SegmentedGroup {

    public SegmentedGroup(Context context) {
        super(context);
    }

    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Calls listener.onValueChanged(checkedId) whenever another button is checked. */
    public void setOnSegmentedGroupListener(final SegmentCheckedListener listener) {
        setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // RadioGroup calls this for checks made in code as well as by touch, so each
                // setter below also reaches the listener whenever the checked id changes.
                listener.onValueChanged(checkedId);
            }
        });
    }

    /**
     * The three setters all do the same check; an id of −1 clears the selection.
     */
    public void setCheckedId(int id) {
        check(id);
    }

    public void checkButton(int id) {
        check(id);
    }

    public void selectSegment(int id) {
        check(id);
    }
}
