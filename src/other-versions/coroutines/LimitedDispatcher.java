/*
 * Limits how many tasks run at once on a delegate dispatcher. dispatch and dispatchYield add the
 * task to a LockFreeQueue, then try to claim one of parallelism worker slots counted in
 * runningWorkers. A caller that gets a slot takes the next queued task and hands it to the
 * delegate wrapped in a TaskRunnable. tryAcquireWorker and nextTask change the count under lock,
 * so claiming and releasing a slot do not interleave with the empty-queue check. Delay requests go
 * to the delegate if it implements Delay, otherwise to a default.
 */
package coroutines;

import coroutinecontext.CoroutineContext;

import coroutinecore.CancellableContinuation;
import coroutinecore.CoroutineDispatcher;
import coroutinecore.DefaultDelayHolder;
import coroutinecore.Delay;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class LimitedDispatcher extends CoroutineDispatcher implements Delay {
    public static final AtomicIntegerFieldUpdater runningWorkersUpdater = AtomicIntegerFieldUpdater.newUpdater(LimitedDispatcher.class, "runningWorkers");
    private volatile int runningWorkers;
    public final CoroutineDispatcher delegate;
    public final int parallelism;
    public final Delay delay;
    public final LockFreeQueue queue = new LockFreeQueue();
    public final Object lock = new Object();

    public LimitedDispatcher(CoroutineDispatcher delegate, int parallelism) {
        this.delegate = delegate;
        this.parallelism = parallelism;
        // Falls back to DefaultDelayHolder.delay when the delegate cannot schedule delays itself.
        Delay delegateDelay = delegate instanceof Delay ? (Delay) delegate : null;
        this.delay = delegateDelay == null ? DefaultDelayHolder.delay : delegateDelay;
    }

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        this.queue.addTask(runnable);
        // An unlocked read skips locking when all slots look busy, and tryAcquireWorker checks
        // again under lock. With parallelism 2 and two workers running, a third task is only
        // queued.
        if (runningWorkersUpdater.get(this) >= this.parallelism || !tryAcquireWorker()) {
            return;
        }
        Runnable nextTask = nextTask();
        if (nextTask != null) {
            this.delegate.dispatch(this, new TaskRunnable(0, this, nextTask));
        }
    }

    /* Returns the next queued task, or releases this worker and returns null when the queue is empty. */
    public final Runnable nextTask() {
        while (true) {
            Runnable runnable = (Runnable) this.queue.removeFirstOrNull();
            if (runnable != null) {
                return runnable;
            }
            synchronized (this.lock) {
                AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = runningWorkersUpdater;
                // Releases the slot first and then checks the size. A task queued after the empty
                // poll but before this point makes the worker reclaim its slot and loop, so that
                // task is not left waiting with no worker.
                atomicIntegerFieldUpdater.decrementAndGet(this);
                if (this.queue.size() == 0) {
                    return null;
                }
                atomicIntegerFieldUpdater.incrementAndGet(this);
            }
        }
    }

    public final boolean tryAcquireWorker() {
        synchronized (this.lock) {
            AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = runningWorkersUpdater;
            if (atomicIntegerFieldUpdater.get(this) >= this.parallelism) {
                return false;
            }
            atomicIntegerFieldUpdater.incrementAndGet(this);
            return true;
        }
    }

    @Override
    public final void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation continuation) {
        this.delay.scheduleResumeAfterDelay(timeMillis, continuation);
    }

    @Override
    public final void dispatchYield(CoroutineContext coroutineContext, Runnable runnable) {
        // Same steps as dispatch, but the delegate gets a yield dispatch.
        this.queue.addTask(runnable);
        if (runningWorkersUpdater.get(this) >= this.parallelism || !tryAcquireWorker()) {
            return;
        }
        Runnable nextTask = nextTask();
        if (nextTask != null) {
            this.delegate.dispatchYield(this, new TaskRunnable(0, this, nextTask));
        }
    }
}
