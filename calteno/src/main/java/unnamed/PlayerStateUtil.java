package unnamed;

import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.interfaces.IVideoEnv;
import com.calteno.open.video.lifecycle.VideoLifecycle;

/**
 * What a player environment plays and hears: its source's settings and names, its page lifecycle
 * and its listeners. The states themselves are read and switched through {@link PlayerStateUtil2}.
 */
public final class PlayerStateUtil {
    private PlayerStateUtil() {
    }

    private static VideoSource source(IVideoEnv env) {
        return env == null ? null : env.getMediaSource_2();
    }

    public static PlayerSettings getOptions(IVideoEnv env) {
        return source(env) == null ? null : source(env).getOptions();
    }

    public static String getTitle(IVideoEnv env) {
        return source(env) == null ? null : source(env).getTitle();
    }

    public static String getVideoId(IVideoEnv env) {
        return source(env) == null ? null : source(env).getVideoId();
    }

    public static String getScene(IVideoEnv env) {
        return source(env) == null ? null : source(env).getScene();
    }

    public static String getVideoUrl(IVideoView videoView) {
        return videoView == null ? null : videoView.getVideoUrl();
    }

    public static void registerLifecycleObserver(IVideoEnv env, VideoLifecycle.LifecycleObserver observer) {
        if (env != null && env.getDependentContext() != null && env.getDependentContext().getLifecycle() != null) {
            env.getDependentContext().getLifecycle().addObserver(observer);
        }
    }

    public static void unregisterLifecycleObserver(IVideoEnv env, VideoLifecycle.LifecycleObserver observer) {
        if (env != null && env.getDependentContext() != null && env.getDependentContext().getLifecycle() != null) {
            env.getDependentContext().getLifecycle().removeObserver(observer);
        }
    }

    public static void addAudioRecoverListener(IVideoEnv env, PlayerCallBack.AudioRecoverListener listener) {
        if (env != null && env.getPlayerCallBack() != null) {
            env.getPlayerCallBack().addListener(PlayerCallBack.AudioRecoverListener.class, listener);
        }
    }

    public static void removeAudioRecoverListener(IVideoEnv env, PlayerCallBack.AudioRecoverListener listener) {
        if (env != null && env.getPlayerCallBack() != null) {
            env.getPlayerCallBack().removeListener(PlayerCallBack.AudioRecoverListener.class, listener);
        }
    }

    public static void addMultiScreenPlayStateListener(IVideoEnv env, PlayerCallBack.MultiScreenPlayStateChangedListener listener) {
        if (env != null && env.getPlayerCallBack() != null) {
            env.getPlayerCallBack().addListener(PlayerCallBack.MultiScreenPlayStateChangedListener.class, listener);
        }
    }

    public static void removeMultiScreenPlayStateListener(IVideoEnv env, PlayerCallBack.MultiScreenPlayStateChangedListener listener) {
        if (env != null && env.getPlayerCallBack() != null) {
            env.getPlayerCallBack().removeListener(PlayerCallBack.MultiScreenPlayStateChangedListener.class, listener);
        }
    }
}
