package app.clock;

public interface TickListener {
    /**
     * Implementations receive currentMillis as an int rather than a long.
     */
    void onTick(int currentMillis);
}
