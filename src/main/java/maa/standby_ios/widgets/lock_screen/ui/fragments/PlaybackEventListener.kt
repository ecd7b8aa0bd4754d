/*
 * Keeps a radio player fragment's views in step with a Media3 player by reacting to two of its
 * listener callbacks and ignoring the others. Timed metadata from the stream is scanned for ICY
 * entries, whose title is split into song and artist and faded into two text views; when no usable
 * title is found, the station name is shown and the artist view is hidden. Playback state changes
 * swap the fragment's progress indicator and play button. The listener holds only the fragment, so
 * the fragment's views, current station and player must already be set before the player delivers
 * callbacks.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments

import android.util.Log
import android.view.View
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.extractor.metadata.icy.IcyInfo
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import app.util.Logger
import app.ads.FadeInTextTask

/**
 * Each callback reads the fragment's current fields at call time instead of caching them, so views
 * or a station swapped in later are picked up.
 */
class PlaybackEventListener(val fragment: RadioPlayerFragment) : Player.Listener {
    override fun onMetadata(metadata: Metadata) {
            // The station name view is reused as the song title line, and the status view as the
            // artist line.
            val songNameText = fragment.stationNameText
            val artistNameText = fragment.statusText

            // The fallback text is the first element of the fragment's current station pair.
            val currentStationName = fragment.currentStation.first
            Logger.log(Log.DEBUG, "dqzerzt", "==> 0")
            // Empty metadata skips the loop and shows the station name directly, without the fade
            // used in the split-failure branch.
            if (metadata.length() > 0) {
                // Counts the entries the loop finished, for the debug log only; an entry that ends
                // the loop through a break is not counted.
                var n = 0

                for (i in 0 until metadata.length()) {
                    val entry = metadata.get(i)
                    // Non-ICY entries are skipped but still counted, so the loop moves on to later
                    // entries.
                    if (entry is IcyInfo) {
                        val streamTitle = entry.title
                        Logger.log(Log.DEBUG, "dqzerzt", "==> $streamTitle")
                        // Titles that are null, empty or only whitespace fall through to the
                        // station name fallback.
                        if (streamTitle != null && streamTitle.length > 0 && !streamTitle.isBlank()) {
                            // Stream titles are expected as "song - artist"
                            val songAndArtistList = streamTitle.split(" - ")
                            // For example, "Song - Artist" gives two parts, and "A - B - C" gives
                            // three and still takes this branch. "Song" alone gives one part and
                            // uses the fallback. The loop goes on after a success, so a later ICY
                            // entry overwrites what this one posted.
                            if (songAndArtistList.size >= 2) {
                                val finalSongNameText = songNameText
                                // Both fade tasks get the whole split list, with 0 for the song
                                // view and 1 for the artist view; they run later on each view's
                                // message queue, not within this call.
                                finalSongNameText.post(
                                    FadeInTextTask(
                                        finalSongNameText,
                                        songAndArtistList,
                                        0
                                    )
                                )
                                val finalArtistNameText = artistNameText
                                finalArtistNameText.post(
                                    FadeInTextTask(
                                        finalArtistNameText,
                                        songAndArtistList,
                                        1
                                    )
                                )

                                // Makes the artist view visible again after a fallback may have
                                // set it to GONE.
                                artistNameText.setVisibility(View.VISIBLE)
                            } else {
                                songNameText.setText(currentStationName)
                                YoYo.with(Techniques.FadeIn).playOn(songNameText)
                                artistNameText.setVisibility(View.GONE)
                                // The break stops at the first unusable ICY title, so any later
                                // entries in the same metadata are not examined.
                                break
                            }
                        } else {
                            songNameText.setText(currentStationName)
                            artistNameText.setVisibility(View.GONE)
                            break
                        }
                    }
                    n++
                }
                Logger.log(Log.DEBUG, "dqzerzt", "==> $n")
            } else {
                songNameText.setText(currentStationName)
                artistNameText.setVisibility(View.GONE)
            }
        }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // INVISIBLE is used instead of GONE, so both views keep their layout space while they
        // swap.
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                fragment.progressIndicator.setVisibility(View.VISIBLE)
                fragment.playButton.setVisibility(View.INVISIBLE)
            }

            // IDLE is treated like READY, so a stopped player shows the play button instead of the
            // spinner.
            Player.STATE_READY, Player.STATE_IDLE -> {
                fragment.progressIndicator.setVisibility(View.INVISIBLE)
                fragment.playButton.setVisibility(View.VISIBLE)
            }

            Player.STATE_ENDED -> {
                // Rewinds the current item to its start. playWhenReady is left unchanged.
                fragment.player.seekTo(0)
            }
        }
    }

    /**
     * This and every following override has an empty body, so none of these events changes the UI.
     * Player errors, for example, leave the indicator and button as the last state change set
     * them.
     */
    override fun onEvents(player: Player, events: Player.Events) {}
    override fun onIsLoadingChanged(isLoading: Boolean) {}
    override fun onIsPlayingChanged(isPlaying: Boolean) {}
    override fun onLoadingChanged(isLoading: Boolean) {}
    override fun onPositionDiscontinuity(reason: Int) {}
    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {}
    override fun onRepeatModeChanged(repeatMode: Int) {}
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}
    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}
    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}
    override fun onTracksChanged(tracks: Tracks) {}
    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}
    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}
    override fun onPlaylistMetadataChanged(playlistMetadata: MediaMetadata) {}
    override fun onRenderedFirstFrame() {}
    override fun onPlayerErrorChanged(error: PlaybackException?) {}
    /**
     * An error reported here produces no visible message in the fragment.
     */
    override fun onPlayerError(error: PlaybackException) {}
    override fun onAudioSessionIdChanged(audioSessionId: Int) {}
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}
    override fun onVolumeChanged(volume: Float) {}
    override fun onCues(cues: List<Cue>) {}
    override fun onCues(cueGroup: CueGroup) {}
    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}
    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}
    override fun onVideoSizeChanged(videoSize: VideoSize) {}
    override fun onSurfaceSizeChanged(width: Int, height: Int) {}
    /**
     * Playback state is handled only through onPlaybackStateChanged above. This combined callback
     * adds nothing.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}
    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}
}
