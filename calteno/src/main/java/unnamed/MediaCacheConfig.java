/*
 * Holds player cache settings and turns them into the player library's CacheConfig, with a default
 * that enables caching in an app-internal directory.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.aliyun.player.nativeclass.CacheConfig;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class MediaCacheConfig {
    private static transient /* synthetic */ IpChange $ipChange;

    public String dir;
    public boolean enabled;
    public long maxDurationS;
    public int maxSizeMB;

    /**
     * Argument order differs from field order: enabled, dir, size, then duration.
     */
    public MediaCacheConfig(boolean enabled, String dir, int maxSizeMB, long maxDurationS) {
        this.enabled = enabled;
        this.dir = dir;
        this.maxSizeMB = maxSizeMB;
        this.maxDurationS = maxDurationS;
    }

    @NonNull
    public CacheConfig buildCacheConfig() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21746")) {
            return (CacheConfig) ipChange.ipc$dispatch("21746", new Object[]{this});
        }
        // A new CacheConfig is built on each call and filled field by field, so later edits to
        // this object don't reach configs already built.
        CacheConfig config = new CacheConfig();
        config.mEnable = this.enabled;
        config.mDir = this.dir;
        config.mMaxSizeMB = this.maxSizeMB;
        config.mMaxDurationS = this.maxDurationS;
        return config;
    }

    @NonNull
    public static MediaCacheConfig createDefault() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21740")) {
            return (MediaCacheConfig) ipChange.ipc$dispatch("21740", new Object[0]);
        }
        // Defaults: enabled, a directory from FileUtils under the internal cache with the
        // "/media_cache_config" suffix, maxSizeMB 200 and maxDurationS 100.
        return new MediaCacheConfig(true, FileUtils.getInternalCacheDir("/media_cache_config").getAbsolutePath(), 200, 100);
    }
}
