/*
 * Glide URL model that can replace its load address and cache key with an image-bed URL. When both
 * a picture entity and an IPicBed strategy are set, getBedUrl asks the strategy and keeps the
 * answer, and both toStringUrl and getCacheKey prefer that URL. toStringUrl falls back to the
 * plain URL, and with no strategy set the cache key is built by CacheKeyBuilder from cacheKeyPart
 * and the entity.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.calteno.open.imageknife.glide.loader.key.IBedKey;
import com.calteno.open.imageknife.picbed.IPicBed;

public class PicBedGlideUrl extends GlideUrl implements IBedKey {
    private static transient IpChange $ipChange;
    /**
     * Starts as the constructor URL and can be replaced by setCacheKeyPart; getCacheKey uses it
     * only when no strategy is set.
     */
    public String cacheKeyPart;
    public MediaInfo2 picEntity;
    public IPicBed bedStrategy;
    /**
     * Stored bed URL; a null answer from the strategy is not stored, so the strategy is asked
     * again on the next call.
     */
    public String bedUrlCache;

    public PicBedGlideUrl(String url, Headers headers) {
        super(url, headers);
        this.cacheKeyPart = url;
    }

    public PicBedGlideUrl(String url) {
        // Headers.DEFAULT supplies Glide's default request headers.
        this(url, Headers.DEFAULT);
    }

    public void setCacheKeyPart(String cacheKeyPart) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23721")) {
            change.ipc$dispatch("23721", new Object[]{this, cacheKeyPart});
            return;
        }
        this.cacheKeyPart = cacheKeyPart;
    }

    @Override // com.calteno.open.imageknife.glide.loader.key.IBedKey
    public String getBaseUrl() {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change, "23564") ? (String) change.ipc$dispatch("23564", new Object[]{this}) : super.toStringUrl();
    }

    @Override // com.calteno.open.imageknife.glide.loader.key.IBedKey
    public IPicBed getBedStrategy() {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change, "23598") ? (IPicBed) change.ipc$dispatch("23598", new Object[]{this}) : this.bedStrategy;
    }

    @Override // com.calteno.open.imageknife.glide.loader.key.IBedKey
    public String getBedUrl() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23619")) {
            return (String) change.ipc$dispatch("23619", new Object[]{this});
        }
        MediaInfo2 entity = this.picEntity;
        if (entity == null || this.bedStrategy == null) {
            return null;
        }
        // Resolved once, then reused
        if (this.bedUrlCache == null) {
            this.bedUrlCache = this.bedStrategy.getPicBedUrl(entity);
        }
        return this.bedUrlCache;
    }

    @Override // com.bumptech.glide.load.model.GlideUrl
    public String getCacheKey() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23638")) {
            return (String) change.ipc$dispatch("23638", new Object[]{this});
        }
        // Order of precedence: with no strategy, the CacheKeyBuilder key; with a strategy and a
        // bed URL, the bed URL; with a strategy but no bed URL (for example, no entity set),
        // GlideUrl's default key.
        if (getBedStrategy() == null) {
            return CacheKeyBuilder.buildKey(this.cacheKeyPart, this.picEntity);
        }
        if (getBedUrl() != null) {
            return getBedUrl();
        }
        return super.getCacheKey();
    }

    @Override // com.calteno.open.imageknife.glide.loader.key.IBedKey
    public void setBedStrategy(IPicBed bedStrategy) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23672")) {
            change.ipc$dispatch("23672", new Object[]{this, bedStrategy});
            return;
        }
        this.bedStrategy = bedStrategy;
    }

    @Override // com.calteno.open.imageknife.glide.loader.key.IBedKey
    public void setPicEntity(MediaInfo2 picEntity) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23748")) {
            change.ipc$dispatch("23748", new Object[]{this, picEntity});
            return;
        }
        this.picEntity = picEntity;
    }

    @Override // com.bumptech.glide.load.model.GlideUrl
    public String toStringUrl() {
        IpChange change = $ipChange;
        // Returns the bed URL when one resolves; otherwise returns the URL from the constructor.
        return AndroidInstantRuntime.support(change, "23758") ? (String) change.ipc$dispatch("23758", new Object[]{this}) : getBedUrl() != null ? getBedUrl() : super.toStringUrl();
    }
}
