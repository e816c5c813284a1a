/*
 * Stand-in for Alibaba's PopLayer library (not served by any registry), written from its callers in this module.
 */
package com.alibaba.poplayer.trigger;

/** One pop-up's config: where (page uri and params), when, how often, which view type and layer. */
public class BaseConfigItem {
    public String uuid;
    public String type;
    public String bizType;
    public String bizId;
    public int times = 1;
    public int priority;
    public String layerType;
    public String startTime;
    public String endTime;
    public FrequencyConfigInfo freq;
    public PageInfo pageInfo;
    public String uri;
    public String[] uris;
    public String paramContains;
    public boolean embed;
    public boolean autoResume;
    public boolean enqueue;
    public String params;
    public Object extra;
    public boolean enableFullScreenInImmersive;
    public double modalThreshold;
    public boolean showCloseBtn;

    public long getStartTimeStamp() {
        return parse(startTime, 0L);
    }

    public long getEndTimeStamp() {
        return parse(endTime, Long.MAX_VALUE);
    }

    private static long parse(String value, long fallback) {
        try {
            return value == null ? fallback : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Whether this config names the page uri. */
    public boolean matchesUri(String pageUri) {
        if (pageUri == null) {
            return false;
        }
        if (uris != null) {
            for (String each : uris) {
                if (pageUri.equals(each)) {
                    return true;
                }
            }
        }
        return pageUri.equals(uri);
    }

    public static class FrequencyConfigInfo {
        public long freqSecs;
        public long freqIntervalSecs;
        public int freqMaxCount;
    }

    public static class PageInfo {
        public String uri;
        public String[] uris;
        public String paramContains;
    }
}
