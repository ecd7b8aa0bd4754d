// The library parts of the merged class app.callbacks.PageTapCallback that no app file creates
// (Retrofit await, OkHttp connection pool, Guava futures), kept as they stood under their earlier
// name C_2; the app parts are in src/main/java.

import android.widget.EditText

import app.async.ResultContinuation

import app.errors.ResponseException

import app.http.ConnectionFactory

import app.http.pool.ConnectionStore

import app.http.pool.PoolListener

import app.jobs.Cancellable

import app.network.ApiCall

import app.network.ApiCallback

import app.network.ApiResponse

import app.scheduling.TaskScheduler

import app.util.CharTable

import java.util.concurrent.Future

import java.util.concurrent.TimeUnit

) : z_2, ClickCallback, Cancellable, InterstitialCallback, ApiCallback {
    constructor(view: EditText) : this(TimeTicker(view), 1)

    constructor(owner: C_2) : this(createTaskRunner(owner), 2)

    override fun resumeWithException(call: ApiCall, error: Throwable) {
        (target as ResultContinuation).resumeWith(androidx.media3.common.audio.d_2.h(error))
    }


    /**
     * Passing false lets an already running task finish without being interrupted. Only tasks that
     * have not started are stopped.
     */
    override fun cancel() {
        (target as Future<*>).cancel(false)
    }


    /**
     * A non-successful HTTP response does not resume with its body. It goes through the same d_2.h
     * failure wrapping as resumeWithException, with the response inside a ResponseException.
     */
    override fun onResult(call: ApiCall, response: ApiResponse) {
        val continuation = target as ResultContinuation
        response.run {
            if (raw.successful) {
                continuation.resumeWith(body)
            } else {
                continuation.resumeWith(androidx.media3.common.audio.d_2.h(ResponseException(this)))
            }
        }
    }


    override fun isCancelled(): Boolean = (target as Future<*>).isCancelled


                val chars = CharTable.CHARS


        // The owner is passed to ConnectionFactory, and the store is built with minutes as its
        // time unit and the shared TaskScheduler instance.
        private fun createTaskRunner(owner: C_2): ConnectionStore {
            val unit = TimeUnit.MINUTES
            val scheduler = TaskScheduler.INSTANCE
            val factory = ConnectionFactory(scheduler, owner)
            val listener = PoolListener.DEFAULT
            return ConnectionStore(scheduler, unit, listener, factory)
        }


// The AudioAttributes builder (kind 27) and Glide parser pool parts: RadioPlayerFragment now calls
// AudioAttributesCompat.Builder itself.
    /**
     * The capacity also becomes the kind, so 27 yields an AudioAttributes.Builder target for
     * useMediaUsage and toCompat, 5 a LinkedHashSet, and any other value an ArrayDeque pool for
     * release.
     */
    constructor(capacity: Int) : this(createTarget(capacity), capacity)



    /**
     * Each call builds a new AudioAttributes from the builder's current state. Later builder
     * changes don't affect a result that was already returned.
     */
    fun toCompat(): AudioAttributesImpl = AudioAttributesImplApi21((target as AudioAttributes.Builder).build())

    /**
     * Parsers can be returned from several threads while ArrayDeque is not thread-safe, so the
     * lock guards the shared pool.
     */
    @Synchronized
    fun release(parser: GifHeaderParser) {
        // Clearing first ensures a reused parser carries no state from its previous decode.
        parser.clear()
        (target as ArrayDeque<GifHeaderParser>).offer(parser)
    }

    /**
     * apply returns this same instance, so calls can be chained on the shared builder.
     */
    fun useMediaUsage(): C_2 = apply {
        (target as AudioAttributes.Builder).setUsage(AudioAttributes.USAGE_MEDIA)
    }

    /**
     * Delegates unchanged so both names set the same media usage.
     */
    fun withMediaUsage(): C_2 = useMediaUsage()


    companion object {

        // Only 5 and 27 are special. Every other capacity, including 0 or a negative number, falls
        // through to the empty parser deque.
        private fun createTarget(capacity: Int): Any = when (capacity) {
            5 -> LinkedHashSet<Any?>()
            27 -> AudioAttributes.Builder()
            else -> {
                ArrayDeque<GifHeaderParser>(0)
            }
        }
    }
import android.media.AudioAttributes
import androidx.media.AudioAttributesImpl
import androidx.media.AudioAttributesImplApi21
import com.bumptech.glide.gifdecoder.GifHeaderParser
import java.util.ArrayDeque
import java.util.LinkedHashSet
