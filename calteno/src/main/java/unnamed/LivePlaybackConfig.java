package unnamed;

/**
 * Whether live rooms offer their playback video: agua's "live_playback" dictionary, key "enable"
 * (names no file gives; on by default).
 */
public class LivePlaybackConfig {

    private LivePlaybackConfig() {
    }

    public static boolean isEnabled() {
        return AguaManagerImpl.getInstance().getDictValue("live_playback", "enable", true);
    }
}
