/*
 * Ties a VideoView's playback to system audio focus. requestFocus asks for full focus on the music
 * stream, and each later focus change is posted to the main thread, where it pauses, resumes or
 * changes the player volume. The view is held by a weak reference, so changes that arrive after it
 * is collected do nothing. focusState, pendingResume and pausedByFocus are shared by the request
 * path and the posted callbacks, and decide whether a later gain resumes playback.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.dalvofen.comm.player.player.VideoView;

import java.lang.ref.WeakReference;

public final class FocusController implements AudioManager.OnAudioFocusChangeListener {
    public WeakReference<VideoView> videoViewRef;
    public AudioManager audioManager;
    /**
     * Starts as AUDIOFOCUS_NONE so the first request is not skipped by the early return in
     * requestFocus.
     */
    public int focusState = AudioManager.AUDIOFOCUS_NONE;
    /**
     * Set when a focus request is refused, so the next gain resumes playback.
     */
    public boolean pendingResume = false;
    /**
     * Set only when a focus loss paused a view that was playing, so a gain resumes only playback
     * that focus stopped.
     */
    public boolean pausedByFocus = false;

    public Handler mainHandler = new Handler(Looper.getMainLooper());


    public FocusController(VideoView videoView) {
        this.videoViewRef = new WeakReference<>(videoView);
        this.audioManager = (AudioManager) videoView.getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public void requestFocus() {
        if (focusState == AudioManager.AUDIOFOCUS_GAIN) {
            return;
        }

        if (audioManager == null) {
            return;
        }
        // A granted request records GAIN at once, so a later AUDIOFOCUS_GAIN callback is dropped
        // by the equality check in onAudioFocusChange.
        int ret = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == ret) {
            focusState = AudioManager.AUDIOFOCUS_GAIN;
        } else {
            pendingResume = true;
        }
    }

    @Override
    public void onAudioFocusChange(final int focusChange) {
        // A repeat of the state already recorded is ignored.
        if (focusState == focusChange) {
            return;
        }

        // The switch runs on the main looper, but focusState is updated below on the calling
        // thread before the posted code runs.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                final VideoView mediaPlayer = videoViewRef.get();
                if (null == mediaPlayer) {
                    return;
                }
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_GAIN:
                    case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                        if (pendingResume || pausedByFocus) {
                            mediaPlayer.resume();
                            pendingResume = false;
                            pausedByFocus = false;
                        }

                        // A muted view keeps its volume untouched on gain.
                        if (mediaPlayer.isMute) {
                            return;
                        }

                        // The player must be a VideoPlayerEngine; any other type throws
                        // ClassCastException in the cast below.
                        if (mediaPlayer.player == null) {
                            return;
                        }

                        ((VideoPlayerEngine) mediaPlayer.player).mediaPlayer.setVolume(1.0f, 1.0f);
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS:
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        if (mediaPlayer.isPlaying()) {
                            pausedByFocus = true;
                            mediaPlayer.pause();
                        }
                        break;
                    // Ducking lowers volume to a tenth, and only while the view is playing; a
                    // later gain restores it to full.
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                        if (!mediaPlayer.isPlaying()) {
                            return;
                        }

                        if (mediaPlayer.isMute) {
                            return;
                        }

                        if (mediaPlayer.player == null) {
                            return;
                        }

                        ((VideoPlayerEngine) mediaPlayer.player).mediaPlayer.setVolume(0.1f, 0.1f);
                        break;
                }

            }
        });

        focusState = focusChange;
    }

}
