/*
 * Tests the weather page at pager index 9 against a WeatherStandInServer, built per test with port
 * 18931 and the place to report, and closed by try-with-resources. shownPage starts the app, flips
 * to the page and waits until the loading view is gone. The tests check the card's fields in
 * Celsius and Fahrenheit, the toast and hidden card for an unknown place, a refresh that repeats
 * the fetch, and a network loss and recovery delivered straight to the library's connectivity
 * receiver.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;
import standin.WeatherStandInServer;

/**
 * Page 9: the weather where the phone is, from the weather service; the place is the one of the
 * phone's public address, which the stand-in is told.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherPageTest {
    private static WeatherFragment shownPage() throws Exception {
        MainActivity activity = PageTestSupport.start().get();
        WeatherFragment page = PageTestSupport.page(activity, 9, WeatherFragment.class);
        // Loading is over once the loading view is gone, whether the fetch succeeded or failed.
        PageTestSupport.waitFor(() -> page.loadingView.getVisibility() == View.GONE);
        return page;
    }

    @Test
    public void showsTheWeatherOfThePlaceInCelsius() throws Exception {
        try (WeatherStandInServer service = new WeatherStandInServer(18931, "198.51.100.30")) {
            WeatherFragment page = shownPage();

            assertEquals(View.VISIBLE, page.contentView.getVisibility());
            // lastQuery holds what the page sent as the place to look up.
            assertEquals("198.51.100.30", service.lastQuery);
            assertEquals("Oslo", page.locationText.getText().toString());
            assertEquals("Light snow", page.conditionText.getText().toString());
            // The place given here yields a temperature in Celsius, shown with a degree sign and
            // no unit letter.
            assertEquals("-3°", page.temperatureText.getText().toString());
        }
    }

    @Test
    public void showsFahrenheitInTheUnitedStates() throws Exception {
        try (WeatherStandInServer service = new WeatherStandInServer(18931, "198.51.100.20")) {
            WeatherFragment page = shownPage();

            assertEquals("Boston", page.locationText.getText().toString());
            // The place given here yields 77°, a Fahrenheit value.
            assertEquals("77°", page.temperatureText.getText().toString());
        }
    }

    @Test
    public void anUnknownPlaceHidesTheCardAndSaysSo() throws Exception {
        try (WeatherStandInServer service = new WeatherStandInServer(18931, "203.0.113.9")) {
            WeatherFragment page = shownPage();

            // On failure, the card stays hidden and a toast gives the reason.
            assertEquals(View.GONE, page.contentView.getVisibility());
            TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
            assertEquals(page.getString(R.string.something_went_wrong), message.getText().toString());
        }
    }

    @Test
    public void refreshSpinsUntilTheWeatherIsFetchedAgain() throws Exception {
        try (WeatherStandInServer service = new WeatherStandInServer(18931, "198.51.100.30")) {
            WeatherFragment page = shownPage();

            PageTestSupport.tap(page.refreshButton);
            // The count reaches 2 with the first load and the refresh, and the spin must also have
            // stopped.
            PageTestSupport.waitFor(() -> service.weatherRequests == 2 && !page.animation.isRunning());
            assertEquals("Oslo", page.locationText.getText().toString());
        }
    }

    @Test
    public void losingTheNetworkSaysSoAndRegainingItFetchesAgain() throws Exception {
        try (WeatherStandInServer service = new WeatherStandInServer(18931, "198.51.100.30")) {
            WeatherFragment page = shownPage();
            ConnectivityManager connectivity = (ConnectivityManager) page.requireContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Kept so the same network state can be restored later.
            NetworkInfo online = connectivity.getActiveNetworkInfo();
            // The library's one receiver was registered with the first test's application.
            BroadcastReceiver receiver = ReflectionHelpers.callStaticMethod(
                    NetworkUtils.NetworkChangedReceiver.class, "getInstance");
            Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);

            shadowOf(connectivity).setActiveNetworkInfo(null);
            // Calling onReceive directly delivers the change with the state just set, without a
            // system broadcast.
            receiver.onReceive(page.requireContext(), change);
            // The page clears fetched when it learns it is offline.
            PageTestSupport.waitFor(() -> !page.fetched);
            // Pages of earlier test classes may still listen to the receiver and toast after this one.
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream()
                    .map(toast -> ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString())
                    .anyMatch(page.getString(R.string.location_fetching_failed)::equals));

            shadowOf(connectivity).setActiveNetworkInfo(online);
            receiver.onReceive(page.requireContext(), change);
            // Restoring the saved network and announcing the change must fetch again and show the
            // card.
            PageTestSupport.waitFor(() -> page.fetched);
            assertEquals(View.VISIBLE, page.contentView.getVisibility());
        }
    }
}
