/*
 * Data holder filled from JSON by the JsonField names: an enable flag, a retry limit and a list of
 * prefetch items, each with a URL, a time window, a cache type and a boot-refresh flag.
 */
package unnamed;

import com.alibaba.android.eason.JsonField;

import java.util.List;

public class PrefetchConfig {
    @JsonField(name = "enable")
    public int enable;
    @JsonField(name = "max_retry_count")
    public int maxRetryCount;
    @JsonField(name = "prefetch_list", genericType = PrefetchItem.class)
    public List<PrefetchItem> prefetchList;

    public static class PrefetchItem {
        @JsonField(name = "url")
        public String url;
        @JsonField(name = "start_time")
        public long startTime;
        @JsonField(name = "end_time")
        public long endTime;
        @JsonField(name = "cache_type")
        public int cacheType;
        @JsonField(name = "boot_refresh")
        public boolean bootRefresh;
    }
}
