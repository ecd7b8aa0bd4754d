package app.ads;

import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import androidx.media3.exoplayer.ExoPlayer;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    public final PlayerWrapper player;

    public AudioFocusListener(PlayerWrapper playerWrapper) {
        this.player = playerWrapper;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        PlayerWrapper playerWrapper = this.player;
        ExoPlayer exoPlayer = playerWrapper.player;
        // A loss that allows ducking: playback continues, at 0.2 volume.
        if (focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            // A transient loss: whether playback was requested is remembered so the next
            // gain can resume it.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                playerWrapper.resumeOnFocusGain = exoPlayer.getPlayWhenReady();
                exoPlayer.setPlayWhenReady(false);
                return;
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                playerWrapper.fragment.owner.setPlaying(false);
                AudioManager audioManager = playerWrapper.audioManager;
                exoPlayer.setPlayWhenReady(false);
                if (Build.VERSION.SDK_INT >= 26) {
                    audioManager.abandonAudioFocusRequest((AudioFocusRequest) playerWrapper.audioFocusRequest.getValue());
                    return;
                } else {
                    audioManager.abandonAudioFocus(playerWrapper.audioFocusListener);
                    return;
                }
            } else {
                // On a gain, playback resumes at full volume if it was requested before a
                // transient loss. Clearing resumeOnFocusGain stops a later gain from resuming
                // again. Other values are ignored.
                if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                    if (playerWrapper.resumeOnFocusGain || exoPlayer.getPlayWhenReady()) {
                        exoPlayer.setPlayWhenReady(true);
                        exoPlayer.setVolume(1.0f);
                    }
                    playerWrapper.resumeOnFocusGain = false;
                    return;
                }
                return;
            }
        }
        if (exoPlayer.getPlayWhenReady()) {
            exoPlayer.setVolume(0.2f);
        }
    }
}
