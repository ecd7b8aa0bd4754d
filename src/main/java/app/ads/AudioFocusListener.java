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
        // -3 is AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK. Playback continues, at 0.2 volume.
        if (focusChange != -3) {
            // -2 is a transient loss. Whether playback was requested is remembered so the next
            // gain can resume it.
            if (focusChange == -2) {
                playerWrapper.resumeOnFocusGain = exoPlayer.getPlayWhenReady();
                exoPlayer.setPlayWhenReady(false);
                return;
            } else if (focusChange == -1) {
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
                // On gain (1), playback resumes at full volume if it was requested before a
                // transient loss. Clearing resumeOnFocusGain stops a later gain from resuming
                // again. Other values are ignored.
                if (focusChange == 1) {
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
