package maa.standby_ios.widgets.lock_screen.ui.views.singledateandtimepicker.widget;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.database.TimeTicker;

@RunWith(RobolectricTestRunner.class)
public class WheelHourPickerTest {

    @Test
    public void followsTwelveAndTwentyFourHours() {
        WheelHourPicker picker = new WheelHourPicker(RuntimeEnvironment.getApplication(), null);
        TimeTicker.mode = 1;
        picker.setValue(15);
        assertEquals(15, picker.getCurrentHour());
        TimeTicker.mode = 2;
        picker.setValue(15);
        assertEquals(3, picker.getCurrentHour());
        picker.setValue(0);
        assertEquals(12, picker.getCurrentHour());
    }
}
