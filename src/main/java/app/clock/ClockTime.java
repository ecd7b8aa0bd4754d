/*
 * Immutable hour, minute and second triple compared by value. No range is checked, so a value such
 * as hour 25 is stored as given.
 */
package app.clock;

public final class ClockTime {
    public final int hour;
    public final int minute;
    public final int second;

    public ClockTime(int hour, int minute, int second) {
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClockTime)) {
            return false;
        }
        ClockTime clockTime = (ClockTime) obj;
        if (this.hour != clockTime.hour) {
            return false;
        }
        if (this.minute != clockTime.minute) {
            return false;
        }
        return this.second == clockTime.second;
    }

    public final int hashCode() {
        // Example: 10:30:15 hashes to (10*31+30)*31+15, which is 340*31+15 = 10555.
        return (((this.hour * 31) + this.minute) * 31) + this.second;
    }

    /**
     * Prints, for example, ClockTime(hour=10, minute=30, second=15), with no zero padding.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("ClockTime(hour=");
        sb.append(this.hour);
        sb.append(", minute=");
        sb.append(this.minute);
        sb.append(", second=");
        return sb.append(this.second).append(')').toString();
    }
}
