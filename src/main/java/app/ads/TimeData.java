/*
 * Immutable triple of hour, minute and second, compared, hashed and printed by value.
 */
package app.ads;

public final class TimeData {
    public final int hour;
    public final int minute;
    public final int second;

    /**
     * There are no range checks; any int values are stored as given.
     */
    public TimeData(int hour, int minute, int second) {
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class is final, so instanceof matches only TimeData itself.
        if (!(obj instanceof TimeData)) {
            return false;
        }
        TimeData timeData = (TimeData) obj;
        if (this.hour != timeData.hour) {
            return false;
        }
        if (this.minute != timeData.minute) {
            return false;
        }
        return this.second == timeData.second;
    }

    @Override
    public final int hashCode() {
        // Example: 1:02:03 hashes to (1*31+2)*31+3 = 1026.
        return ((this.hour * 31) + this.minute) * 31 + this.second;
    }

    @Override
    public final String toString() {
        // Example: TimeData(1, 2, 3) prints as TimeData(hour=1, minute=2, second=3).
        StringBuilder builder = new StringBuilder("TimeData(hour=").append(this.hour)
                .append(", minute=").append(this.minute)
                .append(", second=");
        return builder.append(this.second).append(')').toString();
    }
}
