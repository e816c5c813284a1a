/*
 * Answers membership questions over a Gson-filled list of rules, each pairing a tab index with
 * channel ids. All four queries walk that list and stop at the first matching rule, so rule order
 * affects only speed, never the answer. An empty id list means different things per query:
 * hasTabChannel and hasTabWithChannels treat it as covering every channel, while hasChannel finds
 * nothing in it.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 频道配置
 */
public class ChannelConfig2 {
    /**
     * Each method reads this first; when AndroidInstantRuntime.support accepts it for the method's
     * id, the arguments go to ipc$dispatch and the rest of the body is skipped.
     */
    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * Filled from the "channel" key. Every method below treats a missing list as having no rules,
     * so a config without that key matches nothing.
     */
    @SerializedName("channel")
    public List<ChannelRule> mChannelConfigs;

    /**
     * 是否有任意tab包含该频道
     */
    public boolean hasChannel(long channelId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35")) {
            return ((Boolean) ipChange.ipc$dispatch("35", new Object[]{this, Long.valueOf(channelId)})).booleanValue();
        }
        if (mChannelConfigs == null) {
            return false;
        }
        for (ChannelRule channelRule : mChannelConfigs) {
            // Rules with a null id list are skipped and an empty list contains nothing, so only an
            // explicitly listed id matches, on any tab.
            if (channelRule.channelIds != null && channelRule.channelIds.contains(Long.valueOf(channelId))) {
                return true;
            }
        }
        return false;
    }

    public boolean hasTab(int tab) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "143")) {
            return ((Boolean) ipChange.ipc$dispatch("143", new Object[]{this, Integer.valueOf(tab)})).booleanValue();
        }
        if (mChannelConfigs == null) {
            return false;
        }
        for (ChannelRule channelRule : mChannelConfigs) {
            // Matches on tab alone, ignoring channel ids; a rule whose JSON lacks tabIndex keeps
            // the int default 0 and so answers hasTab(0).
            if (channelRule.tabIndex == tab) {
                return true;
            }
        }
        return false;
    }

    /**
     * tab下面是否有channel
     */
    public boolean hasTabChannel(int tab, long channelId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "228")) {
            return ((Boolean) ipChange.ipc$dispatch("228", new Object[]{this, Integer.valueOf(tab), Long.valueOf(channelId)})).booleanValue();
        }
        // A tab of -1 never matches, while a channelId of -1 below acts as a wildcard for any rule
        // on that tab.
        if (tab == -1 || mChannelConfigs == null) {
            return false;
        }
        for (ChannelRule channelRule : mChannelConfigs) {
            if (channelRule.tabIndex == tab) {
                if (channelId == -1) {
                    return true;
                }
                // A rule with no listed ids covers every channel of its tab. Example: rule tab 1
                // with [7] gives (1, 7) true and (1, 42) false; rule tab 1 with [] gives (1, 42)
                // true.
                if (CollectionUtils.isCollectionEmpty(channelRule.channelIds)) {
                    return true;
                }
                if (channelRule.channelIds.contains(Long.valueOf(channelId))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * tab下面是否不区分channel
     */
    public boolean hasTabWithChannels(int tab) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "273")) {
            return ((Boolean) ipChange.ipc$dispatch("273", new Object[]{this, Integer.valueOf(tab)})).booleanValue();
        }
        if (mChannelConfigs == null) {
            return false;
        }
        for (ChannelRule channelRule : mChannelConfigs) {
            // Several rules may share a tab; one with an empty id list is enough, even if other
            // rules for that tab list ids.
            if (tab == channelRule.tabIndex && CollectionUtils.isCollectionEmpty(channelRule.channelIds)) {
                return true;
            }
        }
        return false;
    }

    public class ChannelRule {
        @SerializedName("tabIndex")
        public int tabIndex;
        @SerializedName("channelIds")
        public List<Long> channelIds;

        public ChannelRule() {
        }
    }
}
