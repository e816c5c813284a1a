package unnamed;

import com.calteno.open.audio.interfaces.IAudioService;

/** The base of the player behind the audio service: it answers every IAudioService call. */
public abstract class AudioServiceBase implements IAudioService {
}
