/*
 * Runs one of several jobs as a Callable chosen by the kind given at construction; call dispatches
 * on it and returns the job's value, or throws for a kind with no job. Kind 2 builds StringFields
 * rows from the platform's time zone ids, and kind 4 makes a blocking HTTP request, so both belong
 * off the main thread.
 */
package app.tasks;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import app.ads.StringFields;
import app.util.AppUtils;
import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.utils.network.RetrofitClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Background tasks of the pages, by kind. Kind 2 loads the clock gallery's list: one row per
 * region time zone (city, region, offset from GMT, the zone's name). Kind 3 is the gallery's row
 * listener, which has nothing to run. Kind 4 finds the weather's place.
 */
public final class BackgroundTask implements Callable<Object> {
    public final int kind;

    public BackgroundTask(int kind) {
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        switch (kind) {
            case 2:
                return loadClocks();
            case 4:
                return publicAddress();
            default:
                // Any kind other than 2 or 4, kind 3 included, ends in this exception.
                throw new IllegalStateException("no task for kind " + kind);
        }
    }

    /**
     * Kind 4, the weather's place: the phone's public address, as the address service of the
     * setting weather_location_url answers it ({"ip": ...}); the weather service finds the place
     * of an address. On any failure it throws, and the weather asks for "auto:ip".
     */
    private static String publicAddress() throws IOException {
        Request request = new Request.Builder().url(AppUtils.getString(R.string.weather_location_url)).build();
        // try-with-resources closes the response, and with it the body, whether the body is read
        // or an exception escapes.
        try (Response response = RetrofitClient.httpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("address service answered " + response.code());
            }
            // A body without an "ip" member makes get return null, and the following call then
            // throws, reaching the caller like any other failure.
            return new Gson().fromJson(response.body().string(), JsonObject.class).get("ip").getAsString();
        }
    }

    /** The rows sorted by city; zones outside a region (e.g. "UTC", "Etc/GMT+3") are left out. */
    private static List<StringFields> loadClocks() {
        String[] ids = TimeZone.getAvailableIDs();
        // Sorting the ids by their city part before filtering leaves the rows in city order,
        // ignoring letter case.
        Arrays.sort(ids, (a, b) -> city(a).compareToIgnoreCase(city(b)));
        List<String> regions = Arrays.asList("Africa", "America", "Antarctica", "Asia", "Atlantic",
                "Australia", "Europe", "Indian", "Pacific");
        Date now = new Date();
        List<StringFields> rows = new ArrayList<>();
        for (String id : ids) {
            int slash = id.indexOf('/');
            // The prefix up to the first slash must match a region exactly, so
            // "America/Argentina/Salta" is kept, with its city "Salta" taken after the last slash.
            if (slash < 0 || !regions.contains(id.substring(0, slash))) {
                continue;
            }
            TimeZone zone = TimeZone.getTimeZone(id);
            StringFields row = new StringFields();
            row.city = city(id);
            row.region = id.substring(0, slash).replace('_', ' ');
            // The offset and the display name use the same instant, so a zone in daylight saving
            // shows the summer offset and the matching daylight name.
            row.gmtOffset = offset(zone.getOffset(now.getTime()));
            row.zoneName = zone.getDisplayName(zone.inDaylightTime(now), TimeZone.LONG, Locale.getDefault());
            rows.add(row);
        }
        return rows;
    }

    private static String city(String id) {
        return id.substring(id.lastIndexOf('/') + 1).replace('_', ' ');
    }

    /** "GMT+05:30", "GMT-03:00", "GMT+00:00". */
    private static String offset(int offsetMs) {
        // Example: -12600000 ms is 210 minutes, giving the sign "-", 210 / 60 = 3 hours and 210 %
        // 60 = 30 minutes, so "GMT-03:30".
        int minutes = Math.abs(offsetMs) / 60000;
        return String.format(Locale.US, "GMT%s%02d:%02d", offsetMs < 0 ? "-" : "+", minutes / 60, minutes % 60);
    }
}
