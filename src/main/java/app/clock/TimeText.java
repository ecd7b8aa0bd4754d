/*
 * Immutable once built. The fields are typed Object, so a reader must cast them or call toString,
 * and the constructor takes the hour first.
 */
package app.clock;

/** One tick of the clock, as text: the hour, the minute and the second, each two digits. */
public final class TimeText {
    public final Object minute;
    public final Object hour;
    public final Object second;

    public TimeText(Object hour, Object minute, Object second) {
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }
}
