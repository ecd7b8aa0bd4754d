/*
 * Implementers report back through the given ResultFuture rather than through a return value.
 */
package app.threading;

import app.text.ResultFuture;

/** Work that must run on the main thread and completes the given result when it is done. */
public interface MainThreadRunner {
    void runOnMainThread(ResultFuture result);
}
