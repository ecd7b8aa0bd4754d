/*
 * Weather page. On creation it starts a location lookup on a background executor through
 * fetchLocationInfo. fetchWeather takes a location string and queries the weather service through
 * Retrofit in the device language. The fragment registers a network status listener, runs a
 * TimeTicker that fires every 30000 ms into a ViewValueBinder, and gives the refresh button and
 * page taps their own handlers. Pausing and resuming affect only that ticker, guarded by
 * timerRunning so each call happens once per transition.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daimajia.androidanimations.library.YoYo;

import java.util.Locale;

import app.ads.DebouncedClickListener;
import app.ads.EncodedStrings;
import app.text.TypedCallback;
import app.config.AppConfig;
import app.ui.handlers.ClickHandler;
import app.ui.handlers.StandbyTaskCallback;
import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;
import maa.standby_ios.widgets.lock_screen.ui.views.AutoResizeTextView;
import maa.standby_ios.widgets.lock_screen.utils.network.RetrofitClient;
import maa.standby_ios.widgets.lock_screen.utils.network.WeatherApiService;
import app.database.AnimatorHolder;
import app.database.TimeTicker;
import com.blankj.utilcode.util.NetworkUtils;

public class WeatherFragment extends Fragment {

    public LinearLayout weatherLayout, contentView;
    public View loadingView;
    public AutoResizeTextView temperatureText, conditionText, locationText;
    public TextView humidityText, windText, feelsLikeText, updatedText, dayText, dateText;
    public ImageView refreshButton, weatherIcon;
    public Context appContext;
    public MainActivity mainActivity;
    /**
     * Starts true, so the first onResume does nothing; onPause clears it before pausing the
     * ticker, and the next onResume sets it again and resumes the ticker.
     */
    public boolean timerRunning = true;
    public TimeTicker refreshTimer;
    public YoYo.YoYoString animation;
    public boolean fetched = false;
    public View rootView;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        appContext = context.getApplicationContext();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_weather, container, false);

        weatherLayout = rootView.findViewById(R.id.layout_weather_background);
        contentView = rootView.findViewById(R.id.layout_weather_details);
        loadingView = rootView.findViewById(R.id.layout_weather_loading);
        updatedText = rootView.findViewById(R.id.tv_last_updated);
        dayText = rootView.findViewById(R.id.tv_weather_day);
        dateText = rootView.findViewById(R.id.tv_weather_date);
        temperatureText = rootView.findViewById(R.id.tv_temperature);
        conditionText = rootView.findViewById(R.id.tv_condition);
        humidityText = rootView.findViewById(R.id.tv_humidity);
        windText = rootView.findViewById(R.id.tv_wind);
        refreshButton = rootView.findViewById(R.id.btn_refresh);
        weatherIcon = rootView.findViewById(R.id.weather_icon);
        locationText = rootView.findViewById(R.id.tv_location);
        feelsLikeText = rootView.findViewById(R.id.tv_feels_like);

        refreshTimer = new TimeTicker(10);

        // The fonts are applied only while the fragment is attached.
        if (getActivity() != null && isAdded()) {

            temperatureText.setTypeface(app.fonts.FontCache.get(appContext, "fonts/Rubik-Bold.ttf"));
            conditionText.setTypeface(app.fonts.FontCache.get(appContext, "fonts/Rubik-Bold.ttf"));
            humidityText.setTypeface(app.fonts.FontCache.get(appContext, "fonts/Rubik-Bold.ttf"));
            windText.setTypeface(app.fonts.FontCache.get(appContext, "fonts/Rubik-Bold.ttf"));
            locationText.setTypeface(app.fonts.FontCache.get(appContext, "fonts/Rubik-Bold.ttf"));
            feelsLikeText.setTypeface(app.fonts.FontCache.get(appContext, "fonts/Rubik-Bold.ttf"));
        }

        // Runs before the listeners are set up; its result arrives later, through the executors
        // wired in fetchLocationInfo.
        fetchLocationInfo();

        LoadStateListener listener = new LoadStateListener(this);
        // The listener hears of the connection coming and going
        NetworkUtils.registerNetworkStatusChangedListener(listener);

        rootView.setOnClickListener(new DebouncedClickListener(new app.callbacks.PageTapCallback(this, 24)));

        // Every 30000 ms the ticker calls a ViewValueBinder bound to this fragment; onPause and
        // onResume pause and resume it.
        refreshTimer.start(30000L, new ViewValueBinder(this, 11));

        refreshButton.setOnClickListener(new ClickHandler(this, 19));


        return rootView;
    }

    /**
     * Places a BackgroundTask in an AnimatorHolder and sets the app's work and result executors,
     * all before calling execute with a StandbyTaskCallback for this fragment.
     */
    public void fetchLocationInfo() {
        app.tasks.BackgroundTask source = new app.tasks.BackgroundTask(4);
        AnimatorHolder animatorHolder = new AnimatorHolder();
        animatorHolder.task = source;
        animatorHolder.workExecutor = AppConfig.workExecutor();
        animatorHolder.resultExecutor = AppConfig.resultExecutor();
        animatorHolder.execute(new StandbyTaskCallback(this, 4));
    }

    public void fetchWeather(String location) {
        WeatherApiService weatherInfoApiService = RetrofitClient.createWeatherApiService();
        // getLanguage returns an empty string when the default locale has no language, and "en" is
        // used then; a French locale gives "fr".
        String language = Locale.getDefault().getLanguage();
        if (language.isEmpty()) {
            language = "en";
        }
        // Without a location the service resolves it from the IP address
        if (location == null) {
            location = "auto:ip";
        }
        // enqueue sends the request asynchronously and delivers the response or failure to the
        // TypedCallback, so this method returns at once.
        weatherInfoApiService.getCurrentWeather(
                EncodedStrings.encodedValueOne,
                location,
                language
        ).enqueue(new TypedCallback(this, 18));
    }
    @Override
    public void onPause() {
        super.onPause();
        // The flag makes a repeated onPause a no-op, so the ticker is paused only once per
        // transition.
        if (timerRunning) {
            timerRunning = false;
            if (refreshTimer != null) {
                refreshTimer.pause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!timerRunning) {
            timerRunning = true;
            if (refreshTimer != null) {
                refreshTimer.resume();
            }
        }
    }
}
