package unnamed;

/**
 * The "voice_reader" switch of the remote config, as VoiceReaderConfig reads it.
 */
public class VoiceReaderSwitch {
    public boolean enable;
}
