package app.clock;

/** One tick of the clock, as text: c the hour, b the minute, d the second, each two digits. */
public final class TimeText {
    public final Object b;
    public final Object c;
    public final Object d;

    public TimeText(Object hour, Object minute, Object second) {
        this.c = hour;
        this.b = minute;
        this.d = second;
    }
}
