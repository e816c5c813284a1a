/*
 * Holds the values for one video playback: source and cover URLs, title, user agent, scale mode
 * and an extras map, each read through a getter. Most getters first offer the call to $ipChange
 * through AndroidInstantRuntime.support. getUserAgent and getExtras2 do not, and getExtras2 simply
 * calls getExtras.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.mediacore.interfaces.IVideoView;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频播放参数 Model。
 */
public class VideoParams {
    private static transient IpChange $ipChange;

    /**
     * getScaleMode returns this field as it is, null included, without substituting
     * defaultScaleMode.
     */
    public IVideoView.ScaleMode scaleMode;

    public static final IVideoView.ScaleMode defaultScaleMode = IVideoView.ScaleMode.SCALE_ASPECT_FIT;

    /**
     * The field is final, so the body of getExtras always hands out this one mutable HashMap, and
     * entries put into it stay on this object.
     */
    @NonNull
    public final Map<String, Object> extras = new HashMap<>();

    @NonNull
    public Map<String, Object> getExtras() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22023")) {
            return (Map) ipChange.ipc$dispatch("22023", new Object[]{this});
        }
        return extras;
    }

    @NonNull
    public Map<String, Object> getExtras2() {
        return getExtras();
    }

    public IVideoView.ScaleMode getScaleMode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22043")) {
            return (IVideoView.ScaleMode) ipChange.ipc$dispatch("22043", new Object[]{this});
        }
        return this.scaleMode;
    }

    public String coverUrl;

    public String getCoverUrl() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22048")) {
            return (String) ipChange.ipc$dispatch("22048", new Object[]{this});
        }
        return this.coverUrl;
    }

    public String url;

    public String getUrl() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22070")) {
            return (String) ipChange.ipc$dispatch("22070", new Object[]{this});
        }
        return this.url;
    }

    public String userAgent;

    public String getUserAgent() {
        return this.userAgent;
    }

    public String title;

    public String getTitle() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22099")) {
            return (String) ipChange.ipc$dispatch("22099", new Object[]{this});
        }
        return this.title;
    }
}
