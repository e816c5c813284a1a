/*
 * Gson model of a skin configuration: a global block of floating-ad settings plus a list of skins.
 * Each skin has a name, start, end and publish times, and the channel placements it applies to.
 * SkinChannel.matchesChannel decides whether a placement covers a given tab and channel.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SkinConfig2 {

    @SerializedName("global_config")
    public GlobalConfig config;
    @SerializedName("skin")
    public List<SkinItem> skin;

    public static class GlobalConfig {
        /**
         * 浮屏广告安全时间
         */
        @SerializedName("floatingads_safetime")
        public String safeTime;
        /**
         * 浮屏广告频控时间
         */
        @SerializedName("interval_text")
        public String interval;
        @SerializedName("ad_sdk_enable")
        public String sdkEnable;
        @SerializedName("ad_sdk_timeout")
        public String adSdkTimeout;
    }

    public static class SkinItem {
        @SerializedName("channel")
        public List<SkinChannel> channel;
        @SerializedName("start_time")
        public long startTime;
        @SerializedName("end_time")
        public long endTime;
        @SerializedName("publish_time")
        public long publishTime;
        @SerializedName("name")
        public String name;

        public static class SkinChannel {
            @SerializedName("tabIndex")
            public int tabIndex;
            @SerializedName("channelIds")
            public List<Long> channelIds;

            private static transient IpChange $ipChange;

            /**
             * A placement with no channelIds matches every channel on its tab; otherwise both tab
             * and channel id must match. Example: tabIndex 2 with channelIds [5, 7] matches (2, 7)
             * but not (2, 9) or (3, 5), and with no channelIds (2, 9) matches too.
             */
            public boolean matchesChannel(int tabId, Long channelId) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "15399")) {
                    return (Boolean) ipChange.ipc$dispatch("15399", new Object[]{this, Integer.valueOf(tabId), channelId});
                } else if (CollectionUtils.isCollectionEmpty(this.channelIds)) {
                    return this.tabIndex == tabId;
                } else {
                    // contains compares with equals, so a null channelId matches only when the
                    // list itself holds a null.
                    return this.tabIndex == tabId && this.channelIds.contains(channelId);
                }
            }
        }
    }
}
