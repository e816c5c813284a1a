/*
 * Reads player data from an IVideoEnv with null checks. One method reports the player data's error
 * type; the other returns the env's player data or a new PlaybackState. Both defer to ipc$dispatch
 * when AndroidInstantRuntime.support accepts their key.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.video.interfaces.IVideoEnv;

public class VideoPlayerDataUtils {
    private static transient IpChange $ipChange;

    /**
     * Returns 0 when the env, its player data or its error info is null. Otherwise returns the
     * error info's type.
     */
    public static int getPlayerDataStatus(IVideoEnv playerEnv) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44281")) {
            return ((Integer) ipChange.ipc$dispatch("44281", new Object[]{playerEnv}));
        }
        if (playerEnv != null && playerEnv.getPlayerData() != null && playerEnv.getPlayerData().getErrorInfo() != null) {
            return playerEnv.getPlayerData().getErrorInfo().getType();
        }
        return 0;
    }

    @NonNull
    public static PlaybackState getPlayerDataOrCreate(IVideoEnv env) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44277")) {
            return (PlaybackState) ipChange.ipc$dispatch("44277", new Object[]{env});
        }
        // The new PlaybackState is not stored on env here, so each call on an env without player
        // data returns a different object; a null env is passed to its constructor as null.
        if (env != null && env.getPlayerData() != null) {
            return env.getPlayerData();
        } else {
            return new PlaybackState(env);
        }
    }
}
