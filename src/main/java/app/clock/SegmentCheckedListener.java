/*
 * A single-method callback, so a lambda can serve wherever this listener is set.
 */
package app.clock;

public interface SegmentCheckedListener {
    /**
     * Implementations receive the id of the button that a SegmentedGroup has just checked.
     */
    void onValueChanged(int checkedId);
}
