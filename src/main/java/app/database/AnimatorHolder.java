/*
 * A field bag: callers set task and both executors before calling execute, or fill the animation
 * fields instead. execute crosses threads twice. The task runs on workExecutor, and its value or
 * exception is posted to resultExecutor, so the callback runs there.
 */
package app.database;

import app.task.TaskCallback;
import app.text.ResultFuture;
import app.threading.MainThreadRunner;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Holds a background task with its two executors, or the pieces of a repeating animation (the
 * animator, its handler and the tasks that start and stop it).
 */
public final class AnimatorHolder {
    public Object task;
    public Executor workExecutor;
    public Executor resultExecutor;

    public Object animator;
    public Object handler;
    public Object startTask;
    public Object stopTask;

    /**
     * Runs the task on the work executor and hands its value or error to the callback on the
     * result executor. A task that must run on the main thread completes a {@link ResultFuture}.
     */
    public void execute(TaskCallback callback) {
        workExecutor.execute(() -> {
            // A MainThreadRunner is not called directly. It receives a ResultFuture that wraps the
            // result executor and the callback, and delivering the outcome is left to it.
            if (task instanceof MainThreadRunner) {
                ((MainThreadRunner) task).runOnMainThread(new ResultFuture(resultExecutor, callback));
                return;
            }
            try {
                Object value = ((Callable<?>) task).call();
                resultExecutor.execute(() -> callback.onSuccess(value));
            } catch (Exception e) {
                resultExecutor.execute(() -> callback.onError(e));
            }
        });
    }
}
