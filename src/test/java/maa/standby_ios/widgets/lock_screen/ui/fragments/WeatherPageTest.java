package maa.standby_ios.widgets.lock_screen.ui.fragments;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;
import standin.WeatherStandInServer;

/** Page 9: the weather where the phone is, from the weather service. */
@RunWith(RobolectricTestRunner.class)
public class WeatherPageTest {
    @Test
    public void showsTheWeatherOfTheService() throws Exception {
        try (WeatherStandInServer service = new WeatherStandInServer(18931, "stand-in-key", "Oslo", "Norway", "Light snow", -3.4, 4)) {
            MainActivity activity = PageTestSupport.start().get();
            WeatherFragment page = PageTestSupport.page(activity, 9, WeatherFragment.class);

            PhotoPageSupport.waitFor(() -> page.contentView.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, page.loadingView.getVisibility());
            assertEquals("auto:ip", service.lastQuery);
            assertEquals("Oslo", page.locationText.getText().toString());
            assertEquals("Light snow", page.conditionText.getText().toString());
            assertEquals("-3°", page.temperatureText.getText().toString());
        }
    }

    @Test
    public void showsFahrenheitInTheUnitedStates() throws Exception {
        try (WeatherStandInServer service = new WeatherStandInServer(18931, "stand-in-key", "Boston", "USA", "Sunny", 25, 4)) {
            MainActivity activity = PageTestSupport.start().get();
            WeatherFragment page = PageTestSupport.page(activity, 9, WeatherFragment.class);

            PhotoPageSupport.waitFor(() -> page.contentView.getVisibility() == View.VISIBLE);
            assertEquals("77°", page.temperatureText.getText().toString());
        }
    }

    @Test
    public void aRefusedRequestHidesTheCardAndSaysSo() throws Exception {
        try (WeatherStandInServer service = new WeatherStandInServer(18931, "another-key", "Oslo", "Norway", "Light snow", -3.4, 4)) {
            MainActivity activity = PageTestSupport.start().get();
            WeatherFragment page = PageTestSupport.page(activity, 9, WeatherFragment.class);

            PhotoPageSupport.waitFor(() -> page.loadingView.getVisibility() == View.GONE);
            assertEquals(View.GONE, page.contentView.getVisibility());
            TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
            assertEquals(activity.getString(R.string.something_went_wrong), message.getText().toString());
        }
    }
}
