package app.clock;

public interface ClockValueListener {
    /**
     * Implementations receive only currentSecond, with no range enforced here.
     */
    void onValueChanged(int currentSecond);
}
