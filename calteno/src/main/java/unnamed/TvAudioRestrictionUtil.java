package unnamed;

import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.interfaces.IVideoEnv;

/**
 * When a live picture may not switch to listening to its TV sound.
 */
public final class TvAudioRestrictionUtil {

    private TvAudioRestrictionUtil() {
    }

    /**
     * A player held back on mobile data stays held: its sound cannot be started around the lock.
     */
    public static boolean isRestricted(IVideoEnv playerEnv) {
        return PlayerStateUtil2.isInState(playerEnv, PlayerExtendStateData.NetWorkLockStatus.NetWorkLock);
    }
}
