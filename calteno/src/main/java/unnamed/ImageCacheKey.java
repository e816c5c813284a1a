/*
 * Glide cache key for images that either wraps an explicit key string or builds one from an image
 * id, size tag and format. Equality, hashing and the disk-cache digest all go through getKey.
 * Instances come from a shared pool of up to 50 via obtain.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pools;

import com.bumptech.glide.load.Key;
import com.calteno.open.imageknife.glide.loader.Scheme;

import java.security.MessageDigest;

public class ImageCacheKey implements Key {
    // 在ImageCacheKey的创建过程中采用复用对象，减少频繁创建对象。
    public static Pools.SynchronizedPool<ImageCacheKey> pool = new Pools.SynchronizedPool<>(50);
    @Nullable
    public volatile byte[] keyBytes;

    public String cacheKey;

    /**
     * 用于构建key
     */
    public String imageId;
    public String sizeTag;
    public String format;

    public int cachedHash;

    /**
     * Reuses a pooled instance when one is free, otherwise allocates a new one, then sets its key.
     */
    public static ImageCacheKey obtain(@NonNull String key){
        NullChecks.requireNonNull(key);
        ImageCacheKey imageCacheKey = pool.acquire();
        if(null == imageCacheKey){
            imageCacheKey = new ImageCacheKey();
        }
        imageCacheKey.setCacheKey(key);
        return imageCacheKey;
    }

    public String getKey() {
        if(!TextUtils.isEmpty(cacheKey)){
            return cacheKey;
        }
        return buildKey(imageId, sizeTag, format);
    }

    public final byte[] getKeyBytes() {
        if (keyBytes == null) {
            keyBytes = getKey().getBytes(CHARSET);
        }
        return keyBytes;
    }

    /**
     * Returns an empty string unless all three parts are non-empty; e.g. 42, s and jpg give the
     * name of Scheme.CACHE followed by 42_s_.jpg.
     */
    public final String buildKey(String imageId, String sizeTag, String format){
        return !TextUtils.isEmpty(imageId) && !TextUtils.isEmpty(sizeTag) && !TextUtils.isEmpty(format) ?
                Scheme.CACHE.name() + imageId + "_"+sizeTag + "_." + format : "";
    }

    public void setCacheKey(@NonNull String cacheKey){
        this.cacheKey = NullChecks.requireNonNullWithMessage(cacheKey, "cacheKey = null");
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ImageCacheKey) {
            ImageCacheKey other = (ImageCacheKey) o;
            return getKey().equals(other.getKey());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Zero marks the hash as not yet computed, so a key whose real hash is zero is recomputed
        // on every call.
        if (cachedHash == 0) {
            cachedHash = getKey().hashCode();
        }
        return cachedHash;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest digest) {
        digest.update(getKeyBytes());
    }
}
