package unnamed;

import com.calteno.open.mediacore.interfaces.IPlayerEnv;

/**
 * Reads the player's stat switch: VideoViewImpl2 marks the player data "DisableAnalytics" when
 * the source turns analytics off.
 */
public final class PlayerEnvHelper {
    private PlayerEnvHelper() {
    }

    public static boolean isStatDisabled(IPlayerEnv env) {
        return env != null && env.getPlayerData() != null && "DisableAnalytics".equals(env.getPlayerData().getPath());
    }
}
