// The library cases of the merged runnable coroutines.TaskRunnable that no app file creates
// (kotlinx coroutines, WorkManager, androidx.core, Guava, Blankj network pieces), kept as they stood.

import activitysupport.ActivityCallbacks;
import activitysupport.ActivityRecreator;
import android.app.Activity;
import android.app.Application;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.util.Log;
import android.view.Window;
import callbacks.ResumeTarget;
import com.google.common.util.concurrent.ListenableFuture;
import constraints.Trackers;
import coroutinecontext.EmptyContext;
import coroutinecore.CancellableContinuation;
import coroutinecore.CoroutineDispatcher;
import coroutinecore.CoroutineExceptions;
import coroutinecore.Job;
import coroutinecore.ResumeValue;
import drawing.DrawListener;
import executors.ExecutorRunner;
import fonts.FontRequest;
import fontsupport.FontCallback;
import foreground.ForegroundTracker;
import handlerdispatch.Cancellation;
import java.util.concurrent.BlockingQueue;
import locks.Releasable;
import maa.standby_ios.widgets.lock_screen.ui.fragments.RadioPlayerFragment;
import app.util.AppUtils;
import network.LoadCallback;
import network.NetworkConstants;
import network.NetworkMonitor;
import network.NetworkReceiver;
import receivers.Receiver;
import results.ResultHolder;
import startup.Registry;
import support.ContinuationHelper;
import support.LogConfig;
import threads.Threads;
import worklaunch.WorkLauncher;
import app.database.AnimatorHolder;
import workmodel.WorkSpec;

            // LimitedDispatcher worker: keeps pulling tasks until nextTask returns null, which
            // also gives back the worker slot. A task's Throwable goes to the handler and does not
            // stop the loop.
            case 0:
                /**
                 * arg is the dispatcher whose queue feeds this worker. payload starts as the first
                 * task and is replaced by each task fetched after it.
                 */
                LimitedDispatcher limitedDispatcher = (LimitedDispatcher) this.arg;
                /**
                 * The delegate is read once, before the loop. It is the dispatcher asked at the
                 * yield check and the one the worker is handed back to.
                 */
                CoroutineDispatcher coroutineDispatcher = limitedDispatcher.delegate;
                while (true) {
                    try {
                        ((Runnable) this.payload).run();
                    } catch (Throwable th) {
                        CoroutineExceptions.handleUncaught(EmptyContext.INSTANCE, th);
                    }
                    Runnable task = limitedDispatcher.nextTask();
                    if (task == null) {
                        return;
                    }
                    // The fetched task is stored before the yield check. A worker that yields at
                    // the return below still holds it in payload, so it runs first when this
                    // runnable next runs and is not lost.
                    this.payload = task;
                    i++;
                    // After 16 tasks, hand the worker back to the delegate if it wants to dispatch.
                    if (i >= 16 && coroutineDispatcher.isDispatchNeeded(limitedDispatcher)) {
                        // Returns without releasing the slot: this same runnable is re-queued, so
                        // the worker stays counted and draining resumes later with i back at 0.
                        coroutineDispatcher.dispatchYield(limitedDispatcher, this);
                        return;
                    }
                }
            case 1:
                ((ActivityCallbacks) this.payload).activity = this.arg;
                return;
            case 2:
                ((Application) this.payload).unregisterActivityLifecycleCallbacks((ActivityCallbacks) this.arg);
                return;
            // Prefers the three-parameter performStopActivity. Only a plain RuntimeException whose
            // message starts with "Unable to stop" is rethrown; other RuntimeExceptions are
            // dropped silently and other Throwables are logged.
            case 3:
                /**
                 * arg becomes the first argument of the reflected call and payload the object it
                 * is invoked on.
                 */
                Object obj = this.arg;
                Object obj2 = this.payload;
                try {
                    if (ActivityRecreator.performStopActivity3ParamsMethod != null) {
                        // Both forms pass false after arg. Only the three-parameter form also gets
                        // the reason string.
                        ActivityRecreator.performStopActivity3ParamsMethod.invoke(obj2, obj, false, "AppCompat recreation");
                        return;
                    } else {
                        // This form is used whenever the three-parameter method is null. If it is
                        // null as well, the NullPointerException is a RuntimeException subclass,
                        // so the catch below drops it silently.
                        ActivityRecreator.performStopActivity2ParamsMethod.invoke(obj2, obj, false);
                        return;
                    }
                } catch (RuntimeException e) {
                    // The class check is exact, so a subclass of RuntimeException with the same
                    // message is still dropped.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                    return;
                } catch (Throwable th2) {
                    // Method.invoke wraps anything thrown inside the target method in
                    // InvocationTargetException, which is not a RuntimeException. A failure inside
                    // performStopActivity itself therefore lands here and is logged.
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th2);
                    return;
                }
            case 4:
                LogConfig logConfig = LogConfig.getInstance();
                String str = WorkLauncher.TAG;
                WorkSpec workSpec = (WorkSpec) this.payload;
                /**
                 * The spec id is logged under the launcher's tag before the spec is handed to the
                 * processor.
                 */
                logConfig.log(str, "Scheduling work " + workSpec.id);
                ((WorkLauncher) this.arg).processor.startWork(workSpec);
                return;
            // If the request has no callback, the loaded font is dropped.
            case 6:
                FontRequest fontRequest = (FontRequest) this.payload;
                Typeface typeface = (Typeface) this.arg;
                FontCallback fontCallback = (FontCallback) fontRequest.callback;
                if (fontCallback != null) {
                    fontCallback.onFontLoaded(typeface);
                    return;
                }
                return;
            case 7:
                ((Receiver) this.payload).accept(this.arg);
                return;
            // Only existing specs with constraints are tracked. The entry and its job are stored
            // under the tracker's lock with the same key, so both maps stay in step.
            case 8:
                /**
                 * payload is the spec id being looked up.
                 */
                WorkSpec findWorkSpec = ((ForegroundTracker) this.arg).repository.workDatabase.findWorkSpec((String) this.payload);
                if (findWorkSpec == null || !findWorkSpec.hasConstraints()) {
                    return;
                }
                Object obj3 = ((ForegroundTracker) this.arg).lock;
                synchronized (obj3) {
                    ((ForegroundTracker) this.arg).entries.put(androidx.media3.common.audio.d_2.k(findWorkSpec), findWorkSpec);
                    ForegroundTracker foregroundTracker = (ForegroundTracker) this.arg;
                    // The tracking job is built while the lock is still held, using the holder's
                    // dispatcher and with the tracker itself as the last argument.
                    Job createTrackingJob = Trackers.create(foregroundTracker.workDatabase, findWorkSpec, (CoroutineDispatcher) ((AnimatorHolder) foregroundTracker.holder).dispatcher, foregroundTracker);
                    ((ForegroundTracker) this.arg).jobs.put(androidx.media3.common.audio.d_2.k(findWorkSpec), createTrackingJob);
                }
                return;
            // The release sits in finally, so it happens even if the task throws.
            case 10:
                try {
                    ((Runnable) this.payload).run();
                    // The return still runs the finally block before leaving.
                    return;
                } finally {
                    Releasable releasable = (Releasable) this.arg;
                    synchronized (releasable.lock) {
                        releasable.release();
                    }
                }
            // The connectivity receiver is registered only on the step from zero to one listener.
            case 11:
                NetworkMonitor networkMonitor = (NetworkMonitor) this.arg;
                /**
                 * The size is read before the add, so the change from zero to one can be seen by
                 * comparing the two sizes.
                 */
                int size = networkMonitor.listeners.size();
                networkMonitor.listeners.add((LoadCallback) this.payload);
                if (size == 0 && networkMonitor.listeners.size() == 1) {
                    // The network type is captured at the moment the first listener arrives, just
                    // before the receiver is registered.
                    networkMonitor.networkType = NetworkConstants.getNetworkState();
                    // The filter matches only the connectivity-change broadcast action.
                    IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                    AppUtils.getContext().registerReceiver(NetworkReceiver.receiver, intentFilter);
                    return;
                }
                return;
            // Unregisters only on the step from one to zero listeners; removing an absent listener
            // changes no size, so nothing is unregistered.
            case 12:
                NetworkMonitor networkMonitor2 = (NetworkMonitor) this.arg;
                int size2 = networkMonitor2.listeners.size();
                networkMonitor2.listeners.remove((RadioPlayerFragment) this.payload);
                if (size2 == 1 && networkMonitor2.listeners.size() == 0) {
                    AppUtils.getContext().unregisterReceiver(NetworkReceiver.receiver);
                    return;
                }
                return;
            // arg is the soft input mode; a missing window or any exception leaves the mode
            // unchanged.
            case 14:
                try {
                    Window window = ((Activity) this.payload).getWindow();
                    if (window != null) {
                        // Unboxing a null arg throws NullPointerException, which the catch below
                        // also absorbs.
                        window.setSoftInputMode(((Integer) this.arg).intValue());
                    }
                    return;
                } catch (Exception unused) {
                    return;
                }
            /**
             * arg holds the sink. Case 15 passes payload on as the success value. Case 16 casts
             * payload to Exception and passes it on as the failure.
             */
            case 15:
                ((ContinuationHelper) ((ResultHolder) this.arg).sink).onSuccess(this.payload);
                return;
            case 16:
                ((ContinuationHelper) ((ResultHolder) this.arg).sink).onFailure((Exception) this.payload);
                return;
            // With penaltyDeath, network access on this thread kills the process; the policy is
            // set before the task and is still in place afterwards. Throwables are swallowed,
            // logged only when the tag is loggable at level 6 (Log.ERROR).
            case 17:
                ExecutorRunner executorRunner = (ExecutorRunner) this.arg;
                /**
                 * The flag is read once from the runner, before the task starts.
                 */
                boolean z = executorRunner.strictMode;
                if (z) {
                    // The policy detects network calls only. No other StrictMode check is enabled
                    // by it.
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    ((Runnable) this.payload).run();
                    return;
                } catch (Throwable th3) {
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", th3);
                        return;
                    }
                    return;
                }
            /**
             * arg, the future, is added to payload, the queue. BlockingQueue.add throws
             * IllegalStateException if a bounded queue is full.
             */
            case 18:
                ((BlockingQueue) this.payload).add((ListenableFuture) this.arg);
                return;
            // An Error from drainQueue sets the state back to IDLE under the queue lock before
            // rethrowing, so the executor is not left marked RUNNING with no worker.
            case 19:
                try {
                    drainQueue();
                    return;
                } catch (Error e3) {
                    SequentialExecutor executor = (SequentialExecutor) this.arg;
                    synchronized (executor.queue) {
                        executor.workerRunningState = 1;
                        // The throw sits inside the synchronized block. The lock is still released
                        // as the Error leaves the block.
                        throw e3;
                    }
                }
            // Must run on the main thread. Marks startup as begun, flags the state done, detaches
            // the payload listener from the arg's view, then clears the pending list.
            case 20:
                Registry instance = Registry.getInstance();
                instance.getClass();
                Threads.assertMainThread();
                instance.started.set(true);
                ((DrawListener) this.arg).state.done = true;
                View view2 = ((DrawListener) this.arg).view;
                DrawListener drawListener = (DrawListener) this.payload;
                /**
                 * payload is the listener being removed. arg supplies the view and the state.
                 */
                view2.getViewTreeObserver().removeOnDrawListener(drawListener);
                ((DrawListener) this.arg).state.pending.clear();
                return;
            /**
             * Here arg is the continuation and payload the value passed to it. Case 22 swaps the
             * roles: payload is the continuation and arg the cancellation.
             */
            case 21:
                ((CancellableContinuation) this.arg).w((ResumeValue) this.payload);
                return;
            case 22:
                ((CancellableContinuation) this.payload).w((Cancellation) this.arg);
                return;
            // Any taskType not matched above, including negative values, lands here.
            default:
                /**
                 * payload is wrapped as a continuation. arg, cast to Throwable, goes through
                 * d_2.h, and the result is what resumeWith receives.
                 */
                ContinuationHelper.wrapContinuation((ResumeTarget) this.payload).resumeWith(androidx.media3.common.audio.d_2.h((Throwable) this.arg));
                return;

    /* Runs the tasks queued on the sequential executor until the queue is empty. */
    public void drainQueue() {
        // Set once this call has claimed the worker; the RUNNING check happens only on the first
        // pass.
        boolean hasSetRunning = false;
        // Becomes true if any task began with the thread's interrupt flag already set.
        boolean interruptedDuringTask = false;
        try {
            while (true) {
                // arg is the executor whose queue, state and run count this loop reads and
                // updates.
                SequentialExecutor executor = (SequentialExecutor) this.arg;
                synchronized (executor.queue) {
                    if (!hasSetRunning) {
                        // State 4 is RUNNING (see toString); if another worker already holds it,
                        // this one exits without polling.
                        if (executor.workerRunningState == 4) {
                            return;
                        }
                        // workerRunCount rises once per claim of the worker, not once per task.
                        executor.workerRunCount += 1L;
                        executor.workerRunningState = 4;
                        hasSetRunning = true;
                    }
                    // Polling and the switch to IDLE (1) share the queue lock, so an enqueue
                    // cannot slip between an empty poll and the state change.
                    this.payload = (Runnable) executor.queue.poll();
                    // Example: with two tasks queued, the loop runs both. The third poll then
                    // returns null, the state goes to 1, and the method returns.
                    if (this.payload == null) {
                        executor.workerRunningState = 1;
                        return;
                    }
                }
                // The interrupt flag is cleared before each task so one task's interrupt does not
                // leak into the next; it is remembered and restored when the loop ends.
                interruptedDuringTask |= Thread.interrupted();
                try {
                    ((Runnable) this.payload).run();
                } catch (Exception e) {
                    // An Exception is logged and the loop goes on; an Error escapes to run(), case
                    // 19.
                    SequentialExecutor.log.get().log(Level.SEVERE, "Exception while executing runnable " + (Runnable) this.payload, e);
                } finally {
                    // Cleared so toString no longer reports this task as running.
                    this.payload = null;
                }
            }
        } finally {
            // Restoring the flag in the outer finally covers every exit: the empty-queue return,
            // the early return when another worker is RUNNING, and an Error escaping the loop.
            if (interruptedDuringTask) {
                Thread.currentThread().interrupt();
            }
        }
    }


        // Counts the tasks run in this batch for case 0.
        int i = 0;

    @Override
    public String toString() {
        // Only the SequentialExecutor worker has its own form: the running task if there is one,
        // otherwise its state, with 1–4 as IDLE, QUEUING, QUEUED, RUNNING and any other value
        // shown as "null".
        switch (this.taskType) {
            case 19:
                Runnable runnable = (Runnable) this.payload;
                // A running task takes priority over the state. payload is non-null only while
                // drainQueue has a task in hand.
                if (runnable != null) {
                    return "SequentialExecutorWorker{running=" + runnable + "}";
                }
                SequentialExecutor sequentialExecutor = (SequentialExecutor) this.arg;
                StringBuilder sb = new StringBuilder("SequentialExecutorWorker{state=");
                // Example: state 4 gives SequentialExecutorWorker{state=RUNNING}, and state 0
                // gives SequentialExecutorWorker{state=null}.
                int i = sequentialExecutor.workerRunningState;
                String str = "null";
                if (i != 1) {
                    if (i != 2) {
                        if (i != 3) {
                            if (i == 4) {
                                str = "RUNNING";
                            }
                        } else {
                            str = "QUEUED";
                        }
                    } else {
                        str = "QUEUING";
                    }
                } else {
                    str = "IDLE";
                }
                sb.append(str);
                sb.append("}");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * SequentialExecutor worker; payload starts null and holds the task currently running.
     */
    public TaskRunnable(SequentialExecutor sequentialExecutor) {
        // taskType 19 routes both run and toString to the sequential-executor branches.
        this.taskType = 19;
        this.arg = sequentialExecutor;
    }


import com.google.common.util.concurrent.SequentialExecutor;
import java.util.logging.Level;
