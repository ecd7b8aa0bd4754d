/*
 * Forwards an outcome to the callback by posting it to the result executor, so the callback runs
 * on whatever thread that executor uses rather than necessarily on the reporting one.
 */
package app.text;

import app.task.TaskCallback;

import java.util.concurrent.Executor;

/** Where work that runs elsewhere hands in its outcome, which goes on to the callback. */
public final class ResultFuture {
    private final Executor resultExecutor;
    private final TaskCallback callback;

    public ResultFuture(Executor resultExecutor, TaskCallback callback) {
        this.resultExecutor = resultExecutor;
        this.callback = callback;
    }

    /** The path of the cropped image, or null when nothing was cropped. */
    public void onCropped(String path) {
        // A null path still goes to onSuccess, not to onError.
        resultExecutor.execute(() -> callback.onSuccess(path));
    }

    public void setException(Exception exception) {
        resultExecutor.execute(() -> callback.onError(exception));
    }
}
