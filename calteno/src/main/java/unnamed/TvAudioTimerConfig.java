package unnamed;

/**
 * The TV audio layer's time-off tip switch: agua's "tv_audio"/"enable_timer", names no file
 * gives, on by default.
 */
public final class TvAudioTimerConfig {

    private TvAudioTimerConfig() {
    }

    public static boolean isEnabled() {
        return AguaManagerImpl.getInstance().getDictValue("tv_audio", "enable_timer", true);
    }
}
