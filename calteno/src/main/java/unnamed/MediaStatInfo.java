/*
 * Holds playback statistics fields and converts them to and from a flat string map. Booleans are
 * stored as FLAG_ON "1" or FLAG_OFF "0", and clarity and play scene are stored as they are under
 * fixed keys. Every other map entry travels in extras. The two conversions are near inverses:
 * toMap writes bizPage under "biz_page", but fromMap puts that key into extras and leaves the
 * field unset.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;
import java.util.Map;

public class MediaStatInfo {
    public static final String FLAG_OFF;
    public static final String FLAG_ON;
    private static transient IpChange $ipChange;
    public String bizPage;
    public boolean audio;
    public boolean autoPlay;

    /**
     * 分辨率
     */
    public String clarity;

    /**
     * 额外数据
     */
    @Nullable
    public Map<String, String> extras;

    /**
     * 播放场景
     */
    public String playScene;

    static {
        FLAG_OFF = "0";
        FLAG_ON = "1";
    }

    /**
     * This constructor leaves extras null.
     */
    public MediaStatInfo(boolean autoPlay, String clarity, boolean audio, String playScene) {
        this(autoPlay, clarity, audio, playScene, null);
    }

    /**
     * Returns null for an empty map. A flag reads true only when its value is exactly "1", so a
     * missing value or "true" gives false.
     */
    @Nullable
    public static MediaStatInfo fromMap(@NonNull Map<String, String> map) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26989")) {
            return (MediaStatInfo) ipChange.ipc$dispatch("26989", new Object[]{map});
        } else if (map.size() == 0) {
            return null;
        } else {
            boolean autoPlay = FLAG_ON.equals(map.get("MEDIA_STAT_INFO_IS_AUTO_PLAY_KEY"));
            String clarity = map.get("MEDIA_STAT_INFO_CLARITY_KEY");
            boolean audio = FLAG_ON.equals(map.get("MEDIA_STAT_INFO_IS_AUDIO_KEY"));
            String playScene = map.get("MEDIA_STAT_INFO_PLAY_SCENE_KEY");
            MediaStatInfo mediaStatInfo = new MediaStatInfo(autoPlay, clarity, audio, playScene);
            HashMap hashMap = new HashMap();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Entries under the four reserved keys are left out of extras. A map holding only
                // reserved keys still gets a non-null, empty extras.
                if (!entry.getKey().equals("MEDIA_STAT_INFO_IS_AUTO_PLAY_KEY") && !entry.getKey().equals("MEDIA_STAT_INFO_CLARITY_KEY") && !entry.getKey().equals("MEDIA_STAT_INFO_IS_AUDIO_KEY") && !entry.getKey().equals("MEDIA_STAT_INFO_PLAY_SCENE_KEY")) {
                    hashMap.put(entry.getKey(), entry.getValue());
                }
            }
            mediaStatInfo.extras = hashMap;
            return mediaStatInfo;
        }
    }

    @NonNull
    public static Map<String, String> toMap(@NonNull MediaStatInfo mediaStatInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27001")) {
            return (Map) ipChange.ipc$dispatch("27001", new Object[]{mediaStatInfo});
        }
        // extras is copied, so the instance's map is never changed. Reserved keys are written
        // after the copy, so they override the same keys if extras holds them. A null clarity or
        // play scene is stored as a null value.
        Map<String, String> hashMap = mediaStatInfo.extras != null ? new HashMap<>(mediaStatInfo.extras) : new HashMap<>();
        hashMap.put("MEDIA_STAT_INFO_IS_AUTO_PLAY_KEY", mediaStatInfo.autoPlay ? FLAG_ON : FLAG_OFF);
        hashMap.put("MEDIA_STAT_INFO_CLARITY_KEY", mediaStatInfo.clarity);
        hashMap.put("MEDIA_STAT_INFO_IS_AUDIO_KEY", mediaStatInfo.audio ? FLAG_ON : FLAG_OFF);
        hashMap.put("MEDIA_STAT_INFO_PLAY_SCENE_KEY", mediaStatInfo.playScene);
        // biz_page is added only when bizPage is non-empty, so an empty value never replaces a
        // biz_page entry taken from extras.
        if (!TextUtils.isEmpty(mediaStatInfo.bizPage)) {
            hashMap.put("biz_page", mediaStatInfo.bizPage);
        }
        return hashMap;
    }

    public void setBizPage(String bizPage) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27004")) {
            ipChange.ipc$dispatch("27004", new Object[]{this, bizPage});
        } else {
            this.bizPage = bizPage;
        }
    }

    public MediaStatInfo(boolean autoPlay, String clarity, boolean audio, String playScene, @Nullable Map<String, String> extras) {
        this.autoPlay = autoPlay;
        this.clarity = clarity;
        this.audio = audio;
        this.playScene = playScene;
        this.extras = extras;
    }
}
