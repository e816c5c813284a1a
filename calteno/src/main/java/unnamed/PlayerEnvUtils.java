package unnamed;

import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.interfaces.IVideoEnv;

/**
 * Checks on a player's environment.
 */
public final class PlayerEnvUtils {

    private PlayerEnvUtils() {
    }

    /**
     * A start is held back while the source asks for its begin ad first and ads are on; the
     * begin-ad listeners then show it.
     */
    public static boolean shouldInterceptUrgent(IVideoEnv env) {
        VideoSource source = env == null ? null : env.getMediaSource_2();
        return source != null && source.getOptions().isShowBeginAd() && AdCountManager.getInstance().isEnabled();
    }
}
