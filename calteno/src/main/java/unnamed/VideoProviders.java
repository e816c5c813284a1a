/*
 * Null-tolerant helpers that read playback data from a video provider. isFullScreenPlaying calls
 * getPlaybackInfo, which calls getVideoSource, which asks the provider itself. Each step returns
 * null, or false, as soon as a link in that chain is missing. Every method first offers the call
 * to its $ipChange hook and returns the dispatched result if the hook accepts it.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.interfaces.IVideoProvider;

public class VideoProviders {
    private static transient IpChange $ipChange;
 
    /**
     * 获取Player的参数
     * */
    @Nullable
    public static PlayerSettings getPlaybackInfo(@Nullable IVideoProvider provider){
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40724")) {
            return (PlayerSettings) change.ipc$dispatch("40724", new Object[]{provider});
        }
        VideoSource videoSource = getVideoSource(provider);
        // Returns null if either the provider or its video source is null. Otherwise it returns
        // the source's options.
        return videoSource == null ? null : videoSource.getOptions();
    }

    @Nullable
    public static VideoSource getVideoSource(@Nullable IVideoProvider provider) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40733")) {
            return (VideoSource) change.ipc$dispatch("40733", new Object[]{provider});
        }
        return provider == null ? null : provider.getVideoSource();
    }

    public static boolean isFullScreenPlaying(@Nullable IVideoProvider provider) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40739")) {
            return (Boolean) change.ipc$dispatch("40739", new Object[]{provider});
        }
        // This runs before the provider null check, which is harmless because getPlaybackInfo
        // already returns null for a null provider.
        PlayerSettings settings = VideoProviders.getPlaybackInfo(provider);
        boolean horizontalVideo = settings != null && settings.isLandscape();
        // True only when all three hold: the provider is non-null, it reports full screen, and its
        // settings are landscape. For example, a full-screen provider whose settings are not
        // landscape, or which has no settings at all, gives false.
        return provider != null && provider.isFullScreen() && horizontalVideo;
    }

}
