/*
 * Holds two arrays of the given length, slots and tasks, each starting filled with null.
 */
package coroutines;

import coroutinecontext.CoroutineContext;
import coroutinecore.Task;

public final class SlotArray {
    public final Object[] slots;
    public final Task[] tasks;

    public SlotArray(int i, CoroutineContext coroutineContext) {
        this.slots = new Object[i];
        this.tasks = new Task[i];
    }
}
