/*
 * Routes one object's calendar, tap and interstitial events to the fragment it wraps, picking the
 * cast by the kind number given at construction. onSingleClick and onDoubleClick switch over the
 * same numbers, 6 and 8 to 25 except 16, and treat any other value as a WordClockFragment. The
 * calendar methods always cast to CalendarFragment and the interstitial methods to
 * SlideshowFragment, whatever kind holds. A single tap mostly reveals a page's hidden view, starts
 * a delayed follow-up and shows the bottom layout. A double tap only toggles the top button.
 */
package app.callbacks

import android.os.Handler
import android.view.View
import app.ads.InterstitialCallback
import com.github.sundeepk.compactcalendarview.CompactCalendarView
import java.util.Date
import maa.standby_ios.widgets.lock_screen.ui.fragments.BigAnalogClockFragment
import maa.standby_ios.widgets.lock_screen.ui.fragments.CalendarFragment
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
class PageTapCallback(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : CompactCalendarView.CompactCalendarViewListener, ClickCallback, InterstitialCallback {

    /**
     * Each branch casts target again on every call. A kind that does not match target's class
     * therefore fails only when its branch first runs, not when the object is built.
     */
    override fun onSingleClick() {
        // Any kind not listed here, such as 16, reaches the else branch and must wrap a
        // WordClockFragment, or the cast throws ClassCastException.
        when (kind) {
            // Kinds 6, 10, 13, 17, 20, 22, 24 and 25 reveal nothing themselves and only show the
            // bottom layout. A null activity or mainActivity skips the call.
            6 -> (target as ClockGalleryFragment).activity?.showBottomLayout()
            8 -> (target as BigAnalogClockFragment).run {
                // The refresh is scheduled only when the layout goes from hidden to visible, so
                // repeated onShow calls don't queue extra delayed updates. The bottom layout is
                // shown either way.
                if (clockLayout.visibility != View.VISIBLE) {
                    clockLayout.visibility = View.VISIBLE
                    // emptyStateLayout is revealed with the clock layout only while canUntag is
                    // true; otherwise it keeps whatever visibility it had.
                    if (canUntag) emptyStateLayout.visibility = View.VISIBLE
                    scheduleSlideshowRefresh()
                }
                mainActivity?.showBottomLayout()
            }
            // Kinds 11, 12, 14, 18, 19, 23 and the fallback branch follow this same shape. Each
            // checks its own view and calls its own scheduling method on the cast fragment through
            // run.
            9 -> (target as DigitalClockFragment).run {
                if (container.visibility != View.VISIBLE) {
                    container.visibility = View.VISIBLE
                    scheduleRefresh()
                }
                activity?.showBottomLayout()
            }
            10 -> (target as ColorCycleFragment).activity?.showBottomLayout()
            11 -> (target as DigitalClockFragment2).run {
                if (clockLayout.visibility != View.VISIBLE) {
                    clockLayout.visibility = View.VISIBLE
                    scheduleDelayedUpdate()
                }
                activity?.showBottomLayout()
            }
            12 -> (target as DoodleClockFragment).run {
                if (clockLayout.visibility != View.VISIBLE) {
                    clockLayout.visibility = View.VISIBLE
                    scheduleDelayedUpdate()
                }
                activity?.showBottomLayout()
            }
            // Some fragment classes reach the activity through mainActivity and others through
            // activity. Each branch uses the property its class has, and this must match the
            // pairing in onDoubleClick.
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
                    // Kind 15 builds its delayed work here instead of calling a scheduling method:
                    // a DispatchRunnable with code 2 on this fragment.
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
                    // emptyLayout is revealed only while hasImages is true. scheduleHideControls
                    // runs on every reveal, whatever hasImages is.
                    if (hasImages) emptyLayout.visibility = View.VISIBLE
                    scheduleHideControls()
                }
                activity?.showBottomLayout()
            }
            22 -> (target as ClockTickerFragment).activity?.showBottomLayout()
            23 -> (target as ColorPickerFragment).run {
                if (slicesContainer.visibility != View.VISIBLE) {
                    slicesContainer.visibility = View.VISIBLE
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

    /** Kind 7, the calendar page: the month stays on today, whatever day is touched. */
    override fun onDayClick(dateClicked: Date) = (target as CalendarFragment).calendarView.setCurrentDate(Date())

    /**
     * Swiping to another month is undone the same way: the view is set back to today's date, so
     * the shown month snaps back to the current one.
     */
    override fun onMonthScroll(firstDayOfNewMonth: Date) = (target as CalendarFragment).calendarView.setCurrentDate(Date())

    override fun onDoubleClick() {
        // Every kind maps to the same activity or mainActivity call as in onShow, so both methods
        // need the same kind-to-fragment pairing.
        when (kind) {
            // Unlike onSingleClick, no branch here changes a fragment's views. Each only toggles
            // the top button, and a null activity or mainActivity skips the call.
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
     * An interstitial error and a closed ad both continue to the storage permission request, so
     * the flow proceeds whether or not the ad was shown.
     */
    override fun onInterstitialError() = SlideshowFragment.requestStoragePermission(target as SlideshowFragment)

    /**
     * The target is cast to SlideshowFragment whatever kind holds. Only a wrapper built around a
     * SlideshowFragment may therefore be handed out as an InterstitialCallback.
     */
    override fun onAdClosed() = SlideshowFragment.requestStoragePermission(target as SlideshowFragment)
}
