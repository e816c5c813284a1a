/*
 * Keeps a bounded, least-recently-used store of ad views, grouped by a Context and an owner id.
 * getInstance hands out one shared manager. Its constructor reads the per-group limit from the
 * AguaManagerImpl dictionary zd_ad_pos and re-reads it whenever that source reports new data; a
 * limit of 0 wipes every group. putView makes a group on first use and getView looks one up.
 * removeCache and clearAll evict views and drop groups, and all the per-owner methods find groups
 * through buildCacheKey.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.LruCache;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.agua.export.base.IDataCallback;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class AdViewCacheManager {
    private static transient IpChange $ipChange;
    public static String cacheSizeKey = "adview_cache_size";
    public Map<String, ViewCache> caches;
    /**
     * Maximum number of views each newly created ViewCache holds; it starts at 8, and 0 or below
     * stops putView from creating groups.
     */
    public int cacheSize = 8;
    public static AdViewCacheManager instance;

    /**
     * One group of views for a single Context and owner, keyed by view code; once maxSize is
     * reached the least recently used view is evicted.
     */
    public class ViewCache extends LruCache<String, View> {
        public long ownerId;

        public ViewCache(long ownerId, int maxSize) {
            super(maxSize);
            this.ownerId = ownerId;
        }
    }

    /**
     * Static accessors that let the listener in the constructor read cacheSize, write it
     * (returning the written value) and call readCacheSizeConfig.
     */
    public static int access$000(AdViewCacheManager x0) {
        return x0.cacheSize;
    }

    public static int access$002(AdViewCacheManager x0, int x1) {
        x0.cacheSize = x1;
        return x1;
    }

    public static int access$100(AdViewCacheManager x0) {
        return x0.readCacheSizeConfig();
    }

    @NonNull
    public static AdViewCacheManager getInstance() {
        // As in the other methods that read $ipChange, when AndroidInstantRuntime.support reports
        // a handler for this id the call goes through ipc$dispatch and the body below is skipped.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3956")) {
            return (AdViewCacheManager) ipChange.ipc$dispatch("3956", new Object[0]);
        }
        if (instance == null) {
            instance = new AdViewCacheManager();
        }
        return instance;
    }

    public AdViewCacheManager() {
        this.caches = new HashMap<>(4);
        // Without an AguaManagerImpl instance, cacheSize keeps its default of 8 and no listener is
        // registered.
        if (AguaManagerImpl.getInstance() != null) {
            this.cacheSize = readCacheSizeConfig();
            AguaManagerImpl.getInstance().registerListener(new IDataCallback<AguaInfo>() {
                private static transient IpChange $ipChange;

                @Override
                public void onDataReceived(AguaInfo data) {
                    IpChange ipChange = $ipChange;
                    if (!AndroidInstantRuntime.support(ipChange, "3114")) {
                        // Groups already built keep the limit they were made with, since nothing
                        // resizes them. A new limit of 0 drops all groups, while a negative one
                        // only blocks new groups in putView.
                        AdViewCacheManager.access$002(AdViewCacheManager.this, AdViewCacheManager.access$100(AdViewCacheManager.this));
                        if (AdViewCacheManager.access$000(AdViewCacheManager.this) == 0) {
                            AdViewCacheManager.this.clearAll();
                            return;
                        }
                        return;
                    }
                    ipChange.ipc$dispatch("3114", new Object[]{this, data});
                }
            }, "zd_ad_pos");
        }
    }

    public void clearAll() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3345")) {
            ipChange.ipc$dispatch("3345", new Object[]{this});
        } else if (this.caches != null) {
            for (String key : this.caches.keySet()) {
                ViewCache cache = this.caches.get(key);
                if (cache != null) {
                    cache.evictAll();
                }
            }
            this.caches.clear();
        }
    }

    public void removeCache(@NonNull Context context, long ownerId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3276")) {
            ipChange.ipc$dispatch("3276", new Object[]{this, context, Long.valueOf(ownerId)});
        } else if (this.caches != null) {
            String key = buildCacheKey(context, ownerId);
            ViewCache cache = this.caches.get(key);
            if (cache != null) {
                cache.evictAll();
            }
            this.caches.remove(key);
        }
    }

    @Nullable
    public View getView(@NonNull Context context, long ownerId, @NonNull String viewCode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3430")) {
            return (View) ipChange.ipc$dispatch("3430", new Object[]{this, context, Long.valueOf(ownerId), viewCode});
        } else if (this.caches == null) {
            return null;
        } else {
            // Null comes back when no group exists for this Context and owner, or the group has
            // nothing under viewCode; a hit also marks the view most recently used.
            ViewCache cache = this.caches.get(buildCacheKey(context, ownerId));
            if (cache != null) {
                return cache.get(viewCode);
            }
            return null;
        }
    }

    public final int readCacheSizeConfig() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3783")) {
            return ((Integer) ipChange.ipc$dispatch("3783", new Object[]{this})).intValue();
        }
        // Passes 8 as the default value for adview_cache_size in the zd_ad_pos dictionary.
        return AguaManagerImpl.getInstance().getDictValue("zd_ad_pos", cacheSizeKey, 8).intValue();
    }

    @NotNull
    public final String buildCacheKey(@NonNull Context ctx, long ownerId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3863")) {
            return (String) ipChange.ipc$dispatch("3863", new Object[]{this, ctx, Long.valueOf(ownerId)});
        }
        // For example, a Context hashCode of 1234 and owner 7 give the key "1234_7".
        return ctx.hashCode() + "_" + ownerId;
    }

    public void putView(@NonNull Context context, long ownerId, @NonNull String cardCode, @NonNull View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4034")) {
            ipChange.ipc$dispatch("4034", new Object[]{this, context, Long.valueOf(ownerId), cardCode, view});
            return;
        }
        // Views for an Activity that is finishing or already destroyed are not stored.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        }
        if (this.caches != null) {
            String key = buildCacheKey(context, ownerId);
            ViewCache cache = this.caches.get(key);
            if (cache == null) {
                // LruCache's constructor rejects a maxSize of 0 or less, so no group is made
                // without a positive limit.
                if (this.cacheSize <= 0) {
                    return;
                }
                cache = new ViewCache(ownerId, this.cacheSize);
                this.caches.put(key, cache);
            }
            // Storing under an existing cardCode replaces that view. With a limit of 8, a ninth
            // distinct code evicts the least recently used of the first eight.
            cache.put(cardCode, view);
        }
    }
}
