/*
 * Holds two intervals that fastjson maps from the cache_interval and switch_interval JSON keys.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class CacheConfig2 {
    @JSONField(name = "cache_interval")
    public int cacheInterval;
    @JSONField(name = "switch_interval")
    public long switchInterval;
}
