/*
 * Holds video preload configuration read by Gson from the JSON keys named in @SerializedName, and
 * exposes it through IPreloadSetting. Numeric getters replace any non-positive stored value with a
 * built-in fallback, so an absent or zero key still gives a usable limit. Network gating has two
 * stages: isPreloadEnable only checks that netStateSetting is not NetEnable.NONE, while
 * shouldPreload matches that setting against the current network category from NetworkStatus.
 */
package com.calteno.open.video.videocache;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import unnamed.NetworkStatus;
import unnamed.StringUtils5;

public class PreloadSettings implements IPreloadSetting {

    /**
     * Stores a NetEnable state value. Keys absent from the JSON keep the initial values on this
     * field and the boolean fields below, since Gson builds the object through the implicit
     * no-argument constructor.
     */
    @SerializedName("enable")
    private int netStateSetting = PreloadSettings.NetEnable.NONE.getState();

    @SerializedName("use_ali_player_cache")
    private boolean useAliPlayerCache = false;

    /**
     * Has no fallback: it stays null when the key is missing, and getItemtypes returns it as is.
     */
    @SerializedName("itemtypes")
    private List<Integer> itemtypes;

    @SerializedName("cache_valid_period")
    private long cacheValidPeriod; //单位：毫秒

    @SerializedName("cachepercent")
    private float cachepercent;

    /**
     * 提前预加载的TS片段数
     */
    @SerializedName("cache_ts_count")
    private int cacheTsCount;

    @SerializedName("mp4_min_cache_size")
    private long mp4MinCacheSize;

    @SerializedName("mp4_max_cache_size")
    private long mp4MaxCacheSize;

    @SerializedName("cache_duration")
    private long cacheDuration;

    @SerializedName("cache_max_size")
    private long cacheMaxSize;

    @SerializedName("free_storage_size")
    private long freeStorageSize;

    @SerializedName("max_concurrent_preloads")
    private int maxConcurrentPreloads;

    @SerializedName("disable_preload_interval_after_crash")
    private long disablePreloadIntervalAfterCrash;

    @SerializedName("delete_video_cache_after_crash")
    private boolean deleteVideoCacheAfterCrash = true;

    @SerializedName("feeds_reco_preload_enable")
    private boolean feedsRecoPreloadEnable = true;

    @SerializedName("feeds_exposure_preload_enable")
    private boolean feedsExposurePreloadEnable = true;

    @SerializedName("news_detail_preload_enable")
    private boolean newsDetailPreloadEnable = true;

    @SerializedName("tinyvideo_preload_enable")
    private boolean tinyVideoPreloadEnable = true;

    public List<Integer> getItemtypes() {
        return itemtypes;
    }

    public int getNetStateSetting() {
        return netStateSetting;
    }

    /**
     * Afterwards isPreloadEnable and shouldPreload both return false.
     */
    public void resetNetStateSetting() {
        netStateSetting = NetEnable.NONE.getState();
    }

    @Override
    public long getCacheDuration() {
        // Like every numeric getter below, a zero or negative value falls back to a constant, so 0
        // gives 10000 and 5000 gives 5000.
        return cacheDuration > 0 ? cacheDuration : 10000L;
    }

    @Override
    public long getCacheMaxSize() {
        return cacheMaxSize > 0 ? cacheMaxSize : 314572800L;
    }

    @Override
    public float getCachePercent() {
        // Positive values are capped at 1, so 1.5 gives 1.0 and 0.6 gives 0.6; zero, negative or
        // NaN give 0.85.
        return cachepercent > 0 ? Math.min(cachepercent, 1f) : 0.85F;
    }

    @Override
    public int getCacheTsCount() {
        return cacheTsCount > 0 ? cacheTsCount : 1;
    }

    @Override
    public long getCacheValidPeriod() {
        // The fallback 86400000 is one day in the milliseconds the field comment names.
        return cacheValidPeriod > 0 ? cacheValidPeriod : 86400000L;
    }

    @Override
    public long getDisablePreloadIntervalAfterCrash() {
        return disablePreloadIntervalAfterCrash > 0 ? disablePreloadIntervalAfterCrash : 3600L;
    }

    @Override
    public long getFreeStorageSize() {
        return freeStorageSize > 0 ? freeStorageSize : 314572800L;
    }

    @Override
    public int getMaxConcurrentPreloads() {
        return maxConcurrentPreloads > 0 ? maxConcurrentPreloads : 3;
    }

    @Override
    public long getMp4MaxCacheSize() {
        return mp4MaxCacheSize > 0 ? mp4MaxCacheSize : 3170304L;
    }

    @Override
    public long getMp4MinCacheSize() {
        return mp4MinCacheSize > 0 ? mp4MinCacheSize : 524288L;
    }

    @Override
    public boolean isDeleteVideoCacheAfterCrash() {
        return deleteVideoCacheAfterCrash;
    }

    @Override
    public boolean isFeedsExposurePreloadEnable() {
        return feedsExposurePreloadEnable;
    }

    @Override
    public boolean isFeedsRecoPreloadEnable() {
        return feedsRecoPreloadEnable;
    }

    @Override
    public boolean isNewsDetailPreloadEnable() {
        return newsDetailPreloadEnable;
    }

    @Override
    public boolean isPreloadEnable() {
        // Any value but 0 counts as enabled, including a value with no NetEnable constant such as
        // 5, for which shouldPreload still returns false.
        return getNetStateSetting() != NetEnable.NONE.getState();
    }

    @Override
    public boolean isTinyVideoPreloadEnable() {
        return tinyVideoPreloadEnable;
    }

    @Override
    public boolean isUseAliPlayerCache() {
        return useAliPlayerCache;
    }

    @Override
    public boolean shouldPreload() {
        // 3: Wi-Fi, 2: 移动网络
        int state = NetworkStatus.getNetworkCategory();
        // WIFI allows only category 3, and WIFI_AND_MOBILE allows 3 or 2; for example, setting 1
        // on category 2 returns false.
        if (getNetStateSetting() == NetEnable.WIFI.getState()) {
            return state == 3;
        } else if (getNetStateSetting() == NetEnable.WIFI_AND_MOBILE.getState()) {
            return state == 3 || state == 2;
        }
        // Reached for NONE and for any unrecognised setting.
        return false;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints raw field values, not the fallbacks the getters apply, so a cacheTsCount of 0
        // shows as 0 though getCacheTsCount returns 1; null itemtypes print as empty.
        String result = StringUtils5.concat(new CharSequence[]{
                "netStateSetting = ", String.valueOf(netStateSetting),
                " useAliPlayerCache = ", String.valueOf(useAliPlayerCache),
                " cachepercent = ", String.valueOf(cachepercent),
                " cacheValidPeriod = ", String.valueOf(cacheValidPeriod),
                " cacheTsCount = ", String.valueOf(cacheTsCount),
                " mp4MinCacheSize = ", String.valueOf(mp4MinCacheSize),
                " mp4MaxCacheSize = ", String.valueOf(mp4MaxCacheSize),
                " cacheDuration = ", String.valueOf(cacheDuration),
                " cacheMaxSize = ", String.valueOf(cacheMaxSize),
                " freeStorageSize = ", String.valueOf(freeStorageSize),
                " maxConcurrentPreloads = ", String.valueOf(maxConcurrentPreloads),
                " disablePreloadIntervalAfterCrash = ", String.valueOf(disablePreloadIntervalAfterCrash),
                " deleteVideoCacheAfterCrash = ", String.valueOf(deleteVideoCacheAfterCrash),
                " feedsRecoPreloadEnable = ", String.valueOf(feedsRecoPreloadEnable),
                " feedsExposurePreloadEnable = ", String.valueOf(feedsExposurePreloadEnable),
                " newsDetailPreloadEnable = ", String.valueOf(newsDetailPreloadEnable),
                " tinyVideoPreloadEnable = ", String.valueOf(tinyVideoPreloadEnable),
                " itemtypes = ", itemtypes == null ? "" : itemtypes.toString()});
        // Keeps the @NonNull contract if the helper returns null.
        return result != null ? result : "";
    }

    /**
     * Maps each mode to the int stored in netStateSetting; the JSON enable key carries that int,
     * not the constant name.
     */
    public enum NetEnable {
        NONE(0), // 关
        WIFI(1), // Wi-Fi
        WIFI_AND_MOBILE(2); // Wi-Fi和移动网络

        private int mNetState;

        NetEnable(int netState) {
            this.mNetState = netState;
        }

        public int getState() {
            return mNetState;
        }
    }
}
