package maa.standby_ios.widgets.lock_screen.utils.network;

import maa.standby_ios.widgets.lock_screen.utils.pojos.Weather;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The weather service's "current weather" request. */
public interface WeatherApiService {
    /**
     * The weather now at q: a place name, "lat,lon", or "auto:ip" for the caller's own address;
     * texts in language lang.
     */
    @GET("v1/current.json")
    Call<Weather> getCurrentWeather(@Query("key") String key, @Query("q") String q, @Query("lang") String lang);
}
