/*
 * Builds a fresh player for each play type: TTS gets TtsAudioPlayer, LIVE_SHIFT gets
 * RadioShiftPlayer, and LIVE, REPLAY and every other type get RegularAudioPlayer; a null type
 * throws NullPointerException.
 */
package unnamed;

import com.calteno.open.audio.interfaces.IAudioPlayerWrapper;
import com.calteno.open.audio.model.PlayType;

public class AudioPlayerFactory {
    public static IAudioPlayerWrapper create(PlayType type) {
        switch (type) {
            case LIVE:
            case REPLAY:
                return new RegularAudioPlayer();
            case TTS:
                return new TtsAudioPlayer();
            case LIVE_SHIFT:
                return new RadioShiftPlayer();
            default:
                return new RegularAudioPlayer();
        }
    }
}
