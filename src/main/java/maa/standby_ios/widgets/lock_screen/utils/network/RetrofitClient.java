/*
 * Provides one shared OkHttpClient and one lazily built WeatherApiService for the weather
 * requests. The service is built on first use with the base address from a string resource, Gson
 * for bodies and the app's result executor for callbacks, and later calls return the same
 * instance.
 */
package maa.standby_ios.widgets.lock_screen.utils.network;

import app.config.AppConfig;
import app.util.AppUtils;
import maa.standby_ios.widgets.lock_screen.R;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the weather client on the service address of the setting weather_base_url, answers read
 * as JSON and handed to their callback on the main thread.
 */
public final class RetrofitClient {
    private RetrofitClient() {
    }

    private static WeatherApiService service;
    private static final OkHttpClient HTTP = new OkHttpClient();

    /** The one HTTP client of the weather's requests: the service's and the address lookup's. */
    public static OkHttpClient httpClient() {
        return HTTP;
    }

    /** The client is built once, on the first call. */
    public static synchronized WeatherApiService createWeatherApiService() {
        // synchronized makes sure that concurrent first calls build only one instance.
        if (service == null) {
            service = build();
        }
        return service;
    }

    private static WeatherApiService build() {
        // Retrofit rejects a base URL whose path does not end in "/", and relative paths such as
        // v1/current.json are resolved against it.
        return new Retrofit.Builder()
                .baseUrl(AppUtils.getString(R.string.weather_base_url))
                .client(HTTP)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(AppConfig.resultExecutor())
                .build()
                .create(WeatherApiService.class);
    }
}
