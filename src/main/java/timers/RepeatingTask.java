/*
 * Each run calls tick first and then posts itself again, so the interval counts from the end of a
 * tick. An exception from tick skips the new post and ends the loop, and removing the task from
 * helper.handler stops it.
 */
package timers;

/** Runs its tick, then posts itself again on the helper's handler after the interval. */
public final class RepeatingTask implements Runnable {
    public final TimerHelper helper;
    public final long intervalMs;
    public final Runnable tick;

    public RepeatingTask(TimerHelper helper, long intervalMs, Runnable tick) {
        this.helper = helper;
        this.intervalMs = intervalMs;
        this.tick = tick;
    }

    @Override
    public void run() {
        tick.run();
        helper.handler.postDelayed(this, intervalMs);
    }
}
