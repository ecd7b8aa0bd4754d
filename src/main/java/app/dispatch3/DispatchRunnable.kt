package app.dispatch3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.media.AudioManager
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.os.Environment
import android.util.Log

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

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.lang.reflect.InvocationTargetException
import java.util.Date
import java.util.UUID
import java.util.concurrent.CountDownLatch

import maa.standby_ios.widgets.lock_screen.ui.activities.ImageCropperActivity

import core.ReadySignal
import core.ValueHolder
import core.ValueUpdate
import cropper.CropResultCallback
import events.EventSubscriber
import app.ui.handlers.StandbyTaskCallback
import listener.StateListener
import receiver.ContextComponent
import scheduler.ConstraintScheduler
import sqlquery.SqlQuery
import utils.AppUtils
import utils.FileUtils
import work.ExecutionListener
import work.ExecutionNotifier
import work.WorkController
import work.WorkToken
import workspec.WorkId
import workspec.WorkLauncher
import workutils.SerialTaskExecutor
import workutils.WorkCanceller

/**
 * Runnable that performs one of several deferred actions, chosen by [kind],
 * on [target] with [argument].
 */
class DispatchRunnable(val kind:Int, val target:Any?, val argument:Any?):Runnable
{
    // Picks one action by kind. Every kind outside 0 to 27 falls to the last branch, so an unknown
    // kind is treated as a ValueHolder update.
    override fun run()
    {
        when(kind)
        {
            // Throws if target is null. A null argument is passed through as a null Typeface.
            0-> (target!! as usbInputEventDispatcher).dispatchTypeface(argument as Typeface?)

            //crops img
            1->{

                val imgView= (target as ImageCropperActivity).cropImageView
                //crop
                val tmpBitmap=imgView.getCroppedImage()
                // Stays null when getCroppedImage returns no bitmap, and the callback then
                // receives null.
                var exportedFilePath:String?=null
                //create
                if(tmpBitmap!=null){

                    val context = this.target.applicationContext

                    // The name is built from the current millis, so a value of 12345 gives
                    // "STANDBY_CROPPED_IMG12345_.jpg". Two crops in the same millisecond get the
                    // same name.
                    val filename = "STANDBY_" + "CROPPED_IMG" + System.currentTimeMillis() + "_" + ".jpg"

                    // An app-specific folder under the Movies directory. Android returns null here
                    // when shared storage is unavailable.
                    val myApplicationCanvasDir = context.getExternalFilesDir(
                        Environment.DIRECTORY_MOVIES + "/StandBy"
                    )

                    //dir exists
                    FileUtils.ensureDir(myApplicationCanvasDir)

                    //file location info
                    val finalPath = File(myApplicationCanvasDir, filename).getAbsolutePath()

                    // A zero-width or zero-height bitmap cannot be encoded, so nothing is written.
                    if(tmpBitmap.getWidth()==0 || tmpBitmap.getHeight()==0){
                        Log.e("ImageUtils", "bitmap is empty.")
                    }else if (tmpBitmap.isRecycled()){
                        Log.e("ImageUtils", "bitmap is recycled.")
                    }else{
                        val format = Bitmap.CompressFormat.JPEG

                        val quality = 100

                        val file: File? = if (AppUtils.isBlank(finalPath)) null else File(finalPath)
                        // True only if a fresh file was created. An existing file must first be
                        // deleted, and its folder must exist.
                        var success = false
                        //replace an existing file and make sure its dir exists
                        if (file != null
                            && (!file.exists() || file.delete())
                            && FileUtils.ensureDir(file.parentFile)
                        ) {

                            try {
                                success = file.createNewFile()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                        // If the file could not be created, the bitmap is not written and is not
                        // recycled.
                        if (!success) {
                            Log.e("ImageUtils", "create or delete file <$file> failed.")

                        }else{
                            var os: OutputStream? = null
                            try {
                                os = BufferedOutputStream(FileOutputStream(file))
                                tmpBitmap.compress(format, quality, os)
                                // Recycling happens only after compress returns without an
                                // exception, so the bitmap cannot be used after this point.
                                if (!tmpBitmap.isRecycled()) {
                                    tmpBitmap.recycle()
                                }
                            } catch (e: IOException) {
                                e.printStackTrace()
                            } finally {
                                // Closing flushes the buffered stream. Without it the JPEG could
                                // be left incomplete on disk.
                                if (os != null) {
                                    try {
                                        os.close()
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }

                    }

                    // Set whenever a bitmap existed, even when the write above was skipped or
                    // failed.
                    exportedFilePath=finalPath

                }

                //null when nothing was cropped
                (this.argument!! as CropResultCallback).onCropped(exportedFilePath)
            }

            //hands the cropped image path back to the caller and closes the cropper
            2-> {

                // The owner must be an ImageCropperActivity, or the cast on the next line throws.
                val taskHandler=(target as StandbyTaskCallback).owner
                (taskHandler as ImageCropperActivity).cropHelper.dismiss()

                // A null path means nothing was cropped, so the activity's original filePath is
                // returned instead.
                val returnedFileStr=this.argument as String?
                //とりあえず返す
                val finalImgSrc= if(returnedFileStr ==null){
                    taskHandler.filePath
                }else{
                    returnedFileStr
                }

                val returnIntent = Intent()

                //return
                returnIntent.putExtra("croppedBackgroundPath",finalImgSrc)

                // The result must be set before finish(), or the caller does not receive the
                // extra.
                taskHandler.setResult(Activity.RESULT_OK,returnIntent)

                //fin
                taskHandler.finish()
            }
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
                        index++
                        (listener as ExecutionListener).onExecuted(workId, false)
                    }
                }
            }
            4->{
                ((target as ConstraintScheduler).launcher as WorkLauncher).stopWork(argument as WorkToken,3)
            }
            5-> {
                val subscriber = target as EventSubscriber
                val event = argument
                val bus = subscriber.bus
                // Only InvocationTargetException is routed to the bus, using its cause, which is
                // the subscriber's own exception. Any other exception propagates out of run().
                try {
                    subscriber.invokeSubscriberMethod(event)
                } catch (e: InvocationTargetException) {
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
                val listenerList=target as MutableList<StateListener>
                val contextComponent = argument as ContextComponent
                // The state is read from contextComponent again for each listener.
                for (request in listenerList) {
                    request.onStateChanged(contextComponent.state)
                }
            }
            7-> { 
                LevelPlayNativeAd.e(target as LevelPlayNativeAd, argument as IronSourceError)
            }
            8->{
                WorkCanceller.cancel(target as WorkController, (argument as UUID).toString())
            }
            9->{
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
                val cursor: Cursor = database.m(query)
                // The ids are collected before the cursor is closed, so the cancellations below
                // never touch an open cursor. The cursor and the query are released even if
                // reading throws.
                val idList = try {
                    val ids = ArrayList<String?>(cursor.count)
                    while (cursor.moveToNext()) {
                        ids.add(cursor.getString(0))
                    }
                    ids
                } finally {
                    cursor.close()
                    query.release()
                }

                // A null id from the cursor is passed to cancel unchanged.
                for (id in idList) {
                    WorkCanceller.cancel(componentRunnableInstance, id)
                }
            }
            //stores the system AudioManager, then signals readiness
            10->{
                val context = target as Context
                val component = argument as ReadySignal

                // "audio" is the AudioManager service name. The value may be null, and signal() is
                // still called afterwards.
                d_2.a = context.getSystemService("audio") as AudioManager?

                component.signal()
            }
            
            11->{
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
                AudioRendererEventListener.EventDispatcher.l(
                    this.target as AudioRendererEventListener.EventDispatcher,
                    this.argument as String
                )
            }
            17->{
                DefaultAudioSink.a(this.target as AudioSink.Listener,this.argument as AudioSink.AudioTrackConfig)
            }

            18->{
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
                RemovalListeners.a(this.target as RemovalListener<*,*>, this.argument as RemovalNotification<*,*>)
            }
            21->{
                (this.target as X_2).b(this.argument as ImmutableCollection<Any>)
            }

            22->{
                Callables.a(this.target as Supplier<*>, this.argument as Runnable)
            }

            23->{
                IronSourceThreadManager.b(this.target as Runnable,this.argument as CountDownLatch)
            }
            
            
            24->{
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
                val modifier=this.argument as Function<Any?,Any?>
                val newValue=modifier.apply(observerInstance.value)
                observerInstance.value=newValue
                observerInstance.dispatcher.post(ValueUpdate(observerInstance, newValue, 1))
            }
            
        }
    }
    
}
