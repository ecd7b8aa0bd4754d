/*
 * Routes four listener callbacks to different screens by casting the shared target to the class
 * each callback expects. Only label updates consult kind, choosing between the clock gallery and
 * the aura color screen. The segment, text and main-thread callbacks each assume one fixed target
 * type. A target of another type makes the cast throw ClassCastException.
 */
package app.dispatch

import android.view.View
import app.ads.TimeData
import app.clock.SegmentCheckedListener
import app.clock.TimeText
import app.database.TimeTicker
import app.dispatch3.DispatchRunnable
import app.listeners.LabelUpdateListener
import app.listeners.TextUpdateListener
import app.text.ResultFuture
import app.threading.MainThreadRunner
import java.util.Date
import maa.standby_ios.widgets.lock_screen.ui.activities.ImageCropperActivity
import maa.standby_ios.widgets.lock_screen.ui.activities.SettingsActivity
import maa.standby_ios.widgets.lock_screen.ui.fragments.AuraColorFragment
import maa.standby_ios.widgets.lock_screen.ui.fragments.CalendarFragment
import maa.standby_ios.widgets.lock_screen.ui.fragments.ClockGalleryFragment

/**
 * Shared callback adapter: [kind] selects which behaviour a callback runs against [target].
 */
class DispatchAdapter(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) :
    MainThreadRunner,
    SegmentCheckedListener,
    LabelUpdateListener,
    TextUpdateListener {
  override fun onLabelUpdated(timeValues: TimeText) {
    when (kind) {
      27 -> {
        (target as ClockGalleryFragment).let { gallery ->
          val hour = (timeValues.hour as String).toInt()
          // Each time part is cast to String and parsed, so a non-numeric value throws
          // NumberFormatException.
          val minute = (timeValues.minute as String).toInt()
          val second = (timeValues.second as String).toInt()

          gallery.clockView.setTime(TimeData(hour, minute, second))
          // The adapter is notified only when the minute differs from the stored selectedPosition.
          // For example, a change from 14 to 15 refreshes once and stores 15.
          if (minute != gallery.selectedPosition) {
            val adapter = gallery.adapter
            if (adapter != null) {
              adapter.notifyDataSetChanged()
            }
            gallery.selectedPosition = minute
          }
        }
      }

      else -> {
        (target as AuraColorFragment).let {
          // Mode 1 hides the AM/PM subtitle; any other mode shows it and sets its text. Visibility
          // is only written when it changes.
          if (TimeTicker.mode == 1) {
            if (it.subtitleText.visibility == View.VISIBLE) {
              it.subtitleText.visibility = View.GONE
            }
          } else {
            if (it.subtitleText.visibility == View.GONE) {
              it.subtitleText.visibility = View.VISIBLE
            }
            it.subtitleText.text = TimeTicker.getAmPm()
          }

          val hour = timeValues.hour as String
          val minute = timeValues.minute as String
          // The title is rewritten only when the "hour:minute" string differs from the stored
          // label, ignoring case.
          if (!"$hour:$minute".equals(it.label, ignoreCase = true)) {
            it.titleText.text = "$hour:$minute"
            it.label = hour + ":" + minute
          }
        }
      }
    }
  }

  override fun onValueChanged(newId: Int) {
    val activity = target as SettingsActivity
    if (newId == 2131231051) {
      activity.timer.setMode(1)
      return
    }
    // Any id other than the one checked above selects timer mode 2.
    activity.timer.setMode(2)
  }

  override fun onTextUpdated(date: String?) {
    (target as CalendarFragment).let { fragment ->
      val currentDate = Date()
      fragment.calendarView.setCurrentDate(currentDate)
    }
  }

  override fun runOnMainThread(result: ResultFuture) {
    val activity = target as ImageCropperActivity
    try {
      activity.runOnUiThread(DispatchRunnable(1, activity, result))
    } catch (e: Exception) {
      // If posting to the UI thread throws, the exception is recorded on the result.
      result.setException(e)
    }
  }

}
