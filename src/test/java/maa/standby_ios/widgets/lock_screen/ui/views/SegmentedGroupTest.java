package maa.standby_ios.widgets.lock_screen.ui.views;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.RadioButton;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SegmentedGroupTest {

    @Test
    public void reportsTheCheckedId() {
        Context context = RuntimeEnvironment.getApplication();
        SegmentedGroup group = new SegmentedGroup(context);
        for (int id = 1; id <= 2; id++) {
            RadioButton button = new RadioButton(context);
            button.setId(id);
            group.addView(button);
        }
        final int[] reported = {0};
        group.setOnSegmentedGroupListener(checkedId -> reported[0] = checkedId);
        group.setCheckedId(2);
        assertEquals(2, reported[0]);
    }
}
