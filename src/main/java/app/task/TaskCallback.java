/*
 * Subclasses implement both methods: one receives a failure, the other the value produced.
 */
package app.task;

/** The outcome of a background task, delivered on the result executor. */
public abstract class TaskCallback {
    public abstract void onError(Exception exception);

    public abstract void onSuccess(Object value);
}
