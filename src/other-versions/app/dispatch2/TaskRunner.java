// The library cases of the merged runnable app.dispatch2.TaskRunner that no app file creates
// (androidx.core, lifecycle, Media3, Material, Guava, IronSource, emoji2 pieces), kept as they stood.

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Trace;
import androidx.activity.ComponentActivity;
import androidx.lifecycle.U_2;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.search.SearchBar;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.util.concurrent.AbstractExecutionThreadService;
import com.google.common.util.concurrent.ClosingFuture;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.Uninterruptibles;
import com.google.common.util.concurrent.l1_2;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.concurrent.Future;
import java.util.logging.Level;
import weather.WeatherFragment;

            /**
             * Case 0 recreates the Activity in target. Before API 28 it tries a reflective path
             * through ActivityRecreator members, and it falls back to recreate() whenever that
             * path cannot be used.
             */
            case 0:
                {
                    // A null target throws NullPointerException at isFinishing.
                    Activity activity = (Activity) target;
                    // A finishing activity is left alone, so a screen that is closing is not
                    // restarted.
                    if (!activity.isFinishing()) {
                        // The handler and the relaunch method are read into locals once.
                        // relaunchMethod may be null, and the condition below checks it before it
                        // is invoked.
                        Handler mainHandler = ActivityRecreator.mainHandler;
                        Method relaunchMethod = ActivityRecreator.requestRelaunchActivityMethod;
                        // Example: on API 27 with relaunchMethod null, the condition below is
                        // false and recreate() runs at once. On API 25 with a stop method present,
                        // the reflective branch is entered, and since relaunch is false there,
                        // recreate() is called inside the try.
                        int sdk = Build.VERSION.SDK_INT;
                        // From API 28 a plain recreate() is enough.
                        if (sdk >= 28) {
                            activity.recreate();
                        } else {
                            // The reflective path needs one of the stop methods. On API 26 and 27
                            // it also needs the relaunch method. Without them the code falls
                            // through to recreate().
                            if ((sdk != 26 && sdk != 27 || relaunchMethod != null)
                                    && (ActivityRecreator.performStopActivityMethod != null
                                    || ActivityRecreator.performStopActivityLegacyMethod != null)) {
                                try {
                                    // A null token or activity thread sends control to the plain
                                    // recreate() below.
                                    Object token = ActivityRecreator.tokenField.get(activity);
                                    if (token != null) {
                                        // The activity thread is read only after a non-null token,
                                        // and both come from fields reflected on the activity
                                        // itself.
                                        Object activityThread = ActivityRecreator.mainThreadField.get(activity);
                                        if (activityThread != null) {
                                            // The same application and callbacks objects are given
                                            // to the second deferred action in the finally block,
                                            // so they must stay in these locals.
                                            Application application = activity.getApplication();
                                            RecreationLifecycleCallbacks callbacks = new RecreationLifecycleCallbacks(activity);
                                            // The callbacks are registered before the relaunch or
                                            // recreate, and the first action is queued on the main
                                            // handler rather than run inline.
                                            application.registerActivityLifecycleCallbacks(callbacks);
                                            mainHandler.post(new actions.DeferredAction(1, callbacks, token, false));
                                            // API 26 and 27 relaunch through the activity thread instead of recreate()
                                            boolean relaunch = sdk == 26 || sdk == 27;
                                            try {
                                                if (relaunch) {
                                                    // Zero config changes, boxed to Integer because
                                                    // reflective invoke takes Object arguments.
                                                    Integer configChanges = 0;
                                                    // The relaunch method takes exactly nine arguments
                                                    // in this order: token, null, null, zero config
                                                    // changes, false, null, null, false, false. Count
                                                    // and order must match its signature.
                                                    Object[] args = new Object[9];
                                                    args[0] = token;
                                                    args[1] = null;
                                                    args[2] = null;
                                                    args[3] = configChanges;
                                                    // One Boolean.FALSE fills the three false slots at
                                                    // positions 4, 7 and 8.
                                                    Boolean no = Boolean.FALSE;
                                                    args[4] = no;
                                                    args[5] = null;
                                                    args[6] = null;
                                                    args[7] = no;
                                                    args[8] = no;
                                                    // If invoke throws, finally still posts action 2.
                                                    // The exception then reaches the outer catch, and
                                                    // control falls to the plain recreate() after it.
                                                    relaunchMethod.invoke(activityThread, args);
                                                } else {
                                                    activity.recreate();
                                                }
                                            } finally {
                                                // Queued in finally, so the second action is posted
                                                // even when relaunch or recreate throws.
                                                mainHandler.post(new actions.DeferredAction(2, application, callbacks, false));
                                            }
                                            // Returning here skips the fallback recreate() below.
                                            return;
                                        }
                                    }
                                } catch (Throwable ignored) {}
                            }
                            // Reached when the reflective path is unavailable, the token or thread
                            // is null, or that path threw. Everything it throws is swallowed.
                            activity.recreate();
                        }
                    }
                    // A finishing activity reaches this return directly, with nothing posted and
                    // no callbacks registered.
                    return;
                }
            case 1:
                {
                    WeatherFragment weatherFragment = (WeatherFragment) target;
                    // A null fragment is skipped. Otherwise update receives null.
                    if (weatherFragment != null) {
                        weatherFragment.update(null);
                    }
                    return;
                }
            case 4:
                /**
                 * Case 4 and the other one-line cases below pass target, cast to the helper's own
                 * type, straight to a static method and return.
                 */
                LevelPlayNativeAd.c((LevelPlayNativeAd) target);
                return;
            case 7:
                {
                    androidx.lifecycle.F_2 owner = (androidx.lifecycle.F_2) target;
                    // The registry is read once from field f before either check, so both events
                    // go to the same registry.
                    androidx.lifecycle.v_2 registry = owner.f;
                    // ON_PAUSE is sent only when b is 0, and c is set just before it.
                    if (owner.b == 0) {
                        // c is set before ON_PAUSE is sent, so the ON_STOP check below can pass in
                        // this same run.
                        owner.c = true;
                        registry.e(androidx.lifecycle.m_2.ON_PAUSE);
                    }
                    // ON_STOP needs a to be 0 and c to be set, so it only follows an ON_PAUSE from
                    // this run or an earlier one.
                    if (owner.a == 0 && owner.c) {
                        // Example: with a and b both 0, one run sends ON_PAUSE then ON_STOP and
                        // sets d. With b at 1, a at 0 and c false, nothing is sent.
                        registry.e(androidx.lifecycle.m_2.ON_STOP);
                        owner.d = true;
                    }
                    return;
                }
            case 8:
                /**
                 * Case 8 casts target to DefaultAnalyticsCollector, and a target of any other type
                 * throws ClassCastException here.
                 */
                DefaultAnalyticsCollector.R((DefaultAnalyticsCollector) target);
                return;
            case 9:
                DefaultPreloadManager.h((DefaultPreloadManager) target);
                return;
            case 10:
                {
                    // The loader's callback, lock, helper and context fields all come from this
                    // one target.
                    emoji.FontRequestLoader loader = (emoji.FontRequestLoader) target;
                    Object lock;
                    // The lock is read from the loader field here, and the same field is read
                    // again at each later synchronized block.
                    lock = loader.lock;
                    // The callback is checked under the lock. If it has already been cleared, no
                    // font is fetched.
                    synchronized (lock) {
                        if (loader.callback == null) {
                            // This return happens before the try, so cleanup is not called on this
                            // path.
                            return;
                        }
                    }
                    try {
                        // fetchFont runs without holding the lock.
                        fontrequest.FontInfo font = loader.fetchFont();
                        int resultCode = font.resultCode;
                        // Example: a result code of 2 only takes and releases the lock here. It
                        // then fails the non-zero check and is thrown as "fetchFonts result is not
                        // OK. (2)".
                        if (resultCode == 2) {
                            Object retryLock;
                            retryLock = loader.lock;
                            synchronized (retryLock) {}
                        }
                        // Any non-zero result becomes an exception, which the outer catch reports
                        // as a failure.
                        if (resultCode != 0) {
                            throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                        }
                        metadata.FontMetadata repo;
                        try {
                            Method traceMethod = tracing.TraceHelper.traceMethod;
                            // Trace sections nest. On the success path and on every exception
                            // path, each beginSection is matched by exactly one endSection.
                            Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                            // The helper and the context both come from the loader, and the
                            // context is used again below for the font buffer.
                            U_2 fontProviderHelper = loader.fontProviderHelper;
                            Context context = loader.context;
                            // getClass() throws NullPointerException here if the helper is null.
                            fontProviderHelper.getClass();
                            fontrequest.FontInfo[] fontInfos = {font};
                            // The typeface is created from a one-element array holding only the
                            // fetched font, with 0 as the last argument.
                            Typeface typeface = compat.TypefaceHelper.impl.createFromFontInfo(context, fontInfos, 0);
                            // The buffer is obtained for font.uri through the loader's context,
                            // and a null buffer is caught by the check below.
                            MappedByteBuffer buffer = androidx.media3.common.audio.d_2.w(loader.context, font.uri);
                            // Both the mapped font file and the typeface must exist before
                            // metadata is read.
                            if (buffer == null || typeface == null) {
                                throw new RuntimeException("Unable to open file.");
                            }
                            try {
                                Trace.beginSection("EmojiCompat.MetadataRepo.create");
                                // The repository pairs the typeface with metadata read from the
                                // buffer. An error here ends the inner section before it is
                                // rethrown.
                                repo = new metadata.FontMetadata(typeface, config.AppConfig.readMetadata(buffer));
                            } catch (Throwable e) {
                                Method innerTraceMethod = tracing.TraceHelper.traceMethod;
                                Trace.endSection();
                                throw e;
                            }
                            // Closes the MetadataRepo.create section on success. The outer
                            // buildTypeface section is closed after the outer try.
                            Trace.endSection();
                        } catch (Throwable e) {
                            Method traceMethod = tracing.TraceHelper.traceMethod;
                            Trace.endSection();
                            throw e;
                        }
                        Trace.endSection();
                        // The callback is read again under the lock because it may have been
                        // cleared while the font loaded.
                        synchronized (loader.lock) {
                            android.support.v4.media.session.b_2 callback = loader.callback;
                            if (callback != null) {
                                // v receives the built repository. If the callback was cleared
                                // meanwhile, the result is dropped, but cleanup below still runs.
                                callback.v(repo);
                            }
                        }
                        // Runs after a successful delivery. The failure path below also calls
                        // cleanup.
                        loader.cleanup();
                    } catch (Throwable e) {
                        // A failure from any step, including a non-OK result, goes to the callback
                        // under the lock.
                        synchronized (loader.lock) {
                            android.support.v4.media.session.b_2 callback = loader.callback;
                            if (callback != null) {
                                // u receives the failure, such as the non-OK result exception or
                                // "Unable to open file.".
                                callback.u(e);
                            }
                        }
                        // cleanup runs on the failure path too, and only the early return above
                        // skips it.
                        loader.cleanup();
                    }
                    return;
                }
            case 11:
                CarouselLayoutManager.d((CarouselLayoutManager) target);
                return;
            case 12:
                SearchBar.q((SearchBar) target);
                return;
            case 13:
                {
                    com.google.android.material.sidesheet.j settle = (com.google.android.material.sidesheet.j) target;
                    // b is cleared on every run, before either branch is tried.
                    settle.b = false;
                    SideSheetBehavior behavior = settle.d;
                    // When the drag helper exists and f() returns true, settle.a is called with
                    // field a. Otherwise a state of 2 is replaced by field a. In any other case
                    // nothing more changes.
                    if (behavior.viewDragHelper != null && behavior.viewDragHelper.f()) {
                        settle.a(settle.a);
                    } else if (behavior.state == 2) {
                        behavior.setStateInternal(settle.a);
                    }
                    return;
                }
            /**
             * Case 14 always passes true to t.
             */
            case 14:
                ((com.google.android.material.textfield.c_2) target).t(true);
                return;
            case 15:
                {
                    com.google.android.material.textfield.i_2 endIcon = (com.google.android.material.textfield.i_2) target;
                    // The popup state is read once so that t and m get the same value.
                    boolean popupShowing = endIcon.h.isPopupShowing();
                    endIcon.t(popupShowing);
                    endIcon.m = popupShowing;
                    return;
                }
            case 16:
                TextInputLayout.a((TextInputLayout) target);
                return;
            case 17:
                {
                    com.google.common.util.concurrent.e_2 delegate = (com.google.common.util.concurrent.e_2) target;
                    // The service is taken from delegate.b and cast, so b must hold an
                    // AbstractExecutionThreadService.
                    AbstractExecutionThreadService service = (AbstractExecutionThreadService) delegate.b;
                    try {
                        // Order: startUp, then notifyStarted, then run while still running, then
                        // shutDown and notifyStopped.
                        service.startUp();
                        delegate.notifyStarted();
                        // If isRunning is false after notifyStarted, run is skipped but shutDown
                        // and notifyStopped still follow.
                        if (delegate.isRunning()) {
                            try {
                                service.run();
                            } catch (Throwable e) {
                                // Every caught throwable is passed to AdsChecker.onCaught first,
                                // before it is reported or logged.
                                util.AdsChecker.onCaught(e);
                                // After run fails, shutDown is still attempted. An error from it
                                // is only logged at WARNING, and the original failure is the one
                                // reported.
                                try {
                                    service.shutDown();
                                } catch (Exception shutdownError) {
                                    util.AdsChecker.onCaught(shutdownError);
                                    AbstractExecutionThreadService.logger.a()
                                            .log(Level.WARNING,
                                            "Error while attempting to shut down the service after failure.", shutdownError);
                                }
                                delegate.notifyFailed(e);
                                // Returning keeps notifyStopped from following notifyFailed.
                                return;
                            }
                        }
                        // On the normal path shutDown runs before notifyStopped. If shutDown
                        // throws, the outer catch reports it through notifyFailed and
                        // notifyStopped is skipped.
                        service.shutDown();
                        delegate.notifyStopped();
                    } catch (Throwable e) {
                        // Example: if startUp throws, notifyStarted is never called and
                        // notifyFailed receives the startUp error.
                        util.AdsChecker.onCaught(e);
                        delegate.notifyFailed(e);
                    }
                    return;
                }
            case 18:
                /**
                 * Case 18 passes target to ClosingFuture as an AutoCloseable, so target must
                 * implement it or the cast fails.
                 */
                ClosingFuture.a((AutoCloseable) target);
                return;
            case 19:
                /**
                 * Case 19 needs target to be a Future. Its raw type means no result type is
                 * checked.
                 */
                Futures.O((Future) target);
                return;
            case 20:
                {
                    l1_2 pending = (l1_2) target;
                    // getClass() throws NullPointerException if the target is null.
                    pending.getClass();
                    try {
                        // Waits on pending.d without reacting to interrupts. Its outcome and any
                        // exception are ignored, so pending.b.execute() always runs.
                        Uninterruptibles.getUninterruptibly(pending.d);
                    } catch (Throwable ignored) {}
                    // execute runs whether pending.d completed normally, failed or was cancelled,
                    // because every outcome is caught above.
                    pending.b.execute();
                    return;
                }
            /**
             * invalidateOptionsMenu asks the activity to rebuild its options menu.
             */
            case 21:
                ((ComponentActivity) target).invalidateOptionsMenu();
                return;
            case 22:
                {
                    component.OneShotRunnable oneShot = (component.OneShotRunnable) target;
                    // pending is read once into a local. Example: if the runnable sets
                    // oneShot.pending to a new runnable while running, the line after the call
                    // clears that new one, so it never runs.
                    Runnable pendingRunnable = oneShot.pending;
                    if (pendingRunnable != null) {
                        // The pending runnable is cleared only after it returns. If it throws, it
                        // stays set and will run again on the next call.
                        pendingRunnable.run();
                        oneShot.pending = null;
                    }
                    return;
                }
            case 23:
                /**
                 * Case 23 delegates entirely to PendingTask.perform with target cast to
                 * PendingTask.
                 */
                component.PendingTask.perform((component.PendingTask) target);
                return;
