package com.google.common.util.concurrent

import android.media.AudioAttributes
import android.os.Handler
import android.view.View
import android.widget.EditText
import androidx.media.AudioAttributesImpl
import androidx.media.AudioAttributesImplApi21
import app.ads.InterstitialCallback
import app.async.ResultContinuation
import app.callbacks.ClickCallback
import app.database.TimeTicker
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
import com.bumptech.glide.gifdecoder.GifHeaderParser
import java.util.ArrayDeque
import java.util.LinkedHashSet
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import maa.standby_ios.widgets.lock_screen.ui.fragments.BigAnalogClockFragment
import maa.standby_ios.widgets.lock_screen.ui.fragments.ClockFragment
import maa.standby_ios.widgets.lock_screen.ui.fragments.ClockGalleryFragment
import maa.standby_ios.widgets.lock_screen.ui.fragments.ClockTickerFragment
import maa.standby_ios.widgets.lock_screen.ui.fragments.ColorCycleFragment
import maa.standby_ios.widgets.lock_screen.ui.fragments.ColorPickerFragment
import maa.standby_ios.widgets.lock_screen.ui.fragments.DateFragment
import maa.standby_ios.widgets.lock_screen.ui.fragments.DigitalClockFragment
import maa.standby_ios.widgets.lock_screen.ui.fragments.DigitalClockFragment2
import maa.standby_ios.widgets.lock_screen.ui.fragments.DispatchRunnable
import maa.standby_ios.widgets.lock_screen.ui.fragments.DoodleClockFragment
import maa.standby_ios.widgets.lock_screen.ui.fragments.FloatingClockFragment
import maa.standby_ios.widgets.lock_screen.ui.fragments.FlipClockFragment
import maa.standby_ios.widgets.lock_screen.ui.fragments.GradientFragment
import maa.standby_ios.widgets.lock_screen.ui.fragments.KidFontFragment
import maa.standby_ios.widgets.lock_screen.ui.fragments.LockScreenFragment
import maa.standby_ios.widgets.lock_screen.ui.fragments.PhotoSlideshowFragment
import maa.standby_ios.widgets.lock_screen.ui.fragments.QuickLaunchFragment
import maa.standby_ios.widgets.lock_screen.ui.fragments.SlideshowFragment
import maa.standby_ios.widgets.lock_screen.ui.fragments.WeatherFragment
import maa.standby_ios.widgets.lock_screen.ui.fragments.WordClockFragment

// kind selects which wrapped object the callbacks act on
class C_2(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : z_2, ClickCallback, Cancellable, InterstitialCallback, ApiCallback {

    /**
     * The capacity also becomes the kind, so 27 yields an AudioAttributes.Builder target for
     * useMediaUsage and toCompat, 5 a LinkedHashSet, and any other value an ArrayDeque pool for
     * release.
     */
    constructor(capacity: Int) : this(createTarget(capacity), capacity)

    constructor(view: EditText) : this(TimeTicker(view), 1)

    constructor(owner: C_2) : this(createTaskRunner(owner), 2)

    override fun onShow() {
        // Any kind not listed here, such as 7 or 16, reaches the else branch and must wrap a
        // WordClockFragment, or the cast throws ClassCastException.
        when (kind) {
            6 -> (target as ClockGalleryFragment).activity?.showBottomLayout()
            8 -> (target as BigAnalogClockFragment).run {
                // The refresh is scheduled only when the layout goes from hidden to visible, so
                // repeated onShow calls don't queue extra delayed updates. The bottom layout is
                // shown either way.
                if (clockLayout.visibility != View.VISIBLE) {
                    clockLayout.visibility = View.VISIBLE
                    if (hasImages) emptyStateLayout.visibility = View.VISIBLE
                    scheduleSlideshowRefresh()
                }
                mainActivity?.showBottomLayout()
            }
            9 -> (target as DigitalClockFragment).run {
                if (container.visibility != View.VISIBLE) {
                    container.visibility = View.VISIBLE
                    scheduleRefresh()
                }
                activity?.showBottomLayout()
            }
            10 -> (target as ColorCycleFragment).activity?.showBottomLayout()
            11 -> (target as DigitalClockFragment2).run {
                if (clickLayout.visibility != View.VISIBLE) {
                    clickLayout.visibility = View.VISIBLE
                    scheduleDelayedUpdate()
                }
                activity?.showBottomLayout()
            }
            12 -> (target as DoodleClockFragment).run {
                if (clickLayout.visibility != View.VISIBLE) {
                    clickLayout.visibility = View.VISIBLE
                    scheduleDelayedUpdate()
                }
                activity?.showBottomLayout()
            }
            13 -> (target as LockScreenFragment).mainActivity?.showBottomLayout()
            14 -> (target as FloatingClockFragment).run {
                if (clickArea.visibility != View.VISIBLE) {
                    clickArea.visibility = View.VISIBLE
                    scheduleRefresh()
                }
                mainActivity?.showBottomLayout()
            }
            15 -> (target as GradientFragment).run {
                if (clickArea.visibility != View.VISIBLE) {
                    clickArea.visibility = View.VISIBLE
                    // The no-argument Handler uses the calling thread's Looper, so this must run
                    // on a thread that has one, such as the main thread. The dispatch fires after
                    // 5000 ms.
                    Handler().postDelayed(DispatchRunnable(this, 2), 5000)
                }
                mainActivity?.showBottomLayout()
            }
            17 -> (target as QuickLaunchFragment).mainActivity?.showBottomLayout()
            18 -> (target as ClockFragment).run {
                if (menuLayout.visibility != View.VISIBLE) {
                    menuLayout.visibility = View.VISIBLE
                    scheduleColorRefresh()
                }
                mainActivity?.showBottomLayout()
            }
            19 -> (target as FlipClockFragment).run {
                if (colorPickerButton.visibility != View.VISIBLE) {
                    colorPickerButton.visibility = View.VISIBLE
                    scheduleRefresh()
                }
                activity?.showBottomLayout()
            }
            20 -> (target as KidFontFragment).activity?.showBottomLayout()
            21 -> (target as PhotoSlideshowFragment).run {
                if (contentLayout.visibility != View.VISIBLE) {
                    contentLayout.visibility = View.VISIBLE
                    if (hasImages) emptyLayout.visibility = View.VISIBLE
                    scheduleSlideshowRestart()
                }
                activity?.showBottomLayout()
            }
            22 -> (target as ClockTickerFragment).activity?.showBottomLayout()
            23 -> (target as ColorPickerFragment).run {
                if (colorDialogHolder.visibility != View.VISIBLE) {
                    colorDialogHolder.visibility = View.VISIBLE
                    scheduleRefresh()
                }
                mainActivity?.showBottomLayout()
            }
            24 -> (target as WeatherFragment).mainActivity?.showBottomLayout()
            25 -> (target as DateFragment).mainActivity?.showBottomLayout()
            else -> (target as WordClockFragment).run {
                if (container.visibility != View.VISIBLE) {
                    container.visibility = View.VISIBLE
                    scheduleRefresh()
                }
                activity?.showBottomLayout()
            }
        }
    }

    override fun resumeWithException(call: ApiCall, error: Throwable) {
        (target as ResultContinuation).resumeWith(androidx.media3.common.audio.d_2.h(error))
    }

    override fun onHide() {
        // Every kind maps to the same activity or mainActivity call as in onShow, so both methods
        // need the same kind-to-fragment pairing.
        when (kind) {
            6 -> (target as ClockGalleryFragment).activity?.toggleTopButton()
            8 -> (target as BigAnalogClockFragment).mainActivity?.toggleTopButton()
            9 -> (target as DigitalClockFragment).activity?.toggleTopButton()
            10 -> (target as ColorCycleFragment).activity?.toggleTopButton()
            11 -> (target as DigitalClockFragment2).activity?.toggleTopButton()
            12 -> (target as DoodleClockFragment).activity?.toggleTopButton()
            13 -> (target as LockScreenFragment).mainActivity?.toggleTopButton()
            14 -> (target as FloatingClockFragment).mainActivity?.toggleTopButton()
            15 -> (target as GradientFragment).mainActivity?.toggleTopButton()
            17 -> (target as QuickLaunchFragment).mainActivity?.toggleTopButton()
            18 -> (target as ClockFragment).mainActivity?.toggleTopButton()
            19 -> (target as FlipClockFragment).activity?.toggleTopButton()
            20 -> (target as KidFontFragment).activity?.toggleTopButton()
            21 -> (target as PhotoSlideshowFragment).activity?.toggleTopButton()
            22 -> (target as ClockTickerFragment).activity?.toggleTopButton()
            23 -> (target as ColorPickerFragment).mainActivity?.toggleTopButton()
            24 -> (target as WeatherFragment).mainActivity?.toggleTopButton()
            25 -> (target as DateFragment).mainActivity?.toggleTopButton()
            else -> (target as WordClockFragment).activity?.toggleTopButton()
        }
    }

    /**
     * Passing false lets an already running task finish without being interrupted. Only tasks that
     * have not started are stopped.
     */
    override fun cancel() {
        (target as Future<*>).cancel(false)
    }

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

    /**
     * Delegates unchanged so both names set the same media usage.
     */
    fun withMediaUsage(): C_2 = useMediaUsage()

    /**
     * An interstitial error and a closed ad both continue to the storage permission request, so
     * the flow proceeds whether or not the ad was shown.
     */
    override fun onInterstitialError() = SlideshowFragment.requestStoragePermission(target as SlideshowFragment)

    override fun isCancelled(): Boolean = (target as Future<*>).isCancelled

    override fun onAdClosed() = SlideshowFragment.requestStoragePermission(target as SlideshowFragment)

    companion object {

        // Only 5 and 27 are special. Every other capacity, including 0 or a negative number, falls
        // through to the empty parser deque.
        private fun createTarget(capacity: Int): Any = when (capacity) {
            5 -> LinkedHashSet<Any?>()
            27 -> AudioAttributes.Builder()
            else -> {
                val chars = CharTable.CHARS
                ArrayDeque<GifHeaderParser>(0)
            }
        }

        // The owner is passed to ConnectionFactory, and the store is built with minutes as its
        // time unit and the shared TaskScheduler instance.
        private fun createTaskRunner(owner: C_2): ConnectionStore {
            val unit = TimeUnit.MINUTES
            val scheduler = TaskScheduler.INSTANCE
            val factory = ConnectionFactory(scheduler, owner)
            val listener = PoolListener.DEFAULT
            return ConnectionStore(scheduler, unit, listener, factory)
        }
    }
}
