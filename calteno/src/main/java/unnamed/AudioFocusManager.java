/*
 * Ties one AudioPlayerController to system audio focus. requestFocus asks AudioManager for
 * music-stream focus with focusListener, and that listener pauses the current player when focus is
 * lost. setPlayer chooses which player gets paused. abandonFocus clears the player, gives focus
 * back and drops the listener. The player field is shared between these methods and the listener
 * callback, and it is null-checked before each pause.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class AudioFocusManager {
    private static transient IpChange $ipChange;
    public static final String TAG = "yt0";
    public Context context;

    public AudioPlayerController player;
    @Nullable
    public AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        private static transient IpChange $ipChange;

        /**
         * 焦点回调 - 失去焦点时暂停播放
         * */
        @Override
        public void onAudioFocusChange(int focusChange) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "23320")) {
                change.ipc$dispatch("23320", new Object[]{this, focusChange});
                return;
            }
            Logger4.info(TAG, "onAudioFocusChange:" + focusChange);
            // Only AUDIOFOCUS_LOSS_TRANSIENT and AUDIOFOCUS_LOSS pause playback; other values,
            // gains included, are only logged, and nothing here resumes playback when focus
            // returns.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    if (player != null) {
                        player.pause();
                    }
                    break;
                //失去焦点
                case AudioManager.AUDIOFOCUS_LOSS:
                    if (player != null) {
                        player.pause();
                    }
                    break;
                default:
                    break;
            }
        }
    };


    public AudioFocusManager(Context context) {
        this.context = context;
    }

    public void abandonFocus() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23356")) {
            change.ipc$dispatch("23356", new Object[]{this});
            return;
        }
        // The player is cleared before focus is abandoned, so a focus callback arriving after this
        // call has no player to pause.
        setPlayer(null);
        if (focusListener != null) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                audioManager.abandonAudioFocus(focusListener);
            }
            // Nulling the listener makes a second abandonFocus skip the AudioManager call.
            focusListener = null;
        }
    }

    /**
     * request focus 申请焦点
     */
    public void requestFocus() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23436")) {
            change.ipc$dispatch("23436", new Object[]{this});
            return;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // Requests AUDIOFOCUS_GAIN on STREAM_MUSIC and registers the current focusListener to
            // receive later focus changes.
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }


    public void setPlayer(AudioPlayerController player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23461")) {
            change.ipc$dispatch("23461", new Object[]{this, player});
            return;
        }
        this.player = player;
    }
}
