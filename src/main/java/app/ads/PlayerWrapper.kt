/*
 * Wraps an ExoPlayer and forwards the Player and ExoPlayer calls to the inner instance, while
 * starting and stopping playback also manage system audio focus. play() and setPlayWhenReady(true)
 * ask AudioManager for focus. On API 26 and later they use a lazily built AudioFocusRequest; below
 * that they use the legacy stream-type call. On a grant they set resumeOnFocusGain and hand
 * AUDIOFOCUS_GAIN to the focus listener, which is left to act on the inner player.
 * setPlayWhenReady(false) and release() pause the inner player and abandon focus with the same
 * request object or listener. The listener receives this wrapper, so the flag and the inner player
 * are shared with it.
 */
package app.ads

import android.media.AudioDeviceInfo
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.AudioManager.AUDIOFOCUS_GAIN
import android.media.AudioManager.AUDIOFOCUS_REQUEST_GRANTED
import android.os.Build
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView

import androidx.media.AudioAttributesCompat
import androidx.media3.common.AudioAttributes
import androidx.media3.common.AuxEffectInfo
import androidx.media3.common.DeviceInfo
import androidx.media3.common.Effect
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.PriorityTaskManager
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.Clock
import androidx.media3.common.util.Size
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.PlayerMessage
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.exoplayer.analytics.AnalyticsCollector
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.image.ImageOutput
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ShuffleOrder
import androidx.media3.exoplayer.source.TrackGroupArray
import androidx.media3.exoplayer.trackselection.TrackSelectionArray
import androidx.media3.exoplayer.trackselection.TrackSelector
import androidx.media3.exoplayer.video.VideoFrameMetadataListener
import androidx.media3.exoplayer.video.spherical.CameraMotionListener

import maa.standby_ios.widgets.lock_screen.ui.fragments.SummaryTextCallbacks

/**
 * Delegates everything to [player], but only starts playback once audio focus is granted.
 */
class PlayerWrapper(
   val audioAttributes: AudioAttributesCompat,
   @JvmField val audioManager: AudioManager,
   @JvmField val player: ExoPlayer,
   @JvmField val fragment: SummaryTextCallbacks) : ExoPlayer {

   /**
    * Flag shared with the focus listener, which is given this wrapper. Within this class it is
    * only ever set to true, in setPlayWhenReady right after a granted request and before
    * AUDIOFOCUS_GAIN is delivered. This class never clears it, not even in setPlayWhenReady(false)
    * or release().
    */
   @JvmField
   var resumeOnFocusGain = false

   /**
    * Built on the first read of value rather than during construction. Kotlin runs property
    * initializers in declaration order, and audioFocusListener is assigned below, so an eager
    * builder would see it still unassigned. Caching one instance also matters:
    * abandonAudioFocusRequest releases only the focus held by the same AudioFocusRequest object
    * that was passed to requestAudioFocus.
    */
   @JvmField
   val audioFocusRequest: Lazy<AudioFocusRequest> = lazy {
      // AUDIOFOCUS_GAIN asks for long-term focus. unwrap() turns the compat attributes into the
      // framework AudioAttributes, which is cast for the builder. This builder is reached only on
      // API 26 and later, from setPlayWhenReady.
      AudioFocusRequest.Builder(AUDIOFOCUS_GAIN)
         .setAudioAttributes(audioAttributes.unwrap() as android.media.AudioAttributes)
         .setOnAudioFocusChangeListener(audioFocusListener).build()
   }

   /** The focus handler: ducks on a short loss, pauses on a transient one, stops on a loss. */
   @JvmField
   val audioFocusListener: AudioManager.OnAudioFocusChangeListener = AudioFocusListener(this)

   // ---------- ExoPlayer overrides ----------

   override fun getApplicationLooper(): Looper = player.applicationLooper

   /**
    * This and the next three deprecated getters return the inner player's component objects.
    * Anything done through them acts on the inner player, not on this wrapper.
    */
   @Deprecated("Deprecated in ExoPlayer")
   override fun getAudioComponent(): ExoPlayer.AudioComponent? = player.audioComponent

   @Deprecated("Deprecated in ExoPlayer")
   override fun getVideoComponent(): ExoPlayer.VideoComponent? = player.videoComponent

   @Deprecated("Deprecated in ExoPlayer")
   override fun getTextComponent(): ExoPlayer.TextComponent? = player.textComponent

   @Deprecated("Deprecated in ExoPlayer")
   override fun getDeviceComponent(): ExoPlayer.DeviceComponent? = player.deviceComponent

   /**
    * Listeners are registered on the inner player. Callbacks that pass a Player, such as onEvents,
    * therefore pass the inner player rather than this wrapper.
    */
   override fun addListener(p0: Player.Listener) = player.addListener(p0)

   override fun removeListener(p0: Player.Listener) =
      player.removeListener(p0)

   /**
    * Setting or replacing the playlist goes straight to the inner player and changes neither
    * playWhenReady nor focus. If the inner player is already set to play, the new items play under
    * whatever focus is already held.
    */
   override fun setMediaItems(p0: MutableList<MediaItem>) =
      player.setMediaItems(p0)

   override fun setMediaItems(p0: MutableList<MediaItem>, p1: Boolean) =
      player.setMediaItems(p0, p1)

   override fun setMediaItems(
      p0: MutableList<MediaItem>, p1: Int, p2: Long
   ) = player.setMediaItems(p0, p1, p2)

   override fun setMediaItem(p0: MediaItem) = player.setMediaItem(p0)

   override fun setMediaItem(p0: MediaItem, p1: Long) =
      player.setMediaItem(p0, p1)

   override fun setMediaItem(p0: MediaItem, p1: Boolean) =
      player.setMediaItem(p0, p1)

   override fun addMediaItem(p0: MediaItem) = player.addMediaItem(p0)

   override fun addMediaItem(
      p0: Int, p1: MediaItem
   ) = player.addMediaItem(p0, p1)

   override fun addMediaItems(p0: MutableList<MediaItem>) =
      player.addMediaItems(p0)

   override fun addMediaItems(
      p0: Int, p1: MutableList<MediaItem>
   ) = player.addMediaItems(p0, p1)

   override fun moveMediaItem(
      p0: Int, p1: Int
   ) = player.moveMediaItem(p0, p1)

   override fun moveMediaItems(p0: Int, p1: Int, p2: Int) =
      player.moveMediaItems(p0, p1, p2)

   override fun replaceMediaItem(
      p0: Int, p1: MediaItem
   ) = player.replaceMediaItem(p0, p1)

   override fun replaceMediaItems(
      p0: Int, p1: Int, p2: MutableList<MediaItem>
   ) = player.replaceMediaItems(p0, p1, p2)

   override fun removeMediaItem(p0: Int) = player.removeMediaItem(p0)

   override fun removeMediaItems(
      p0: Int, p1: Int
   ) = player.removeMediaItems(p0, p1)

   override fun clearMediaItems() = player.clearMediaItems()

   override fun isCommandAvailable(p0: Int) =
      player.isCommandAvailable(p0)

   override fun canAdvertiseSession() = player.canAdvertiseSession()


   override fun getAvailableCommands(): Player.Commands {
      return player.availableCommands
   }

   /**
    * Preparing loads and buffers media without touching audio focus. Focus is requested only when
    * playback is asked to start.
    */
   override fun prepare() = player.prepare()

   override fun getPlaybackState() = player.playbackState

   override fun getPlaybackSuppressionReason() =
      player.playbackSuppressionReason

   override fun getPlayerError(): ExoPlaybackException? = player.playerError

   /**
    * Unlike the surrounding setters, this is not a plain delegation. True requests focus first and
    * only then lets the listener start playback. False pauses the inner player at once and gives
    * focus back, whether or not focus was held.
    */
   override fun setPlayWhenReady(
      p0: Boolean
   ) {
      // The Lazy's value is read only on API 26+, so the request stays unbuilt below 26.
      if (p0) {
         // API 26 added the AudioFocusRequest form. Older releases take the listener, the legacy
         // stream type derived from the compat attributes, and the gain type.
         val result = if (Build.VERSION.SDK_INT >= 26)
            audioManager.requestAudioFocus(audioFocusRequest.value)
         else
            @Suppress("DEPRECATION")
            audioManager.requestAudioFocus(audioFocusListener, audioAttributes.legacyStreamType,
               AUDIOFOCUS_GAIN)

         // Any other result, such as AUDIOFOCUS_REQUEST_FAILED, leaves the inner player and
         // resumeOnFocusGain untouched. Example: with a paused player, a failed request makes
         // play() return while getPlayWhenReady() still reports false.
         if (result == AUDIOFOCUS_REQUEST_GRANTED) {
            resumeOnFocusGain = true
            // The listener is invoked directly because a successful request does not dispatch a
            // focus-change callback of its own. The inner player's playWhenReady is not set here,
            // so starting depends on how the listener handles AUDIOFOCUS_GAIN with the flag just
            // set.
            audioFocusListener.onAudioFocusChange(AUDIOFOCUS_GAIN)
         }
      }
      else {
         // The inner player is paused before focus is abandoned, so nothing keeps playing after
         // focus has been given back.
         player.playWhenReady = false

         if (Build.VERSION.SDK_INT >= 26) {
            // Reading value here builds the request if playback was never started. For example,
            // release() on a wrapper that never played builds a request only to abandon it.
            audioManager.abandonAudioFocusRequest(audioFocusRequest.value)
         }
         else
            @Suppress("DEPRECATION") audioManager.abandonAudioFocus(audioFocusListener)
      }
   }

   /**
    * Reports the inner player's flag. It reflects what the focus handling did, not the last
    * argument passed to setPlayWhenReady.
    */
   override fun getPlayWhenReady() = player.playWhenReady

   override fun setRepeatMode(
      p0: Int
   ) = player.setRepeatMode(p0)

   override fun getRepeatMode() = player.repeatMode

   override fun setShuffleModeEnabled(
      p0: Boolean
   ) = player.setShuffleModeEnabled(p0)

   override fun getShuffleModeEnabled() = player.shuffleModeEnabled

   override fun isLoading() = player.isLoading

   /**
    * Also read from the inner player. It stays false while focus is refused, even right after
    * play().
    */
   override fun isPlaying() = player.isPlaying

   override fun getSeekBackIncrement() = player.seekBackIncrement

   override fun getSeekForwardIncrement() =
      player.seekForwardIncrement

   override fun getMaxSeekToPreviousPosition() =
      player.maxSeekToPreviousPosition

   override fun getSeekParameters(): SeekParameters = player.seekParameters

   override fun setSeekParameters(
   p0: SeekParameters?
   ) = player.setSeekParameters(p0)

   override fun setForegroundMode(
      p0: Boolean
   ) = player.setForegroundMode(p0)

   override fun setPauseAtEndOfMediaItems(
      p0: Boolean
   ) = player.setPauseAtEndOfMediaItems(p0)

   override fun getPauseAtEndOfMediaItems() =
      player.pauseAtEndOfMediaItems

   override fun getCurrentTracks(): Tracks {
      return player.currentTracks
   }

   override fun getTrackSelectionParameters(): TrackSelectionParameters {
      return player.trackSelectionParameters
   }

   override fun setTrackSelectionParameters(
   p0: TrackSelectionParameters
   ) = player.setTrackSelectionParameters(p0)

   override fun getMediaMetadata(): MediaMetadata {
      return player.mediaMetadata
   }

   override fun getPlaylistMetadata(): MediaMetadata {
      return player.playlistMetadata
   }

   override fun setPlaylistMetadata(
      p0: MediaMetadata
   ) = player.setPlaylistMetadata(p0)

   override fun getCurrentManifest(): Any? {
      return player.currentManifest
   }

   override fun getCurrentTimeline(): Timeline {
      return player.currentTimeline
   }

   override fun getCurrentPeriodIndex() = player.currentPeriodIndex

   override fun getCurrentWindowIndex() = player.currentWindowIndex

   override fun getNextWindowIndex() = player.nextWindowIndex

   override fun getPreviousWindowIndex() =
      player.previousWindowIndex

   override fun getCurrentMediaItem(): MediaItem? {
      return player.currentMediaItem
   }

   override fun getMediaItemCount() = player.mediaItemCount

   override fun getMediaItemAt(
      p0: Int
   ): MediaItem {
      return player.getMediaItemAt(p0)
   }

   override fun getDuration() = player.duration

   override fun getCurrentPosition() = player.currentPosition

   override fun getBufferedPosition() = player.bufferedPosition

   override fun getBufferedPercentage() = player.bufferedPercentage

   override fun getTotalBufferedDuration() =
      player.totalBufferedDuration

   override fun isCurrentWindowDynamic() =
      player.isCurrentWindowDynamic

   override fun isCurrentWindowLive() = player.isCurrentWindowLive

   override fun getCurrentLiveOffset() = player.currentLiveOffset

   override fun isCurrentWindowSeekable() =
      player.isCurrentWindowSeekable

   override fun isCurrentMediaItemDynamic() =
      player.isCurrentMediaItemDynamic

   override fun isCurrentMediaItemLive() = player.isCurrentMediaItemLive

   override fun isCurrentMediaItemSeekable() =
      player.isCurrentMediaItemSeekable

   override fun isPlayingAd() = player.isPlayingAd

   override fun getCurrentAdGroupIndex() =
      player.currentAdGroupIndex

   override fun getCurrentAdIndexInAdGroup() =
      player.currentAdIndexInAdGroup

   override fun getContentDuration() = player.contentDuration

   override fun getContentPosition() = player.contentPosition

   override fun getContentBufferedPosition() =
      player.contentBufferedPosition

   /**
    * Returns the inner player's attributes, which need not match the AudioAttributesCompat given
    * to the constructor. This wrapper's own focus requests always use the constructor's value.
    */
   override fun getAudioAttributes(): AudioAttributes {
      return player.audioAttributes
   }

   override fun setVolume(
      p0: Float
   ) = player.setVolume(p0)

   override fun getVolume() = player.volume

   /**
    * Changes only the inner player. The wrapper's focus request keeps the constructor's
    * attributes, and on API 26 and later the already built request is reused unchanged. Passing
    * true as the second argument also lets the inner player manage focus itself, alongside this
    * wrapper's requests.
    */
   override fun setAudioAttributes(
      p0: AudioAttributes, p1: Boolean
   ) = player.setAudioAttributes(p0, p1)

   override fun getVideoSize(): VideoSize {
      return player.videoSize
   }

   override fun getSurfaceSize(): Size {
      return player.surfaceSize
   }

   override fun getCurrentCues(): CueGroup {
      return player.currentCues
   }

   override fun getDeviceInfo(): DeviceInfo {
      return player.deviceInfo
   }

   override fun getDeviceVolume() = player.deviceVolume

   override fun isDeviceMuted() = player.isDeviceMuted

   override fun setDeviceVolume(p0: Int) =
      player.setDeviceVolume(p0)


   override fun increaseDeviceVolume() {
      player.increaseDeviceVolume()
   }


   override fun decreaseDeviceVolume() {
      player.decreaseDeviceVolume()
   }


   override fun setDeviceMuted(
      p0: Boolean
   ) {
      player.setDeviceMuted(p0)
   }

   override fun setImageOutput(
      p0: ImageOutput?
   ) = player.setImageOutput(p0)

   override fun setDeviceVolume(
      p0: Int, p1: Int
   ) = player.setDeviceVolume(p0, p1)

   override fun increaseDeviceVolume(p0: Int) {
      player.increaseDeviceVolume(p0)
   }

   override fun decreaseDeviceVolume(p0: Int) {
      player.decreaseDeviceVolume(p0)
   }

   override fun setDeviceMuted(
      p0: Boolean, p1: Int
   ) {
      player.setDeviceMuted(p0, p1)
   }

   override fun setVideoSurface(
      p0: Surface?
   ) = player.setVideoSurface(p0)

   override fun setVideoSurfaceHolder(
      p0: SurfaceHolder?
   ) = player.setVideoSurfaceHolder(p0)

   override fun setVideoSurfaceView(
      p0: SurfaceView?
   ) = player.setVideoSurfaceView(p0)

   override fun setVideoTextureView(
      p0: TextureView?
   ) = player.setVideoTextureView(p0)

   override fun clearVideoSurface() = player.clearVideoSurface()

   override fun clearVideoSurface(
      p0: Surface?
   ) = player.clearVideoSurface(p0)

   override fun clearVideoSurfaceHolder(
      p0: SurfaceHolder?
   ) = player.clearVideoSurfaceHolder(p0)

   override fun clearVideoSurfaceView(
      p0: SurfaceView?
   ) = player.clearVideoSurfaceView(p0)

   override fun clearVideoTextureView(
      p0: TextureView?
   ) = player.clearVideoTextureView(p0)

   override fun setVideoChangeFrameRateStrategy(
      p0: Int
   ) = player.setVideoChangeFrameRateStrategy(p0)

   override fun getVideoChangeFrameRateStrategy() =
      player.videoChangeFrameRateStrategy

   override fun setVideoScalingMode(
      p0: Int
   ) = player.setVideoScalingMode(p0)

   override fun getVideoScalingMode() = player.videoScalingMode

   override fun getVideoFormat(): Format? {
      return player.videoFormat
   }

   override fun getAudioFormat(): Format? {
      return player.audioFormat
   }

   override fun getVideoDecoderCounters() =
      player.videoDecoderCounters

   override fun getAudioDecoderCounters() =
      player.audioDecoderCounters

   override fun getAudioSessionId() = player.audioSessionId

   override fun setAudioSessionId(
      p0: Int
   ) = player.setAudioSessionId(p0)

   override fun setAuxEffectInfo(
      p0: AuxEffectInfo
   ) = player.setAuxEffectInfo(p0)

   override fun clearAuxEffectInfo() = player.clearAuxEffectInfo()

   override fun setVideoFrameMetadataListener(
      p0: VideoFrameMetadataListener
   ) = player.setVideoFrameMetadataListener(p0)

   override fun clearVideoFrameMetadataListener(
      p0: VideoFrameMetadataListener
   ) = player.clearVideoFrameMetadataListener(p0)

   override fun setCameraMotionListener(
      p0: CameraMotionListener
   ) = player.setCameraMotionListener(p0)

   override fun clearCameraMotionListener(
      p0: CameraMotionListener
   ) = player.clearCameraMotionListener(p0)

   /**
    * Any pause the inner player makes for this event happens inside the inner player. It does not
    * pass through this wrapper's setPlayWhenReady, so focus is not abandoned.
    */
   override fun setHandleAudioBecomingNoisy(
      p0: Boolean
   ) = player.setHandleAudioBecomingNoisy(p0)

   override fun getRendererCount() = player.rendererCount

   override fun getRenderer(p0: Int): Renderer = player.getRenderer(p0)

   override fun getRendererType(p0: Int) =
      player.getRendererType(p0)

   override fun getCurrentTrackGroups(): TrackGroupArray {
      return player.currentTrackGroups
   }

   override fun getCurrentTrackSelections(): TrackSelectionArray {
      return player.currentTrackSelections
   }

   override fun getTrackSelector(): TrackSelector? {
      return player.trackSelector
   }

   override fun setPreloadConfiguration(
      p0: ExoPlayer.PreloadConfiguration
   ) = player.setPreloadConfiguration(p0)

   override fun getPreloadConfiguration(): ExoPlayer.PreloadConfiguration {
      return player.preloadConfiguration
   }

   override fun getClock(): Clock {
      return player.clock
   }

   /**
    * Messages are created on and delivered by the inner player, so their targets run against it
    * rather than this wrapper.
    */
   override fun createMessage(p0: PlayerMessage.Target): PlayerMessage {
      return player.createMessage(p0)
   }

   override fun setPriority(
      p0: Int
   ) = player.setPriority(p0)

   override fun setPriorityTaskManager(
      p0: PriorityTaskManager?
   ) = player.setPriorityTaskManager(p0)

   override fun isTunnelingEnabled() = player.isTunnelingEnabled

   override fun setSkipSilenceEnabled(
      p0: Boolean
   ) = player.setSkipSilenceEnabled(p0)

   override fun getSkipSilenceEnabled() =
      player.skipSilenceEnabled

   override fun setMediaSource(
      p0: MediaSource
   ) = player.setMediaSource(p0)

   override fun setMediaSource(
      p0: MediaSource, p1: Boolean
   ) = player.setMediaSource(p0, p1)

   override fun setMediaSource(
      p0: MediaSource, p1: Long
   ) = player.setMediaSource(p0, p1)


   override fun setMediaSources(p0: MutableList<MediaSource>) {
      player.setMediaSources(p0)
   }

   override fun setMediaSources(
      p0: MutableList<MediaSource>, p1: Boolean
   ) {
      player.setMediaSources(p0, p1)
   }

   override fun setMediaSources(
      p0: MutableList<MediaSource>, p1: Int, p2: Long
   ) {
      player.setMediaSources(p0, p1, p2)
   }

   override fun prepare(
      p0: MediaSource
   ) = player.prepare(p0)

   override fun prepare(
      p0: MediaSource, p1: Boolean, p2: Boolean
   ) = player.prepare(p0, p1, p2)

   override fun addMediaSource(
      p0: MediaSource
   ) = player.addMediaSource(p0)

   override fun addMediaSource(
      p0: Int, p1: MediaSource
   ) = player.addMediaSource(p0, p1)

   override fun addMediaSources(
      p0: MutableList<MediaSource>
   ) = player.addMediaSources(p0)

   override fun addMediaSources(
      p0: Int, p1: MutableList<MediaSource>
   ) = player.addMediaSources(p0, p1)

   override fun setShuffleOrder(
      p0: ShuffleOrder
   ) = player.setShuffleOrder(p0)

   override fun setPlaybackParameters(
      p0: PlaybackParameters
   ) = player.setPlaybackParameters(p0)

   override fun getPlaybackParameters(): PlaybackParameters {
      return player.playbackParameters
   }

   override fun setPlaybackSpeed(
      p0: Float
   ) = player.setPlaybackSpeed(p0)

   override fun getCurrentMediaItemIndex() =
      player.currentMediaItemIndex

   override fun getNextMediaItemIndex() = player.nextMediaItemIndex

   override fun getPreviousMediaItemIndex() =
      player.previousMediaItemIndex

   /**
    * Seeking never requests or abandons focus. Playback continues after the seek under whatever
    * focus is already held.
    */
   override fun seekTo(
      p0: Int, p1: Long
   ) = player.seekTo(p0, p1)

   override fun seekTo(p0: Long) {
      player.seekTo(p0)
   }

   override fun setVideoEffects(
      p0: MutableList<Effect>
   ) = player.setVideoEffects(p0)

   override fun getAnalyticsCollector(): AnalyticsCollector {
      return player.analyticsCollector
   }

   override fun addAnalyticsListener(
      p0: AnalyticsListener
   ) = player.addAnalyticsListener(p0)

   override fun removeAnalyticsListener(
      p0: AnalyticsListener
   ) = player.removeAnalyticsListener(p0)

   override fun setWakeMode(
      p0: Int
   ) = player.setWakeMode(p0)

   override fun getPlaybackLooper(): Looper = player.playbackLooper

   override fun addAudioOffloadListener(
      p0: ExoPlayer.AudioOffloadListener
   ) = player.addAudioOffloadListener(p0)

   override fun removeAudioOffloadListener(
      p0: ExoPlayer.AudioOffloadListener
   ) = player.removeAudioOffloadListener(p0)

   override fun setPreferredAudioDevice(
      p0: AudioDeviceInfo?
   ) = player.setPreferredAudioDevice(p0)

   override fun isSleepingForOffload() =
      player.isSleepingForOffload

   override fun isReleased() = player.isReleased

   /**
    * Gives up audio focus through setPlayWhenReady(false), then releases the inner player.
    */
   override fun release() {
      // setPlayWhenReady(false) runs first, while the inner player is still usable, so the pause
      // and the focus abandon both happen before release. Once focus is abandoned, later focus
      // changes no longer reach the listener, and so never reach a released player.
      setPlayWhenReady(false)
      player.release()
   }

   /**
    * Stops the inner player directly. Audio focus and resumeOnFocusGain are left as they were.
    */
   override fun stop() = player.stop()

   override fun next() = player.next()

   override fun hasNextWindow() = player.hasNextWindow()

   override fun hasNext() = player.hasNext()

   override fun seekToNext() = player.seekToNext()

   override fun seekToNextWindow() = player.seekToNextWindow()

   override fun hasNextMediaItem() = player.hasNextMediaItem()

   override fun hasPreviousMediaItem() =
      player.hasPreviousMediaItem()

   /**
    * Starts playback through setPlayWhenReady(true), so only once audio focus is granted.
    */
   override fun play() = setPlayWhenReady(true)

   /**
    * Pauses the inner player directly rather than through setPlayWhenReady(false). Audio focus
    * therefore stays held and resumeOnFocusGain keeps its value. Only setPlayWhenReady(false) and
    * release() abandon focus.
    */
   override fun pause() = player.pause()

   override fun seekToPreviousWindow() =
      player.seekToPreviousWindow()

   override fun seekToNextMediaItem() =
      player.seekToNextMediaItem()

   override fun seekToPrevious() = player.seekToPrevious()

   override fun seekToPreviousMediaItem() =
      player.seekToPreviousMediaItem()

   override fun seekToDefaultPosition() =
      player.seekToDefaultPosition()

   override fun seekToDefaultPosition(p0: Int) =
      player.seekToDefaultPosition(p0)

   /**
    * Both seek steps use the inner player's increments, the same values reported by
    * getSeekBackIncrement and getSeekForwardIncrement. Neither step touches focus.
    */
   override fun seekBack() = player.seekBack()

   override fun seekForward() = player.seekForward()
}
