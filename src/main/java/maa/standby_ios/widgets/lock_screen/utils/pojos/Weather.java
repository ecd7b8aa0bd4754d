/*
 * Holds the parsed answer to the current-weather request, nested as location, current values and
 * condition. Gson fills the private fields by reflection, and no setters exist.
 */
package maa.standby_ios.widgets.lock_screen.utils.pojos;

import com.google.gson.annotations.SerializedName;

/** The weather service's answer: where, and the weather there now. */
public final class Weather {
    private Location location;
    private Current current;

    public Location getLocation() {
        return location;
    }

    public Current getCurrent() {
        return current;
    }

    public static final class Location {
        private String name;
        private String country;

        public String getName() {
            return name;
        }

        public String getCountry() {
            return country;
        }
    }

    public static final class Current {
        private Condition condition;
        @SerializedName("temp_c")
        private double tempC;
        @SerializedName("temp_f")
        private double tempF;
        @SerializedName("last_updated")
        private String lastUpdated;

        public Condition getCondition() {
            return condition;
        }

        public double getTempC() {
            return tempC;
        }

        public double getTempF() {
            return tempF;
        }

        public String getLastUpdated() {
            return lastUpdated;
        }
    }

    public static final class Condition {
        private String text;
        /** Without a scheme: "//host/path.png". */
        private String icon;

        public String getText() {
            return text;
        }

        public String getIcon() {
            return icon;
        }
    }
}
