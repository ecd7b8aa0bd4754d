// The parts of the merged adapter app.dispatch.DispatchAdapter that no app file creates (Media3,
// Material, Gson, SQLite, coroutines and input-content pieces), kept as they stood, with the class
// header they had.

import maa.standby_ios.widgets.lock_screen.ui.fragments.TimePickerDialog
import java.nio.file.attribute.FileAttribute
import java.lang.reflect.Constructor
import java.io.IOException
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.ConstructorConstructor
import com.google.common.io.T_2
import com.google.common.io.S_2
import com.google.common.collect.ImmutableList
import com.google.common.base.U_2
import com.google.android.material.search.SearchBar
import com.google.android.material.navigation.NavigationView
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.animation.AnimatableView
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.source.preload.PreloadManagerListener
import androidx.media3.exoplayer.source.preload.PreloadException
import androidx.media3.exoplayer.source.preload.BasePreloadManager
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.common.TrackGroup
import androidx.media3.common.C
import androidx.appcompat.widget.B_2
import android.util.Log
import android.os.Parcelable
import android.os.Bundle
import android.os.Build
import android.graphics.Canvas
import android.content.Context
import android.content.ClipData
import android.animation.AnimatorSet
import app.widgets.ValueChangeListener
import app.viewcore.ViewHelper
import app.viewcore.LegacyContentBuilder
import app.viewcore.ContentBuilder
import app.text.TimedCues
import app.text.CueEntry
import app.text.CueCollector
import app.sqliteframework.FrameworkOpenHelper
import app.sqlite.OpenHelperFactory
import app.sqlite.OpenHelperConfiguration
import app.sqlite.OpenHelper
import app.playback.SeiTrackHolder
import app.mediautil.ValueConsumer
import app.mediautil.ParsableData
import app.mediautil.MediaUtil
import app.mediautil.ListenerEvent
import app.inputcontent.InputContent
import app.futures.FutureResolver
import app.futures.FutureCompleter
import app.extractor.TimestampConverter
import app.extractor.StreamMetadata
import app.extractor.SeiReader
import app.extractor.SampleOutput
import app.database.ViewActionRunnable
import app.coroutines.JobHandle
import app.coroutines.DeferredJob
import app.content.ContentHolder
import app.clock.DateChangeListener
import app.callbacks.CompletionCallback
import app.accessibility.ViewCommand
import app.accessibility.TouchExplorationListener
  override fun convertTimestamp(timeUs: Long): Long {
    val metadata = target as StreamMetadata
    // Converts microseconds to a sample index, clamped to 0..totalSamples - 1. For example,
    // 2,000,000 us at a sample rate of 44,100 gives 88,200.
    return MediaUtil.clamp(timeUs * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L)
  }

  override fun accept(value: Any?) {
    // Each method casts target to the type its kind expects. A target of another type fails with
    // ClassCastException.
    when (kind) {
      7 -> {
        (target as CueCollector).let {
          val cues = value as TimedCues
          val subtitle = CueEntry(
          cues.startTimeUs, U_2.s(cues.cues, cues.durationUs)
          )
          // Every cue is stored, even one that is held back below because it starts before the
          // output start time.
          it.entries.add(subtitle)
          val outputStartTimeUs = it.outputStartTimeUs
          // Emit right away unless the cue starts before the output start time.
          if (outputStartTimeUs == C.TIME_UNSET || cues.startTimeUs >= outputStartTimeUs) {
            it.output(subtitle)
          }
        }
      }

      else -> (target as ImmutableList.Builder).add_2(value as TimedCues)
    }
  }

  override fun canDragFrom(draggedView: View): Boolean =
      BottomSheetDragHandleView.c(target as BottomSheetDragHandleView, draggedView)


  override fun construct(): Any = when (kind) {
    // Kind 24 builds through the given Constructor. Every other kind builds from the Class.
    24 -> ConstructorConstructor.s(target as Constructor<*>?)
    else -> ConstructorConstructor.e(target as Class<*>?)
  }

  override fun create(
      rendererIndex: Int,
      trackGroup: TrackGroup,
      formatSupports: IntArray,
  ): List<*> =
      DefaultTrackSelector.b(target as DefaultTrackSelector.Parameters, rendererIndex, trackGroup, formatSupports)

  override fun createAdaptiveTrackSelection(
      definition: ExoTrackSelection.Definition,
  ): ExoTrackSelection =
      RandomTrackSelection.Factory.a(target as RandomTrackSelection.Factory, definition)


  override fun attachCompleter(
      completer: FutureCompleter,
  ): Any {
    val job: JobHandle = target as DeferredJob
    job.addCompletionHandler(false, true, CompletionCallback(2, completer, job))
    // The returned value is a fixed string. The outcome reaches completer through the handler
    // registered above.
    return "Deferred.asListenableFuture"
  }

  override fun get(): FileAttribute<*> = when (kind) {
    // Kind 22 returns target itself. Any other kind throws an IOException with target as its
    // cause.
    22 -> target as S_2
    else -> throw IOException("Could not find user", target as IOException?)
  }

  override fun createOpenHelper(configuration: OpenHelperConfiguration): OpenHelper {
    val context = target as Context
    val name = configuration.name
    val callback = configuration.callback
    // Both a null name and an empty name are rejected before any helper is created.
    if (name.isNullOrEmpty()) {
      throw IllegalArgumentException(
          "Must set a non-null database name to a configuration that uses the no backup directory."
      )
    }
    return FrameworkOpenHelper(context, name, callback, true, true)
  }

  fun dispatchSamples(presentationTimeUs: Long, samples: ParsableData) {
    when (kind) {
      // Kind 6 writes to the holder's outputs. Otherwise the outputs array comes from field c of
      // target.
      6 -> SeiReader.consume(presentationTimeUs, samples, (target as SeiTrackHolder).outputs)

      else -> SeiReader.consume(presentationTimeUs, samples, (target as N_2).c as Array<SampleOutput>)
    }
  }

  override fun invoke(p1: Any?) {
    when (kind) {
      // Kind 11 treats target as a MediaSource. Every other kind treats it as a PreloadException.
      11 -> BasePreloadManager.e(target as MediaSource?, p1 as PreloadManagerListener)
      else -> BasePreloadManager.d(target as PreloadException?, p1 as PreloadManagerListener)
    }
  }

  fun commitContent(
      inputContentInfoCompat: ContentHolder,
      flags: Int,
      opts: Bundle?,
  ): Boolean {
    val view = target as B_2
    val sdkInt = Build.VERSION.SDK_INT
    var opts = opts
    // On API 25 and above, with flag bit 1 set, read permission is requested first. If that fails,
    // nothing is delivered and false is returned.
    if (sdkInt >= Build.VERSION_CODES.N_MR1 && (flags and 1) != 0) {
      try {
        (inputContentInfoCompat.contentInfo as InputContent).requestPermission()
      } catch (e: Exception) {
        Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
        return false
      }

      val inputContentInfo = (inputContentInfoCompat.contentInfo as InputContent).unwrap() as Parcelable
      // A copy is made so the caller's Bundle is never modified when the content info is added.
      opts = if (opts == null) Bundle() else Bundle(opts)
      opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo)
    }

    val description = inputContentInfoCompat.contentInfo as InputContent
    val clip = ClipData(
    description.description, ClipData.Item(description.contentUri())
    )
    val builder: ContentBuilder
    // On API 31 and above, ContentHolder builds the payload; older versions use the legacy
    // builder. Both use source 2.
    if (sdkInt >= Build.VERSION_CODES.S) {
      builder = ContentHolder(clip, 2)
    } else {
      val legacyBuilder = LegacyContentBuilder()
      builder = legacyBuilder
      legacyBuilder.clip = clip
      legacyBuilder.source = 2
    }
    builder.setLinkUri(description.linkUri())
    builder.setExtras(opts)

    // Success is reported only when receiveContent returns null.
    return ViewHelper.receiveContent(view, builder.build()) == null
  }

  /**
   * The AnimatorSet is started again each time the animation ends.
   */
  override fun onAnimationEnd() {
    (target as AnimatorSet).start()
  }

  override fun onTouchExplorationStateChanged(enabled: Boolean) {
    when (kind) {
      19 -> SearchBar.p(target as SearchBar, enabled)

      else -> {
        val delegate = target as com.google.android.material.textfield.i_2
        val editText = delegate.h
        // Only non-editable fields are changed. When touch exploration is on, delegate.d is
        // excluded from accessibility; when it is off, delegate.d is included.
        if (editText != null && !ViewActionRunnable.isEditable(editText)) {
          val visibility = if (enabled) View.IMPORTANT_FOR_ACCESSIBILITY_NO else View.IMPORTANT_FOR_ACCESSIBILITY_YES
          delegate.d.importantForAccessibility = visibility
        }
      }
    }
  }

  override fun run(canvas: Canvas) {
    when (kind) {
      17 -> MaskableFrameLayout.b(target as MaskableFrameLayout, canvas)
      else -> NavigationView.a(target as NavigationView, canvas)
    }
  }
class DispatchAdapter(
    val target: Any,
    val kind: Int,
) :
    TimestampConverter,
    MainThreadRunner,
    ValueChangeListener,
    OpenHelperFactory,
    ValueConsumer,
    ListenerEvent,
    DefaultTrackSelector.TrackInfo.Factory,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    ViewCommand,
    CanvasCompat.CanvasOperation,
    TouchExplorationListener,
    AnimatableView.Listener,
    T_2,
    ObjectConstructor,
    FutureResolver,
    ClockValueListener,
    DateChangeListener {

