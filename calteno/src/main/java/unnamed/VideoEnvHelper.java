/*
 * Null-safe accessors that reach through an IVideoEnv to its player data or its video source. A
 * null environment or a null source gives null instead of an exception.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.Map;

/**
 * VideoEnv工具类
 */
@SuppressWarnings("unchecked")
public class VideoEnvHelper {

    @Nullable
    public static Map<String, String> getHeaders(@Nullable final IVideoEnv videoEnv) {
        final VideoSource source = getMediaSource(videoEnv);
        return null == source ? null : source.getHeaders();
    }

    @Nullable
    public static <T> T getSourceValue(@Nullable final IVideoEnv videoEnv, @NonNull final String key) {
        final VideoSource source = getMediaSource(videoEnv);
        // The cast to T is unchecked, so a value of the wrong type fails with ClassCastException
        // where the caller uses the result, not here.
        final T sourceValue = null == source ? null : (T) source.getExtra(key);
        return sourceValue != null ? sourceValue : null;
    }

    @Nullable
    public static PlaybackState getPlayerData(@Nullable final IVideoEnv videoEnv) {
        return null == videoEnv ? null : videoEnv.getPlayerData();
    }

    @Nullable
    public static PlayerSettings getSourceConfig(@Nullable final IVideoEnv videoEnv) {
        final VideoSource source = getMediaSource(videoEnv);
        return null == source ? null : source.getOptions();
    }

    @Nullable
    public static VideoSource getMediaSource(@Nullable final IVideoEnv videoEnv) {
        return null == videoEnv ? null : videoEnv.getVideoSource();
    }

}
