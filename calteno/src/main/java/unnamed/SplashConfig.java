/*
 * Gson model of the splash configuration: a version string, a config that holds a begin and end
 * time, and a payload that lists video resources, each with a cover image. Video and image
 * resources check their own completeness through isValid, and a video counts as valid only when
 * its cover is valid too.
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SplashConfig {
    @SerializedName("version")
    public String version;

    @SerializedName("config")
    public ConfigInfo config;

    @SerializedName("payload")
    public ResourceGroupPayload payload;

    public static class VideoResource { // 类比 ImageResource
        private static transient IpChange $ipChange;

        @SerializedName("url")
        public String videoUrl;

        @SerializedName("md5")
        public String md5;

        /**
         * If the width or height key is missing, the field stays 0, and isValid rejects that.
         */
        @SerializedName("width")
        public int width;

        @SerializedName("height")
        public int height;

        @SerializedName("cover")
        public ImageResource cover;

        public boolean isValid() {
            
            if (AndroidInstantRuntime.support($ipChange, "33496")) {
                return (boolean) $ipChange.ipc$dispatch("33496", new Object[]{this});
            }
            // All six conditions must hold. For example, a video with a url, an md5 and a valid
            // cover but height 0 is invalid, and a null cover fails before cover.isValid is ever
            // called.
            return cover != null && cover.isValid() && !TextUtils.isEmpty(videoUrl) && !TextUtils.isEmpty(md5)
                    && width > 0 && height > 0;
        }

    }

    public static class ResourceGroupPayload {
        @SerializedName("cxl_res_group")
        public List<VideoResource> resGroup;

    }

    public static class ImageResource {
        private static transient IpChange $ipChange;

        @SerializedName("url")
        public String imgUrl;

        @SerializedName("md5")
        public String md5;

        public boolean isValid() {
            
            if (AndroidInstantRuntime.support($ipChange, "33467")) {
                return (boolean) $ipChange.ipc$dispatch("33467", new Object[]{this});
            }
            // Both url and md5 must be non-empty, and TextUtils treats null as empty.
            return !TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(md5);
        }

    }

    public static class TimeRange {
        @SerializedName("beginTime")
        public long beginTime;

        @SerializedName("endTime")
        public long endTime;

    }

    public static class ConfigInfo {
        @SerializedName("time")
        public TimeRange time;

    }
}
