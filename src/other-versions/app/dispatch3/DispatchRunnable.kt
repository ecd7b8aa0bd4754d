// The cases of the merged runnable app.dispatch3.DispatchRunnable that no app file creates
// (WorkManager, Media3, Material, Guava, IronSource pieces), kept as they stood, with their imports.

import android.content.Context
import android.database.Cursor
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.media.AudioManager
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import androidx.media3.common.audio.d_2
import androidx.media3.exoplayer.analytics.MediaMetricsListener
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.work.impl.WorkDatabase
import com.google.android.material.R
import com.google.android.material.datepicker.H_2
import com.google.android.material.datepicker.h_2
import com.google.common.base.Function
import com.google.common.base.Supplier
import com.google.common.cache.RemovalListener
import com.google.common.cache.RemovalListeners
import com.google.common.cache.RemovalNotification
import com.google.common.collect.ImmutableCollection
import com.google.common.eventbus.SubscriberExceptionContext
import com.google.common.util.concurrent.Callables
import com.google.common.util.concurrent.X_2
import com.ironsource.environment.thread.IronSourceThreadManager
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.sdk.controller.v_2
import java.lang.reflect.InvocationTargetException
import java.util.Date
import java.util.UUID
import java.util.concurrent.CountDownLatch
import core.ReadySignal
import core.ValueUpdate
import events.EventSubscriber
import listener.StateListener
import receiver.ContextComponent
import scheduler.ConstraintScheduler
import sqlquery.SqlQuery
import work.ExecutionListener
import work.ExecutionNotifier
import work.WorkController
import work.WorkToken
import workspec.WorkId
import workspec.WorkLauncher
import workutils.SerialTaskExecutor
import workutils.WorkCanceller

            // Throws if target is null. A null argument is passed through as a null Typeface.
            0-> (target!! as usbInputEventDispatcher).dispatchTypeface(argument as Typeface?)

            /**
             * Kind 3 casts target to ExecutionNotifier and argument to WorkId before the lock is
             * taken, so a wrong type throws without entering the synchronized block.
             */
            3->{
                val notifier = target as ExecutionNotifier
                val workId = argument as WorkId
                // Listeners are called while notifier.lock is held. The size is read once before
                // the loop, and each listener gets the same workId with false.
                synchronized(notifier.lock) {
                    val listeners = notifier.listeners
                    val size = listeners.size
                    var index = 0
                    while (index < size) {
                        val listener = listeners[index]
                        // The index moves before onExecuted runs. If a listener throws, the
                        // exception leaves the synchronized block, notifier.lock is released, and
                        // the listeners after it are not called.
                        index++
                        (listener as ExecutionListener).onExecuted(workId, false)
                    }
                }
            }
            /**
             * Kind 4 passes the token and the fixed value 3 to the scheduler's launcher. The cast
             * throws ClassCastException if launcher is not a WorkLauncher.
             */
            4->{
                ((target as ConstraintScheduler).launcher as WorkLauncher).stopWork(argument as WorkToken,3)
            }
            5-> {
                val subscriber = target as EventSubscriber
                val event = argument
                // The bus is read once, before the call, and that same instance receives any
                // exception the subscriber method raises.
                val bus = subscriber.bus
                // Only InvocationTargetException is routed to the bus, using its cause, which is
                // the subscriber's own exception. Any other exception propagates out of run().
                try {
                    subscriber.invokeSubscriberMethod(event)
                } catch (e: InvocationTargetException) {
                    // The context records the bus, the event, the subscriber's target object and
                    // its method, so the handler can tell which subscriber failed.
                    bus.handleSubscriberException(
                        e.cause,
                        SubscriberExceptionContext(
                            bus,
                            event,
                            subscriber.target,
                            subscriber.method
                        )
                    )
                }
            }
            6->{
                // The cast to MutableList<StateListener> is unchecked. Each element's type is
                // checked only when onStateChanged is called on it, and a non-listener element
                // throws ClassCastException at that point.
                val listenerList=target as MutableList<StateListener>
                val contextComponent = argument as ContextComponent
                // The state is read from contextComponent again for each listener.
                for (request in listenerList) {
                    request.onStateChanged(contextComponent.state)
                }
            }
            7-> { 
                // Kind 7 forwards the ad and the error, in that order, to the static
                // LevelPlayNativeAd.e.
                LevelPlayNativeAd.e(target as LevelPlayNativeAd, argument as IronSourceError)
            }
            8->{
                // cancel takes the id as a string, so the UUID is passed in its standard
                // 36-character hyphenated form.
                WorkCanceller.cancel(target as WorkController, (argument as UUID).toString())
            }
            9->{
                // Kind 9 cancels, one at a time through WorkCanceller, every id the query below
                // returns for the tag offline_ping_sender_work. listenerList here holds a
                // WorkDatabase, not a list.
                val listenerList=target as WorkDatabase
                val componentRunnableInstance = argument as WorkController

                val workSpecDao = listenerList.u()
                // The single placeholder is bound to the tag on the next line.
                val query = SqlQuery.acquire(
                    1,
                    "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM worktag WHERE tag=?)"
                )
                query.bindString(1, "offline_ping_sender_work")
                val database = workSpecDao.database
                database.b()
                // The query runs on the DAO's own database handle, not on listenerList directly.
                val cursor: Cursor = database.m(query)
                // The ids are collected before the cursor is closed, so the cancellations below
                // never touch an open cursor. The cursor and the query are released even if
                // reading throws.
                val idList = try {
                    // cursor.count sizes the list up front, so it has exactly one slot per
                    // returned row.
                    val ids = ArrayList<String?>(cursor.count)
                    // The cursor starts before the first row, so the first moveToNext lands on row
                    // 0. With no matching rows the loop never runs and nothing is cancelled.
                    while (cursor.moveToNext()) {
                        // Column 0 is id, the only column the query selects.
                        ids.add(cursor.getString(0))
                    }
                    ids
                } finally {
                    cursor.close()
                    query.release()
                }

                // A null id from the cursor is passed to cancel unchanged.
                for (id in idList) {
                    // Each id is cancelled separately and only after the cursor is closed. An
                    // exception from one cancel ends the loop, so the ids after it are not
                    // cancelled.
                    WorkCanceller.cancel(componentRunnableInstance, id)
                }
            }
            //stores the system AudioManager, then signals readiness
            10->{
                val context = target as Context
                // signal() is called only after the assignment below, so it never runs before
                // d_2.a is assigned. d_2.a is shared rather than held per instance, so each
                // kind-10 run replaces the value the previous run stored.
                val component = argument as ReadySignal

                // "audio" is the AudioManager service name. The value may be null, and signal() is
                // still called afterwards.
                d_2.a = context.getSystemService("audio") as AudioManager?

                component.signal()
            }
            
            11->{
                // Kinds 11 to 15 each hand the listener and one android.media.metrics event to a
                // different static method of MediaMetricsListener. Only the event type and the
                // method differ.
                MediaMetricsListener.d(this.target as MediaMetricsListener, this.argument as TrackChangeEvent)
            }
            
            12->{
                MediaMetricsListener.c(this.target as MediaMetricsListener, this.argument as NetworkEvent)
            }
            13->{
                MediaMetricsListener.a(this.target as MediaMetricsListener, this.argument as PlaybackErrorEvent)
            }
            14->{
                MediaMetricsListener.b(this.target as MediaMetricsListener, this.argument as PlaybackMetrics)
            }
            15->{
                MediaMetricsListener.e(this.target as MediaMetricsListener, this.argument as PlaybackStateEvent)
            }
            16->{
                // Kind 16 passes the dispatcher and a String to the static EventDispatcher.l.
                AudioRendererEventListener.EventDispatcher.l(
                    this.target as AudioRendererEventListener.EventDispatcher,
                    this.argument as String
                )
            }
            17->{
                // Kind 17 casts target to the AudioSink.Listener interface, not to a sink, and
                // passes it with the track config to DefaultAudioSink.a.
                DefaultAudioSink.a(this.target as AudioSink.Listener,this.argument as AudioSink.AudioTrackConfig)
            }

            18->{
                // Kind 18 forwards the view and its SurfaceTexture to SphericalGLSurfaceView.b.
                SphericalGLSurfaceView.b(this.target as SphericalGLSurfaceView, this.argument as SurfaceTexture)
            }
            //shows the invalid date format error
            19->{
                val picker = this.target as h_2
                val pattern = this.argument as String
                val layout = picker.a
                val dateFormat = picker.c
                val context = layout.context
                // The error text has three lines: the message, the expected pattern, and an
                // example built from H_2.h(). Spaces are replaced with non-breaking spaces so the
                // pattern and the example do not wrap in the middle.
                layout.error = context.getString(R.string.mtrl_picker_invalid_format) + "\n" +
                    String.format(
                        context.getString(R.string.mtrl_picker_invalid_format_use),
                        pattern.replace(' ', '\u00a0')
                    ) + "\n" +
                    String.format(
                        context.getString(R.string.mtrl_picker_invalid_format_example),
                        dateFormat.format(Date(H_2.h().timeInMillis)).replace(' ', '\u00a0')
                    )
                // Runs after the error text has been set.
                picker.a()
            }
            20->{
                // Kind 20 forwards the listener and its removal notification to
                // RemovalListeners.a. Both casts use star projections, so key and value types are
                // not checked.
                RemovalListeners.a(this.target as RemovalListener<*,*>, this.argument as RemovalNotification<*,*>)
            }
            /**
             * Kind 21 casts argument to ImmutableCollection<Any> without a check, so the element
             * type is never verified here.
             */
            21->{
                (this.target as X_2).b(this.argument as ImmutableCollection<Any>)
            }

            22->{
                // Kind 22 passes the Supplier and then the Runnable to Callables.a.
                Callables.a(this.target as Supplier<*>, this.argument as Runnable)
            }

            23->{
                // Kind 23 pairs a Runnable with a CountDownLatch and passes both to
                // IronSourceThreadManager.b.
                IronSourceThreadManager.b(this.target as Runnable,this.argument as CountDownLatch)
            }
            
            
            24->{
                // Kinds 24 and 25 each forward one String, to v_2.i and to v_2.r_2.a respectively.
                v_2.i(this.target as v_2, this.argument as String)
            }
            25->{
                v_2.r_2.a(this.target as v_2.r_2, this.argument as String)
            }
            26->{
                val resource=this.target as SerialTaskExecutor
                val runnableInstance=this.argument as Runnable
                // scheduleNext runs in finally, so a task that throws still lets the next queued
                // task start.
                try{
                    // The task runs on whichever thread runs this runnable. finally does not
                    // catch, so an exception from run() still propagates once scheduleNext has
                    // run.
                    runnableInstance.run()
                }finally {
                    resource.scheduleNext()
                }
            }
            27->{
                // Same as kind 26, with target and argument swapped.
                val runnableInstance=this.target as Runnable
                val resource=this.argument as SerialTaskExecutor
                try{
                    runnableInstance.run()
                }finally {
                    resource.scheduleNext()
                }
            }
            else->{
                // The new value is computed from the current one. It is stored before the update
                // is posted, so a ValueUpdate always carries the value already held.
                val observerInstance=this.target as ValueHolder
                // Any kind without its own branch lands here, including negative values, and
                // target must then be a ValueHolder.
                val modifier=this.argument as Function<Any?,Any?>
                // The current value, which may be null, goes to apply. For a held 4 and a function
                // that adds 1, the holder stores 5 and the posted update carries 5.
                val newValue=modifier.apply(observerInstance.value)
                observerInstance.value=newValue
                // The update carries the holder itself, the new value and the fixed 1, and it is
                // posted through the holder's own dispatcher.
                observerInstance.dispatcher.post(ValueUpdate(observerInstance, newValue, 1))
            }
            
