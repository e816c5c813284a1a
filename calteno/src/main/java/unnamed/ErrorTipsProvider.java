package unnamed;

/**
 * The audio player's error handling switches and tips: the player's display on old systems, pausing when a radio has no
 * playback of the chosen program, the toast on switching to live instead, and the network error tip.
 */
public final class ErrorTipsProvider {
    private ErrorTipsProvider() {
    }

    public static boolean isEnabled() {
        return true;
    }

    public static boolean isNoPlaybackPauseEnabled() {
        return true;
    }

    public static boolean isSwitchToLiveEnabled() {
        return true;
    }

    public static String getNetworkErrorTips() {
        return ResHelper.getString(R.string.network_error);
    }
}
