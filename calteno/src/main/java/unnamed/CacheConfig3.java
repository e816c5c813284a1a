/*
 * Holds the settings of a page cache as public mutable fields with chaining setters, so a config
 * is built like create().setEnabled(true).setPages(list) and read back through getters. isUsable
 * gates the feature on the switch and a non-empty page list, while getLimitedPages and
 * getMaxItemCount clamp how many pages are served. getDefault hands out one shared instance whose
 * isUsable reports false, and copy yields a new object by serialising to JSON and parsing back.
 */
package unnamed;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存配置
 */
public class CacheConfig3 {

    /**
     * Shared fallback whose overridden isUsable returns false whatever its fields hold; getDefault
     * returns this same reference and the field is not final, so any change to it or to its fields
     * is seen by every caller of getDefault.
     */
    public static CacheConfig3 defaultInstance = new CacheConfig3() {
        @Override
        public boolean isUsable() {
            return false;
        }
    };

    public static CacheConfig3 getDefault() {
        return defaultInstance;
    }

    //开关
    public boolean enabled = false;

    //预加载
    public boolean preload = false;

    public boolean useDiskCache = false;
    //缓存优先 默认不开启
    public boolean cacheFirst = false;
    //使用内存缓存
    public boolean memoryCache = false;
    //缓存时间
    public long expireMillis;
    //延时加载
    public boolean lazyLoad = false;

    public boolean debugMode = false;
    public int threadCount = 5;
    //最大重试的次数
    public int retryCount = 3;

    //限制的项目数量
    public int maxItemCount = 20;

    /**
     * 5 * 60L gives 300, which getRefreshIntervalMillis returns without scaling.
     */
    public long refreshIntervalMillis = 5 * 60L;

    //支持缓存的页面
    public List<String> pages = new ArrayList<>();
    //屏蔽页面
    public List<String> ignoredPages = new ArrayList<>();

    public boolean autoDegradeOpen;

    public double degradeRatio = 0.1;

    // 是否开启低内存模式
    public boolean lowMemory = false;

    public CacheConfig3 setDegradeLevel(int degradeLevel) {
        this.degradeLevel = degradeLevel;
        return this;
    }

    public int degradeLevel;

    public static CacheConfig3 create() {
        return new CacheConfig3();
    }

    //是否启用使用缓存
    public boolean isUsable() {
        // Both conditions are needed: enabled with an empty page list still reports false, as does
        // a populated list with the switch off.
        return enabled && CollectionUtils.isNotEmpty(pages);
    }

    public boolean isCacheFirst() {
        return cacheFirst;
    }

    public boolean isMemoryCache() {
        return memoryCache;
    }

    public boolean isLazyLoad() {
        return lazyLoad;
    }

    public boolean isPreload() {
        return preload;
    }

    //资源允许缓存的最大数量
    @NonNull
    public List<String> getLimitedPages() {
        // Returns pages itself when within the limit, a subList view of its first
        // getMaxItemCount() entries when longer, and a fresh empty list when
        // CollectionUtils.isNotEmpty(pages) is false; the view is backed by pages, so later
        // changes to pages show through it. Example: 25 pages with maxItemCount 30 clamp to 20,
        // giving entries 0 to 19.
        return CollectionUtils.isNotEmpty(pages) ? (pages.size() > getMaxItemCount() ? pages.subList(0, getMaxItemCount()) : pages) : new ArrayList<>();
    }


    /**
     * 获取允许缓存的最大数量
     */
    @IntRange(from = 1, to = 20)
    public int getMaxItemCount() {
        // Clamps the raw field into 1..20 whatever was set: 0 or a negative gives 1, 50 gives 20,
        // 7 stays 7.
        return Math.max(Math.min(maxItemCount, 20), 1);
    }

    public long getRefreshIntervalMillis() {
        return refreshIntervalMillis;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public CacheConfig3 setPages(List<String> pages) {
        this.pages = pages;
        return this;
    }

    /**
     * timestamp 过期时间
     */
    public CacheConfig3 setExpireMillis(long expireMillis) {
        this.expireMillis = expireMillis;
        return this;
    }


    @NonNull
    public List<String> getPages() {
        // setPages accepts null, so a null list is replaced here by an empty one and stored,
        // keeping the NonNull contract; the returned list is the live field, not a copy.
        if (pages == null) {
            pages = new ArrayList<>();
        }
        return pages;
    }

    public long getExpireMillis() {
        return expireMillis;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public CacheConfig3 setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public CacheConfig3 copy() {
        // Serialises this object with JsonUtils and parses the text back into a new CacheConfig3
        // instance.
        return JsonUtils.fromJson(JsonUtils.toJson(this), CacheConfig3.class);
    }

    public int getThreadCount() {
        return threadCount;
    }

    public CacheConfig3 setThreadCount(int threadCount) {
        this.threadCount = threadCount;
        return this;
    }

    public double getDegradeRatio() {
        return degradeRatio;
    }

    public CacheConfig3 setLowMemory(boolean lowMemory) {
        this.lowMemory = lowMemory;
        return this;
    }

    public CacheConfig3 setUseDiskCache(boolean useDiskCache) {
        this.useDiskCache = useDiskCache;
        return this;
    }

    public CacheConfig3 setMaxItemCount(int maxItemCount) {
        this.maxItemCount = maxItemCount;
        return this;
    }

    public CacheConfig3 setDegradeRatio(double degradeRatio) {
        this.degradeRatio = degradeRatio;
        return this;
    }

    public CacheConfig3 setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public CacheConfig3 setCacheFirst(boolean cacheFirst) {
        this.cacheFirst = cacheFirst;
        return this;
    }

    public CacheConfig3 setLazyLoad(boolean lazyLoad) {
        this.lazyLoad = lazyLoad;
        return this;
    }

    public CacheConfig3 setPreload(boolean preload) {
        this.preload = preload;
        return this;
    }

    public CacheConfig3 setRefreshIntervalMillis(long refreshIntervalMillis) {
        this.refreshIntervalMillis = refreshIntervalMillis;
        return this;
    }

    public CacheConfig3 setIgnoredPages(List<String> ignoredPages) {
        this.ignoredPages = ignoredPages;
        return this;
    }

    public CacheConfig3 setMemoryCache(boolean memoryCache) {
        this.memoryCache = memoryCache;
        return this;
    }

    public CacheConfig3 setAutoDegradeOpen(boolean autoDegradeOpen) {
        // Logs each change of the flag through the error logger before storing it.
        HttpDnsLogger.logError("setAutoDegradeOpen:" + autoDegradeOpen);
        this.autoDegradeOpen = autoDegradeOpen;
        return this;
    }

}
