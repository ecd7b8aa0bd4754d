// PlayerWrapper's own reduced focus lambda, which app/ads/AudioFocusListener (its full focus
// handler) replaces in the build, kept as it stood.

import android.media.AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
import android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
import android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK

   /**
    * Writes player.playWhenReady directly, not this wrapper's setter, so a focus callback never
    * triggers another focus request. Any change not matched below leaves playback as it is.
    */
   val audioFocusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
      when (focusChange) {
         // A transient gain resumes playback the same way a full gain does.
         AUDIOFOCUS_GAIN_TRANSIENT, AUDIOFOCUS_GAIN -> {
            // The listener keeps no record of why playback stopped, so every gain sets
            // playWhenReady to true, even after a pause the user chose.
            player.playWhenReady = true
         }

         // Ducking is treated as a pause: volume is never lowered here.
         AUDIOFOCUS_LOSS_TRANSIENT, AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
            // Only transient losses pause playback; the permanent AUDIOFOCUS_LOSS is not among
            // these cases and leaves playWhenReady unchanged.
            player.playWhenReady = false
         }
      }
   }

